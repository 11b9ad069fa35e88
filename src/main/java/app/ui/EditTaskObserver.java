/*
 * Applies view model results to the edit-task screen by kind: 0 fills the form from a loaded task,
 * 1 closes the screen on a true success flag, and any other kind reports a network error and logs
 * the message.
 */
package app.ui;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.dalvotec.tasktracker.Activities.EditTask;
import com.dalvotec.tasktracker.Answers.Task;
import com.dalvotec.tasktracker.R;

public final class EditTaskObserver implements Observer {
    public final EditTask activity;
    public final int kind;

    public EditTaskObserver(final EditTask activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object data) {
        switch (kind) {
            case 0: {
                final Task task = (Task) data;
                activity.binding.nameInput.setText(task.getTaskName());
                activity.binding.descriptionInput.setText(task.getTaskDescription());
                // Date and time are kept on the activity, not only shown, because
                // EditTaskClickListener builds the saved task from these fields.
                activity.taskDate = task.getTaskDate();
                activity.taskTime = task.getTaskTime();
                // A null date or time shows a placeholder string instead of an empty label.
                if (activity.taskDate == null) {
                    activity.binding.dateText.setText(R.string.no_date);
                } else {
                    activity.binding.dateText.setText(activity.taskDate);
                }
                if (activity.taskTime == null) {
                    activity.binding.timeText.setText(R.string.no_time);
                } else {
                    activity.binding.timeText.setText(activity.taskTime);
                }
                break;
            }
            case 1: {
                final boolean success = (boolean) data;
                if (success) {
                    activity.finish();
                }
                break;
            }
            default: {
                // The error is expected as a String; it is only logged, while the user sees the
                // generic message.
                final String message = (String) data;
                Snackbar.make(activity.binding.root, R.string.network_error, Snackbar.LENGTH_LONG).show();
                Log.w("EDIT_TASK", message);
            } // on error
        }
    }
}
