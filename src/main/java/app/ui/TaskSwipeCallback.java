package app.ui;

import api.DatabaseExecutor;

import com.dalvotec.tasktracker.Activities.MainMenu;
import com.dalvotec.tasktracker.Answers.Task;

import e0.b0_2;
import e0.r_2;
import swipe.SwipeResultCallback;
import tasktracker.dispatch.DispatchRunnable;

public final class TaskSwipeCallback extends r_2 {
    public final MainMenu menu;
    public final int kind;

    public TaskSwipeCallback(final MainMenu menu, final int kind) {
        super();
        this.kind = kind;
        this.menu = menu;
        a = -1;
    }


    @Override
    public final void f(final b0_2 viewHolder) {
        switch (kind) {
            case 0: {
                final int position = viewHolder.b();
                final MainMenu menu = this.menu;
                final Task task = (Task) menu.taskAdapter.tasks.get(position);
                new Thread(new DispatchRunnable(this, task, 9, false)).start();
                final TaskAdapter adapter = menu.taskAdapter;
                adapter.tasks.remove(position);
                adapter.a.b();
                break;
            }
            default: {
                final int position = viewHolder.b();
                final MainMenu menu = this.menu;
                final Task task = (Task) menu.taskAdapter.tasks.get(position);
                final SwipeResultCallback resultCallback = new SwipeResultCallback(position, this);
                DatabaseExecutor.getApi().deleteTask(menu.login, menu.password, task.getId())
                        .p(resultCallback);
                break;
            }
        }
    }


}
