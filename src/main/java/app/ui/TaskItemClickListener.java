package app.ui;

import android.content.Intent;
import android.view.View;

import com.dalvotec.tasktracker.Activities.EditTask;
import com.dalvotec.tasktracker.Activities.MainMenu;
import com.dalvotec.tasktracker.Answers.Task;

public final class TaskItemClickListener implements View.OnClickListener {
    public final TaskAdapter adapter;
    public final int position;

    public TaskItemClickListener(final TaskAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public final void onClick(final View view) {
        final MainMenuObserver observer = adapter.tasksObserver;
        if (observer != null) {
            final MainMenu menu = observer.menu;
            final Task task = (Task) menu.taskAdapter.tasks.get(position);
            final String login = menu.login;
            final String password = menu.password;
            final long id = task.getId();
            final int defaultIndex = EditTask.DEFAULT_INDEX;
            final Intent intent = new Intent(menu, EditTask.class);
            intent.putExtra("LOGIN", login);
            intent.putExtra("PASSWORD", password);
            intent.putExtra("TASK_ID", id);
            menu.startActivity(intent);
        }
    }
}
