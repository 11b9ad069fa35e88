/*
 * Keeps a single Room database named task_database for the whole process, created on first request
 * from the application context. It also creates, on demand, one ChangeTracker for its task_room
 * table.
 */
package com.dalvotec.tasktracker.Api;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dalvotec.tasktracker.Answers.Task;

import tracking.ChangeTracker;

/** The offline mode's task database: one per app. */
@Database(entities = {Task.class}, version = 1, exportSchema = false)
public abstract class TaskRepository extends RoomDatabase {
    // Created once; later getInstance calls ignore their context.
    private static TaskRepository instance;
    // Null until getTracker is first called.
    private ChangeTracker tracker;

    public abstract TaskDao taskDao();

    public static synchronized TaskRepository getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the database from holding on to the Activity that
            // first asked for it.
            instance = Room.databaseBuilder(context.getApplicationContext(), TaskRepository.class, "task_database").build();
        }
        return instance;
    }

    // Synchronized, so concurrent first calls share one tracker.
    public synchronized ChangeTracker getTracker() {
        if (tracker == null) {
            tracker = new ChangeTracker(this, "task_room");
        }
        return tracker;
    }
}
