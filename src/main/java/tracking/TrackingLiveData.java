/*
 * refresh queues the query on the database's query executor and posts its result from there. It
 * runs on every activation and on each invalidation of the watched tables while observers are
 * active. The first executor run also adds the invalidation observer, so nothing watches the
 * tables until the LiveData is first observed.
 */
package tracking;

import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;

import access.TaskRepositoryAccess;

import com.dalvotec.tasktracker.Api.TaskRepository;

import functions.SelectorFunction;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The result of a query of the database, run on the database's executor when observed, and again
 * whenever one of the tables changes while it is observed.
 */
public final class TrackingLiveData extends LiveData<Object> {
    private final TaskRepository database;
    private final SelectorFunction query;
    /**
     * Flips to true on the first refresh run. compareAndSet keeps two runs racing on the executor
     * from adding the observer twice.
     */
    private final AtomicBoolean registered = new AtomicBoolean();
    // Kept here: the database holds it weakly, so it lives as long as this LiveData.
    private final InvalidationTracker.Observer observer;

    public TrackingLiveData(final TaskRepository database, final TaskRepositoryAccess access,
                            final String[] tableNames, final SelectorFunction query) {
        this.database = database;
        this.query = query;
        this.observer = new InvalidationTracker.Observer(tableNames) {
            @Override
            public void onInvalidated(final Set<String> tables) {
                // An inactive one catches up in onActive; one whose observers are gone stays idle.
                if (hasActiveObservers()) {
                    refresh();
                }
            }
        };
    }

    @Override
    protected void onActive() {
        refresh();
    }

    private void refresh() {
        database.getQueryExecutor().execute(() -> {
            // Registration happens here, on the executor, not in the constructor. Repeated
            // refreshes after the first skip straight to the query.
            if (registered.compareAndSet(false, true)) {
                database.getInvalidationTracker().addWeakObserver(observer);
            }
            // postValue is used because this runs off the main thread. If several results are
            // posted before the main thread picks them up, only the last one is delivered.
            postValue(query.apply(database));
        });
    }
}
