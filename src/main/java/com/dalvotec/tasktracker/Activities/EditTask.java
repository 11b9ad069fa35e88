/*
 * Loads one task and lets the user change it. When the intent carries both LOGIN and PASSWORD, the
 * task comes from the server and submit uses listener kind 2. Otherwise the task is read from the
 * local database on its query executor and posted back, and submit uses kind 3. The view model's
 * task, taskSaved and error LiveData drive the screen through EditTaskObserver kinds 0, 1 and 2.
 * The picker callbacks store the chosen date and time as strings and show them on the buttons.
 */
package com.dalvotec.tasktracker.Activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.lifecycle.ViewModelProvider;

import api.ApiClient;

import app.ui.EditTaskClickListener;
import app.ui.EditTaskObserver;

import bindings.EditTaskBinding;

import com.dalvotec.tasktracker.Api.TaskDao;
import com.dalvotec.tasktracker.Api.TaskRepository;
import com.dalvotec.tasktracker.R;

import database.DatabaseExecutor;

import androidx.appcompat.app.AppCompatActivity;

import presentation.DetailCallback;

import viewmodel.DetailViewModel;

/** Edits one task: online on the task server, offline in the database. Shows the add-task layout. */
public class EditTask extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    public EditTaskBinding binding;
    public DetailViewModel viewModel;
    /**
     * Together with password, null in offline mode.
     */
    public String login;
    public String password;
    /**
     * The id to load; 0 if the intent has no TASK_ID.
     */
    public long taskId;
    /**
     * Set by onDateSet and onTimeSet; null until the user picks a value.
     */
    public String taskDate;
    public String taskTime;

    /**
     * Used as the kind number 0 for the listener and the observer.
     */
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so EditTaskBinding finds the views inside this root.
        binding = new EditTaskBinding((LinearLayout) getLayoutInflater().inflate(R.layout.activity_add_new_task, null, false));
        setContentView(binding.root);

        // Set listeners for pickers
        binding.dateText.setOnClickListener(new EditTaskClickListener(this, DEFAULT_INDEX));
        // Kind 1 marks the time button, and kind 0 above marks the date button.
        binding.timeText.setOnClickListener(new EditTaskClickListener(this, 1));

        viewModel = new ViewModelProvider(this).get(DetailViewModel.class);
        // Observers are tied to this activity's lifecycle, so they only receive values while it is
        // started and are removed when it is destroyed.
        viewModel.task.observe(this, new EditTaskObserver(this, DEFAULT_INDEX));
        viewModel.taskSaved.observe(this, new EditTaskObserver(this, 1));
        viewModel.error.observe(this, new EditTaskObserver(this, 2));

        login = getIntent().getStringExtra("LOGIN");
        password = getIntent().getStringExtra("PASSWORD");
        taskId = getIntent().getLongExtra("TASK_ID", 0);
        // Both credentials must be present for online mode; if either is missing, the task is
        // edited offline.
        if (login != null && password != null) {
            // DetailCallback kind 1 puts the returned Task into viewModel.task, on the main
            // thread.
            ApiClient.getApi().getTask(login, password, taskId).enqueue(new DetailCallback(viewModel, 1));
            binding.submitView.setOnClickListener(new EditTaskClickListener(this, 2));
        } else {
            final TaskDao dao = TaskRepository.getInstance(getApplication()).taskDao();
            // Room refuses queries on the main thread, so the read runs on the database executor.
            DatabaseExecutor.execute(dao.database, () -> {
                // postValue, not setValue, because this runs off the main thread. getTask yields
                // null when no row has this id.
                viewModel.task.postValue(dao.getTask(taskId));
                return null;
            });
            binding.submitView.setOnClickListener(new EditTaskClickListener(this, 3));
        }
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // month arrives zero-based, so day 5 with month index 2 gives "5.3." followed by the year.
        // No zero padding is added.
        taskDate = dayOfMonth + "." + (month + 1) + "." + year;
        binding.dateText.setText(taskDate);
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Neither part is padded, so hour 9, minute 5 gives "9:5".
        taskTime = hourOfDay + ":" + minute;
        binding.timeText.setText(taskTime);
    }
}
