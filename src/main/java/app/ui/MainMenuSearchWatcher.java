package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import callback.DispatchCallback;

import com.dalvotec.tasktracker.Activities.MainMenu;
import com.dalvotec.tasktracker.Api.TaskRepository;
import com.dalvotec.tasktracker.Api.TaskRepository_Impl;

import f0.E_2;
import query.TaskListQuery;
import tasktracker.dispatch.DispatchRunnable;

public final class MainMenuSearchWatcher implements TextWatcher {

    public final MainMenu menu;

    public MainMenuSearchWatcher(final MainMenu menu) {
        this.menu = menu;
    }


    @Override
    public final void onTextChanged(CharSequence string, int start, int before, int length) {
        final MainMenu menu = this.menu;
        // An empty search restores the full task list
        if (((EditText)menu.binding.searchInput).getText().toString().isEmpty()) {
            if (menu.login.equals("null")) {
                f0.l_2 tracker = ((TaskRepository_Impl) TaskRepository.getInstance(menu.getApplication()).taskDao().database).e();
                String[] tableNames = {"task_room"};
                TaskListQuery query = new TaskListQuery(4);
                tracker.c.f(tableNames);
                l1.d_2 container = tracker.h_2;
                new E_2((TaskRepository_Impl) container.b, container, tableNames, query).d(menu, new DispatchCallback(4, this));
            } else {
                menu.taskViewModel.loadTasks(menu.login, menu.password);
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
