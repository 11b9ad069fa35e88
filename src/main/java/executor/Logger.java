/*
 * Logs a throwable under a given tag with a fixed message.
 */
package executor;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void e(final String tag, final Throwable th) {
        Log.e(tag, "a queued task failed", th);
    }
}
