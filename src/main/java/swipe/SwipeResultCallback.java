/*
 * Handles the server's answer to deleting a swiped task. On an "ok" status, the task is removed
 * from the adapter's list and, if it differs, from the menu's list. Otherwise, or when the call
 * fails, the card at the position is redrawn and a network error snackbar is shown.
 */
package swipe;

import app.ui.TaskAdapter;
import app.ui.TaskSwipeCallback;

import com.dalvotec.tasktracker.Activities.MainMenu;
import com.dalvotec.tasktracker.Answers.StatusAnswer;
import com.dalvotec.tasktracker.R;
import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The server's answer to a swiped card: removes the card once deleted, else brings it back. */
public final class SwipeResultCallback implements Callback<StatusAnswer> {
    /**
     * The adapter position of the swiped card, captured when the delete was sent.
     */
    public final int position;
    public final TaskSwipeCallback swipeCallback;

    public SwipeResultCallback(final int position, final TaskSwipeCallback swipeCallback) {
        this.position = position;
        this.swipeCallback = swipeCallback;
    }

    @Override
    public final void onResponse(final Call<StatusAnswer> call, final Response<StatusAnswer> response) {
        final StatusAnswer answer = response.body();
        // A null body covers non-2xx replies; both those and a non-"ok" status keep the task.
        if (answer == null || !answer.getStatus().equals("ok")) {
            restore();
            return;
        }
        final MainMenu menu = swipeCallback.menu;
        final TaskAdapter adapter = menu.taskAdapter;
        final Object task = adapter.tasks.remove(position);
        // A reference comparison: when both fields point at the same list, the removal above
        // already covered it.
        if (menu.tasks != adapter.tasks) {
            // Removes by equals; Task doesn't override it, so this removes this same object.
            menu.tasks.remove(task);
        }
        // Refreshes every row, not just the removed one.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(final Call<StatusAnswer> call, final Throwable t) {
        restore();
    }

    private void restore() {
        final MainMenu menu = swipeCallback.menu;
        // Rebinding the card at position makes it appear again after the swipe moved it away.
        menu.taskAdapter.notifyItemChanged(position);
        Snackbar.make(menu.binding.root, R.string.network_error, Snackbar.LENGTH_SHORT).show();
    }
}
