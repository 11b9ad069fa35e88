/*
 * Deletes a task when its row is swiped left or right; dragging is disabled. Kind 0 deletes
 * locally on a background thread and removes the row at once. Any other kind asks the network API
 * to delete and does not touch the list here; SwipeResultCallback receives the position.
 */
package app.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.dalvotec.tasktracker.Activities.MainMenu;
import com.dalvotec.tasktracker.Answers.Task;

import swipe.SwipeResultCallback;
import tasktracker.dispatch.DispatchRunnable;

public final class TaskSwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final MainMenu menu;
    public final int kind;

    public TaskSwipeCallback(final MainMenu menu, final int kind) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.kind = kind;
        this.menu = menu;
    }


    @Override
    public final boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final RecyclerView.ViewHolder target) {
        // Returning false rejects every move, and with no drag directions none is started anyway.
        return false;
    }

    @Override
    public final void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
        switch (kind) {
            case 0: {
                final int position = viewHolder.getAdapterPosition();
                // The task is read before removal, so the background work receives the object that
                // is about to leave the list.
                final Task task = menu.taskAdapter.tasks.get(position);
                new Thread(new DispatchRunnable(this, task, 9, false)).start();
                final TaskAdapter adapter = menu.taskAdapter;
                adapter.tasks.remove(position);
                adapter.notifyDataSetChanged();
                break;
            }
            default: {
                final int position = viewHolder.getAdapterPosition();
                final Task task = menu.taskAdapter.tasks.get(position);
                ApiClient.getApi().deleteTask(menu.login, menu.password, task.getId())
                        .enqueue(new SwipeResultCallback(position, this));
                break;
            }
        }
    }


}
