/*
 * Handles the buttons of the add-task screen, choosing the action from kind: 0 opens a date
 * picker, 1 a time picker, 2 saves through the network API and any other value saves locally on a
 * background thread. Both save paths read the name and description inputs and the date and time
 * held on the activity, and they refuse to save when the name is empty.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import api.ApiClient;
import callback.DispatchCallback;

import com.google.android.material.snackbar.Snackbar;
import com.dalvotec.tasktracker.Activities.AddNewTask;
import com.dalvotec.tasktracker.Answers.Task;
import com.dalvotec.tasktracker.R;

import presentation.TimePickerFragment;
import tasktracker.dispatch.DispatchRunnable;

public final class AddTaskClickListener implements View.OnClickListener {
    public final int kind;
    public final AddNewTask activity;

    public AddTaskClickListener(final AddNewTask activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                DialogFragment picker = new DatePickerFragment();
                // The date picker delivers its result to the hosting activity, which must
                // implement DatePickerDialog.OnDateSetListener.
                picker.show(activity.getSupportFragmentManager(), "DATE PICK");
                break;
            }
            case 1: {
                DialogFragment picker = new TimePickerFragment();
                picker.show(activity.getSupportFragmentManager(), "TIME PICKER");
                break;
            }
            case 2: {
                String taskName = activity.binding.nameInput.getText().toString();
                String taskDescription = activity.binding.descriptionInput.getText().toString();
                // Only the name is required: an empty description is accepted, while an empty name
                // shows a message and sends nothing.
                if (taskName.isEmpty()) {
                    Snackbar.make(activity.binding.root, R.string.empty_task_name, Snackbar.LENGTH_SHORT).show();
                } else {
                    // The task id is computed locally by AddNewTask.combineHashes from the four
                    // field values before any request is made.
                    long id = AddNewTask.combineHashes(taskName, taskDescription, activity.selectedDate, activity.selectedTime);
                    Task task = new Task(id, activity.selectedDate, taskName, taskDescription, activity.selectedTime);
                    // The reply is handed to DispatchCallback with code 8 and the activity's view
                    // model.
                    ApiClient.getApi().addTask(activity.login, activity.password, task).enqueue(new DispatchCallback(8, activity.viewModel));
                }
                break;
            }
            default: {
                String taskName = activity.binding.nameInput.getText().toString();
                String taskDescription = activity.binding.descriptionInput.getText().toString();
                if (taskName.isEmpty()) {
                    Snackbar.make(activity.binding.root, R.string.empty_task_name, Snackbar.LENGTH_SHORT).show();
                } else {
                    long id = AddNewTask.combineHashes(taskName, taskDescription, activity.selectedDate, activity.selectedTime);
                    Task task = new Task(id, activity.selectedDate, taskName, taskDescription, activity.selectedTime);
                    // Each click starts its own thread, so repeated taps start separate saves.
                    new Thread(new DispatchRunnable(activity.viewModel, task, 10, false)).start();
                }
                break;
            }
        }
    }
}
