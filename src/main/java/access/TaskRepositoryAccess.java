/*
 * Holds one TaskRepository in a final field, so its holders reach the task database through it.
 */
package access;

import com.dalvotec.tasktracker.Api.TaskRepository;

/** Hands the task database on to the LiveData that query it. */
public final class TaskRepositoryAccess {
    public final TaskRepository database;

    public TaskRepositoryAccess(final TaskRepository database) {
        this.database = database;
    }
}
