/*
 * Reacts to each edit of the main-menu search box. When the box becomes empty it reloads the full
 * list, either from the local task_room table through a lifecycle-bound TrackingLiveData when no
 * login is set, or through the task list view model otherwise. For every edit, including one that
 * empties the box, it then starts a background DispatchRunnable with the current text and code 8.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import callback.DispatchCallback;

import com.dalvotec.tasktracker.Activities.MainMenu;
import com.dalvotec.tasktracker.Api.TaskRepository;
import com.dalvotec.tasktracker.Api.TaskRepository_Impl;

import access.TaskRepositoryAccess;
import functions.SelectorFunction;
import tracking.ChangeTracker;
import tracking.TrackingLiveData;
import tasktracker.dispatch.DispatchRunnable;

public final class MainMenuSearchWatcher implements TextWatcher {

    public final MainMenu menu;

    public MainMenuSearchWatcher(final MainMenu menu) {
        this.menu = menu;
    }


    @Override
    public final void onTextChanged(CharSequence string, int start, int before, int length) {
        // An empty search restores the full task list
        if (menu.binding.searchInput.getText().toString().isEmpty()) {
            if (menu.login == null) {
                // Reaches the change tracker by casting the DAO's database to TaskRepository_Impl,
                // so this path depends on that concrete class.
                ChangeTracker tracker = ((TaskRepository_Impl) TaskRepository.getInstance(menu.getApplication()).taskDao().database).getTracker();
                String[] tableNames = {"task_room"};
                SelectorFunction query = new SelectorFunction(4);
                tracker.tableRegistry.validate(tableNames);
                TaskRepositoryAccess container = tracker.repositoryAccess;
                // Each time the box is cleared, a new live data and a new observer are added; they
                // are removed when the menu's lifecycle is destroyed.
                new TrackingLiveData(container.database, container, tableNames, query).observe(menu, new DispatchCallback(4, this));
            } else {
                menu.taskListViewModel.loadTasks(menu.login, menu.password);
            }
        }
        new Thread(new DispatchRunnable(this, string, 8, false)).start();
    }

    @Override
    public final void beforeTextChanged(CharSequence string, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable string) {
    }
}
