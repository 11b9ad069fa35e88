/*
 * Wraps an executor and a fair flag. dispatch hands the runnable to the executor, and
 * shouldDispatch reports the flag unchanged.
 */
package worker;

import java.util.concurrent.Executor;

/** Runs a TaskQueue's work on an executor; a fair one hands the executor back now and then. */
public final class TaskScheduler {
    private final Executor executor;
    private final boolean fair;

    public TaskScheduler(final Executor executor, final boolean fair) {
        this.executor = executor;
        this.fair = fair;
    }

    public boolean shouldDispatch() {
        return fair;
    }

    public void dispatch(final TaskQueue queue, final Runnable runnable) {
        executor.execute(runnable);
    }
}
