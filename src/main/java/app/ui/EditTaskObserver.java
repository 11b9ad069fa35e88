package app.ui;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.dalvotec.tasktracker.Activities.EditTask;
import com.dalvotec.tasktracker.Answers.Task;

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
                activity.taskDate = task.getTaskDate();
                activity.taskTime = task.getTaskTime();
                if (activity.taskDate == null) {
                    activity.binding.dateText.setText(2131689510);
                } else {
                    activity.binding.dateText.setText(activity.taskDate);
                }
                if (activity.taskTime == null) {
                    activity.binding.timeText.setText(2131689511);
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
                final String message = (String) data;
                Snackbar.make(activity.binding.root, 2131689670, Snackbar.LENGTH_LONG).show();
                Log.w("EDIT_TASK", message);
            } // on error
        }
    }
}
