/*
 * Shows the task list and switches between a logged-in and an offline mode, chosen by the LOGIN
 * and PASSWORD extras that createIntent puts on the intent. onCreate binds the views, attaches a
 * TaskAdapter to the RecyclerView and hooks up click listeners, a search watcher, a swipe callback
 * and MainMenuObserver instances on the view model's LiveData. Each onResume refreshes the data.
 * In logged-in mode it asks the TaskListViewModel to load tasks with the stored credentials; in
 * offline mode it builds a TrackingLiveData query over the task_room table of the local database.
 * The public fields are the state these helper classes receive through this activity.
 */
package com.dalvotec.tasktracker.Activities;

import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalvotec.tasktracker.Api.TaskRepository;
import com.dalvotec.tasktracker.Api.TaskRepository_Impl;
import com.dalvotec.tasktracker.Answers.Task;
import com.dalvotec.tasktracker.R;

import androidx.appcompat.app.AppCompatActivity;

import tracking.ChangeTracker;
import tracking.TrackingLiveData;

import app.ui.MainMenuClickListener;
import app.ui.MainMenuObserver;
import app.ui.MainMenuSearchWatcher;
import app.ui.TaskAdapter;
import app.ui.TaskSwipeCallback;

import java.util.ArrayList;
import java.util.List;

import bindings.MainMenuBinding;

import viewmodel.TaskListViewModel;

import access.TaskRepositoryAccess;

import functions.SelectorFunction;

public class MainMenu extends AppCompatActivity {

    public MainMenuBinding binding;
    public TaskAdapter taskAdapter;
    public TaskListViewModel taskListViewModel;
    public String login;
    public String password;
    /**
     * Initialised to an empty list, so it is not null before any task arrives.
     */
    public List<Task> tasks = new ArrayList<>();
    /**
     * Holds the current offline live query so the next onResume can detach it before making a new
     * one; it is only assigned in offline mode.
     */
    public TrackingLiveData offlineTasks;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Passing null for login or password makes getStringExtra return null in MainMenu, which
     * selects offline mode.
     */
    public static Intent createIntent(Context ctx, String login, String password) {
        Intent i = new Intent(ctx, MainMenu.class);
        i.putExtra("LOGIN", login);
        i.putExtra("PASSWORD", password);
        return i;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_main_menu, null, false);
        // i names the view currently being looked up, so if any lookup fails the throw at the end
        // reports that id, for example R.id.task_list when the RecyclerView is missing.
        int i = R.id.add_button;
        FloatingActionButton addButton = ViewBindings.findChildViewById(view, R.id.add_button);
        if (addButton != null) {
            i = R.id.logout_button;
            // The view with id logout_button is bound as the sync button; offline mode makes it
            // visible and gives it a listener.
            FloatingActionButton syncButton = ViewBindings.findChildViewById(view, R.id.logout_button);
            if (syncButton != null) {
                i = R.id.settings_button;
                FloatingActionButton settingsButton = ViewBindings.findChildViewById(view, R.id.settings_button);
                if (settingsButton != null) {
                    i = R.id.search_input;
                    EditText searchInput = ViewBindings.findChildViewById(view, R.id.search_input);
                    if (searchInput != null) {
                        ConstraintLayout layout = (ConstraintLayout) view;
                        i = R.id.task_list;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.task_list);
                        if (recyclerView != null) {
                            this.binding = new MainMenuBinding(layout, addButton, syncButton, settingsButton, searchInput, recyclerView);
                            setContentView(layout);

                            // Set list
                            taskAdapter = new TaskAdapter();
                            // The adapter gets an empty list before it is attached, so it holds a
                            // list rather than null when the RecyclerView first uses it.
                            taskAdapter.tasks = new ArrayList<>();
                            binding.recyclerView.setAdapter(taskAdapter);

                            // Add task listener
                            binding.addButton.setOnClickListener(new MainMenuClickListener(this, DEFAULT_INDEX));

                            // Set observer for task adapter
                            taskAdapter.tasksObserver = new MainMenuObserver(this, DEFAULT_INDEX);

                            // Create viewModel
                            taskListViewModel = new ViewModelProvider(this).get(TaskListViewModel.class);

                            // Text listener for search field
                            binding.searchInput.addTextChangedListener(new MainMenuSearchWatcher(this));

                            // Set observer
                            taskListViewModel.taskList.observe(this, new MainMenuObserver(this, 1));

                            // Get values
                            login = getIntent().getStringExtra("LOGIN");
                            password = getIntent().getStringExtra("PASSWORD");

                            // Check for authorization
                            if (login != null && password != null) {
                                // Listener for settings action button
                                binding.settingsButton.setOnClickListener(new MainMenuClickListener(this, 1));

                                // Set observer for load errors
                                taskListViewModel.error.observe(this, new MainMenuObserver(this,2));

                                // Set swipe helper
                                new ItemTouchHelper(new TaskSwipeCallback(this, 1)).attachToRecyclerView(binding.recyclerView);
                            } else {
                                // Hide settings action button in offline mode
                                binding.settingsButton.setVisibility(View.INVISIBLE);
                                // Show sync button in offline mode
                                binding.syncButton.setVisibility(View.VISIBLE);

                                // Listener for sync button
                                binding.syncButton.setOnClickListener(new MainMenuClickListener(this, 2));

                                // Set swipe helper
                                new ItemTouchHelper(new TaskSwipeCallback(this, 0)).attachToRecyclerView(binding.recyclerView);
                            }
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }





    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads whenever the user comes back, for instance
        // after AddNewTask closes.
        if (this.login != null && this.password != null) {
            taskListViewModel.loadTasks(this.login, this.password);
            return;
        }
        // Getting all tasks from the database

            // Get the database's tracker
        ChangeTracker tracker = ((TaskRepository_Impl) TaskRepository.getInstance(getApplication()).taskDao()
                .database)
                .getTracker();

            // Tables to observe
        String[] tableNames = {"task_room"};

            // Query function
            SelectorFunction query = new SelectorFunction(4);


            // The table names are checked with the tracker's registry before they are handed to
            // the live query.
            tracker.tableRegistry.validate(tableNames);

            // Return LiveData from the database
            TaskRepositoryAccess taskRepositoryAccess = tracker.repositoryAccess;

            // Replaces the live query of an earlier resume, so that one query updates the list
            if (offlineTasks != null) {
                offlineTasks.removeObservers(this);
            }
            // The new TrackingLiveData is given the database, the repository access, the table
            // names and query, and its results go to MainMenuObserver 3.
            offlineTasks = new TrackingLiveData(
                    taskRepositoryAccess.database,
                    taskRepositoryAccess,
                    tableNames,
                    query);
            offlineTasks.observe(this,
                            new MainMenuObserver(this, 3));
    }
}
