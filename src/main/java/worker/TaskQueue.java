/*
 * When the queue is idle, add starts a run by dispatching a single DispatchRunnable built with 5.
 * While a run is going, add only queues the task. pollTask hands out the queued tasks and clears
 * running when none are left. Both methods lock on the queue, so an add cannot slip between the
 * last poll and running turning false.
 */
package worker;

import java.util.ArrayDeque;

import tasktracker.dispatch.DispatchRunnable;

/** Runs its tasks one after another, in the order they were added, on its scheduler. */
public final class TaskQueue {
    public final TaskScheduler scheduler;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private boolean running;

    public TaskQueue(final TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public synchronized void add(final Runnable task) {
        if (running) {
            tasks.add(task);
            return;
        }
        running = true;
        // The first task goes straight into the DispatchRunnable, not into tasks, so the deque
        // holds only the tasks added after it.
        scheduler.dispatch(this, new DispatchRunnable(task, this, 5));
    }

    /** The next task, or null once the queue is empty (the next add starts a new run). */
    public synchronized Runnable pollTask() {
        final Runnable next = tasks.poll();
        running = next != null;
        return next;
    }
}
