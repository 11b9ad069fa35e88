/*
 * Reacts to add-task results from the view model: kind 0 receives a success flag and closes the
 * screen when it is true, and any other kind shows a network error message.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.dalvotec.tasktracker.Activities.AddNewTask;
import com.dalvotec.tasktracker.R;

public final class AddTaskObserver implements Observer {

    public final int kind;
    public final AddNewTask activity;

    public AddTaskObserver(final AddNewTask activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }



    @Override
    public final void onChanged(Object object) {
        switch (kind) {
            case 0: {
                // Expects a non-null Boolean; false leaves the screen open with the entered data.
                final boolean success = (boolean) object;
                if (success) {
                    activity.finish();
                }
                break;
            }
            default: {
                Snackbar.make(activity.binding.root, R.string.network_error, Snackbar.LENGTH_SHORT).show();
                break;
            } // error
        }
    }
}
