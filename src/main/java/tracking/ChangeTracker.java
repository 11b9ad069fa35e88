/*
 * Pairs a TableRegistry over the given table names with a TaskRepositoryAccess over the database.
 * Both are built once in the constructor and exposed as final fields.
 */
package tracking;

import access.TaskRepositoryAccess;

import com.dalvotec.tasktracker.Api.TaskRepository;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** What a TrackingLiveData of the database needs: the tables it may watch and the database. */
public final class ChangeTracker {
    public final TableRegistry tableRegistry;
    public final TaskRepositoryAccess repositoryAccess;

    public ChangeTracker(final TaskRepository database, final String... tables) {
        this.tableRegistry = new TableRegistry(tables);
        this.repositoryAccess = new TaskRepositoryAccess(database);
    }

    /** The database's tables. */
    public static final class TableRegistry {
        private final List<String> tables;

        TableRegistry(final String[] tables) {
            // Arrays.asList is backed by the caller's array. The list is fixed-size and reflects
            // later writes to that array.
            this.tables = Arrays.asList(tables);
        }

        /** Throws when a name is no table of the database. */
        public void validate(final String[] names) {
            for (final String name : names) {
                // Only the requested name is lower-cased, with Locale.US so the result does not
                // depend on the device locale; the registered names are compared exactly as
                // stored. For example, validate({"Tasks"}) passes when "tasks" is registered. A
                // null name throws NullPointerException, and an empty array passes.
                if (!tables.contains(name.toLowerCase(Locale.US))) {
                    throw new IllegalArgumentException("There is no table with name " + name);
                }
            }
        }
    }
}
