/*
 * Runs database work off the main thread on Room's query executor.
 */
package database;

import android.util.Log;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class DatabaseExecutor {
    private DatabaseExecutor() {
    }

    /** Queues the callable on the database's executor. */
    public static void execute(final RoomDatabase database, final Callable<?> callable) {
        // The call returns at once; the callable runs later on a background thread.
        database.getQueryExecutor().execute(() -> {
            try {
                callable.call();
            } catch (Exception e) {
                Log.e("DATABASE", "database operation failed", e);
            }
        });
    }
}
