/*
 * Opens the edit screen for the clicked task, passing LOGIN, PASSWORD and TASK_ID extras taken
 * from the main menu.
 */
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
            // The task is read from the menu's adapter at the position captured at bind time, so a
            // correct result relies on the row having been rebound after any list change.
            final Task task = menu.taskAdapter.tasks.get(position);
            final Intent intent = new Intent(menu, EditTask.class);
            intent.putExtra("LOGIN", menu.login);
            intent.putExtra("PASSWORD", menu.password);
            intent.putExtra("TASK_ID", task.getId());
            menu.startActivity(intent);
        }
    }
}
