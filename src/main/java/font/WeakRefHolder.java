/*
 * Keeps a callback weakly, so holding it doesn't keep it alive.
 */
package font;

import java.lang.ref.WeakReference;

/** Holds a callback weakly: once it is collected, nothing is called back. */
public final class WeakRefHolder {
    private final WeakReference<Object> reference;

    public WeakRefHolder(final Object callback) {
        this.reference = new WeakReference<>(callback);
    }

    /**
     * Returns null once the callback has been collected, so callers must check.
     */
    public Object getCallback() {
        return reference.get();
    }
}
