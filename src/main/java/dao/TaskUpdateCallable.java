/*
 * Wraps insertOrReplace as a Callable, so it can be queued on a database executor; it returns null
 * because there is no result.
 */
package dao;

import com.dalvotec.tasktracker.Answers.Task;
import com.dalvotec.tasktracker.Api.TaskDao;

import java.util.concurrent.Callable;

/** Inserts the tasks, replacing those with the same id. */
public final class TaskUpdateCallable implements Callable<Object> {
    public final TaskDao dao;
    /**
     * All tasks go to the DAO in a single insert call.
     */
    public final Task[] tasks;

    public TaskUpdateCallable(final TaskDao dao, final Task[] tasks) {
        this.dao = dao;
        this.tasks = tasks;
    }

    @Override
    public Object call() {
        dao.insertOrReplace(tasks);
        return null;
    }
}
