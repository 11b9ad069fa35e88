/*
 * Handles the buttons of the edit-task screen by kind: 0 and 1 open the date and time pickers, 2
 * sends the edited task to the network API, and any other value saves it locally on a background
 * thread. The saved task keeps the activity's taskId, date and time, so it carries the id of the
 * task being edited rather than a new one.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import api.ApiClient;

import com.dalvotec.tasktracker.Activities.EditTask;
import com.dalvotec.tasktracker.Answers.Task;

import presentation.DetailCallback;
import presentation.TimePickerFragment;
import tasktracker.dispatch.DispatchRunnable;

public final class EditTaskClickListener implements View.OnClickListener {
    public final int kind;
    public final EditTask activity;

    public EditTaskClickListener(final EditTask activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }



    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                DialogFragment picker = new DatePickerFragment();
                picker.show(activity.getSupportFragmentManager(), "DATE PICK");
                break;
            }
            case 1: {
                DialogFragment picker = new TimePickerFragment();
                picker.show(activity.getSupportFragmentManager(), "TIME PICKER");
                break;
            }
            case 2: {
                // Unlike the add screen, an empty name is not rejected here.
                final String name = activity.binding.nameInput.getText().toString();
                final String desc = activity.binding.descriptionInput.getText().toString();

                final Task task = new Task(activity.taskId, activity.taskDate, name, desc, activity.taskTime);
                // The reply is handed to DetailCallback with kind 0 and the activity's view model.
                ApiClient.getApi().updateTask(activity.login, activity.password, task).enqueue(new DetailCallback(activity.viewModel, 0));
                break;
            }
            default: {
                final String name = activity.binding.nameInput.getText().toString();
                final String desc = activity.binding.descriptionInput.getText().toString();

                final Task task = new Task(activity.taskId, activity.taskDate, name, desc, activity.taskTime);
                // A new thread per click; here DispatchRunnable gets code 11, while the add screen
                // passes 10.
                new Thread(new DispatchRunnable(activity.viewModel, task, 11, false)).start();
                break;
            }
        }
    }
}
