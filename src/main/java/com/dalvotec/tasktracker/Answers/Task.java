/*
 * Room and Gson both map this class by field name, so renaming a field changes both the column and
 * the JSON key.
 */
package com.dalvotec.tasktracker.Answers;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One task: a row of the table task_room, and the JSON body the task server sends and takes. */
@Entity(tableName = "task_room")
public class Task {
    @PrimaryKey
    private long id;
    private String taskDate;
    private String taskName;
    private String taskDescription;
    private String taskTime;

    /**
     * Room uses this constructor because its parameter names match the fields.
     */
    public Task(long id, String taskDate, String taskName, String taskDescription, String taskTime) {
        this.id = id;
        this.taskDate = taskDate;
        this.taskName = taskName;
        this.taskDescription = taskDescription;
        this.taskTime = taskTime;
    }

    public long getId() {
        return id;
    }

    public String getTaskDate() {
        return taskDate;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public String getTaskTime() {
        return taskTime;
    }
}
