/*
 * Adapts RxJava Singles to a ResultCallback and builds failed Singles.
 */
package rx;

import io.reactivex.rxjava3.core.Single;

import result.ResultCallback;

public final class RxUtils {
    private RxUtils() {
    }

    /** Delivers an outcome to a callback. */
    public interface Delivery {
        void deliver(Single<?> outcome);
    }

    public static Delivery wrap(final ResultCallback callback) {
        // Subscribes at once and drops the Disposable, so the subscription can't be cancelled from
        // here.
        return outcome -> outcome.subscribe(callback::onResult, callback::onError);
    }

    public static Single<Object> failure(final Throwable error) {
        // Emits the given error to every subscriber.
        return Single.error(error);
    }
}
