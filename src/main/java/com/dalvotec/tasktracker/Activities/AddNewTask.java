/*
 * Hosts the form for a new task: onCreate inflates the layout, checks that every required view is
 * present, wraps the views in an AddTaskBinding and wires click listeners and observers on a
 * TaskViewModel. The date and time buttons open pickers. Their callbacks, onDateSet and onTimeSet,
 * store text in selectedDate and selectedTime and show it on the buttons. The LOGIN and PASSWORD
 * extras choose the mode. With both present, the submit button gets the logged-in listener and the
 * view model's error is observed; otherwise the offline listener is used.
 */
package com.dalvotec.tasktracker.Activities;

import com.dalvotec.tasktracker.R;

import androidx.lifecycle.ViewModelProvider;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import bindings.AddTaskBinding;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.AddTaskClickListener;
import app.ui.AddTaskObserver;

import java.util.Random;

import androidx.viewbinding.ViewBindings;

import viewmodel.TaskViewModel;

public class AddNewTask extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    public AddTaskBinding binding;
    public TaskViewModel viewModel;
    public String login;
    public String password;

    /**
     * These stay empty until the matching picker reports a choice, so a submit before picking sees
     * empty strings.
     */
    public String selectedDate = "";
    public String selectedTime = "";

    public static final int DEFAULT_INDEX = 0;

    /**
     * XORs the four hash codes with a fresh random int, so the same inputs give a different value
     * on each call. The XOR is done on int values and only widened to long on return, so the
     * result always lies in the int range. Any null argument throws NullPointerException.
     */
    public static long combineHashes(String name, String description, String date, String time) {
        Random random = new Random();

        // Combine the string hashes with a random value
        return name.hashCode() ^ description.hashCode() ^ date.hashCode() ^ time.hashCode() ^ random.nextInt();
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // i always holds the id of the view about to be looked up, so when a lookup returns null
        // the nested checks fall through to the throw at the end and name that id; for example, a
        // layout without the name field ends with i equal to R.id.name.
        View view = getLayoutInflater().inflate(R.layout.activity_add_new_task, null, false);
        int i = R.id.submit_button;
        Button submitButton = ViewBindings.findChildViewById(view, R.id.submit_button);
        if (submitButton != null) {
            i = R.id.description;
            EditText descriptionInput = ViewBindings.findChildViewById(view, R.id.description);
            if (descriptionInput != null) {
                i = R.id.name;
                EditText nameInput = ViewBindings.findChildViewById(view, R.id.name);
                if (nameInput != null) {
                    i = R.id.date_button;
                    Button dateButton = ViewBindings.findChildViewById(view, R.id.date_button);
                    if (dateButton != null) {
                        i = R.id.time_button;
                        Button timeButton = ViewBindings.findChildViewById(view, R.id.time_button);
                        if (timeButton != null) {
                            LinearLayout layout = (LinearLayout) view;
                            // The binding is built, and super.onCreate called, only once all five
                            // views are found; the root cast assumes the layout's top view is a
                            // LinearLayout.
                            this.binding = new AddTaskBinding(layout, submitButton, descriptionInput, nameInput, dateButton, timeButton);
                            super.onCreate(savedInstanceState);
                            setContentView(binding.root);

                            // Set listeners for pickers
                            binding.dateButton.setOnClickListener(new AddTaskClickListener(this, DEFAULT_INDEX));

                            // Set listeners for pickers
                            binding.timeButton.setOnClickListener(new AddTaskClickListener(this, 1));

                            // Create viewModel
                            viewModel = new ViewModelProvider(this).get(TaskViewModel.class);

                            // Get values
                            viewModel.taskSaved.observe(this, new AddTaskObserver(this, DEFAULT_INDEX));
                            // Both extras must be non-null for logged-in mode; a missing one, or
                            // one sent as null, selects offline mode.
                            login = getIntent().getStringExtra("LOGIN");
                            password = getIntent().getStringExtra("PASSWORD");

                            // Logged in: also observe the posting error
                            if (login != null && password != null) {

                                // SetObserver
                                viewModel.error.observe(this, new AddTaskObserver(this, 1));

                                // Submit listener for logged-in mode
                                binding.submitView.setOnClickListener(new AddTaskClickListener(this, 2));
                            } else {
                                // Submit listener for offline mode
                                binding.submitView.setOnClickListener(new AddTaskClickListener(this, 3));
                            }
                            // Returning here skips the throw, which is reached only when a
                            // required view is missing.
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

        @Override
        public final void onDateSet (DatePicker view,int year, int month, int dayOfMonth){
            // DatePickerDialog reports a zero-based month, hence the +1; no zero padding is added,
            // so day 5 with month index 0 becomes 5.1 followed by the year.
            selectedDate = Integer.toString(dayOfMonth) + "." + Integer.toString(month + 1) + "." + Integer.toString(year);
            binding.dateButton.setText(selectedDate);
        }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Neither part is padded, so hour 9 and minute 5 show as 9:5.
        selectedTime = Integer.toString(hourOfDay) + ":" + Integer.toString(minute);
        binding.timeButton.setText(selectedTime);
    }
}
