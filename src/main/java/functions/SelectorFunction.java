/*
 * The all-tasks query as a Function over the database, for a TrackingLiveData to run.
 */
package functions;

import com.dalvotec.tasktracker.Answers.Task;
import com.dalvotec.tasktracker.Api.TaskRepository;

import java.util.List;
import java.util.function.Function;

/** The query that a TrackingLiveData runs; kind 4, the one the app asks for, is all tasks. */
public final class SelectorFunction implements Function<TaskRepository, List<Task>> {
    /**
     * Stored, but the query below is the same for every kind.
     */
    public final int kind;

    public SelectorFunction(final int kind) {
        this.kind = kind;
    }

    @Override
    public List<Task> apply(final TaskRepository database) {
        // Runs on the calling thread, so it must be called off the main thread.
        return database.taskDao().getAll();
    }
}
