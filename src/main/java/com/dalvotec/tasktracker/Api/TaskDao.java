/*
 * Room generates the SQL access for task_room from these annotated methods. They run on the
 * calling thread, and Room throws if that is the main thread, which is why callers go through
 * DatabaseExecutor.
 */
package com.dalvotec.tasktracker.Api;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import com.dalvotec.tasktracker.Answers.Task;

import java.util.List;

@Dao
public abstract class TaskDao {
    /**
     * Kept so callers can reach the database's query executor from the DAO, as EditTask does.
     */
    public final RoomDatabase database;

    public TaskDao(RoomDatabase database) {
        this.database = database;
    }

    @Query("SELECT * FROM task_room")
    public abstract List<Task> getAll();

    @Query("SELECT * FROM task_room WHERE id = :id")
    public abstract Task getTask(long id);

    /**
     * A task whose id already exists replaces the old row instead of failing. All the given tasks
     * are inserted in one call.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertOrReplace(Task... tasks);

    /**
     * Matches the row by primary key, so only the id of the passed task matters.
     */
    @Delete
    public abstract void delete(Task task);
}
