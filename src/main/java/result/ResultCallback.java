/*
 * Two-outcome callback, used by RxUtils.wrap.
 */
package result;

/** Receives the outcome of a piece of work: its value, or the Throwable it failed with. */
public interface ResultCallback {
    void onResult(Object value);

    void onError(Throwable error);
}
