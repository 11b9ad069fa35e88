/*
 * Wraps a single DAO delete as a Callable for a database executor; it returns null.
 */
package operations;

import com.dalvotec.tasktracker.Answers.Task;
import com.dalvotec.tasktracker.Api.TaskDao;

import java.util.concurrent.Callable;

/** Deletes the task from the database. */
public final class TaskDeleteCallable implements Callable<Object> {
    public final TaskDao dao;
    public final Task task;

    public TaskDeleteCallable(final TaskDao dao, final Task task) {
        this.dao = dao;
        this.task = task;
    }

    @Override
    public Object call() {
        // Room matches the row by the task's id.
        dao.delete(task);
        return null;
    }
}
