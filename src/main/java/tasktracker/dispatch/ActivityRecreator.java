/*
 * Resolves two overloads of a hidden framework method by reflection, once, when this class is
 * first loaded. A caller can then check each static field for null before invoking it.
 */
package tasktracker.dispatch;

import android.os.IBinder;

import java.lang.reflect.Method;

/** The framework's hidden ActivityThread.performStopActivity, in the forms this platform has (else null). */
public final class ActivityRecreator {
    public static final Method performStopActivity3Params = find(IBinder.class, boolean.class, String.class);
    public static final Method performStopActivity2Params = find(IBinder.class, boolean.class);

    private ActivityRecreator() {
    }

    /**
     * Catches Throwable rather than only NoSuchMethodException. A missing class, a missing
     * overload or a refused setAccessible all yield null, and class initialization does not fail.
     */
    private static Method find(final Class<?>... parameterTypes) {
        try {
            final Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable th) {
            return null;
        }
    }
}
