/*
 * Shows account settings for the login passed in the LOGIN extra. onCreate checks and binds the
 * back, change-password and logout buttons, the three password fields and the login text. It then
 * hands this activity to SettingsClickListener instances that differ only in their integer. A
 * CompositeDisposable is created in onCreate and disposed in onDestroy, which ties any RxJava
 * subscriptions added to it to the activity's life.
 */
package com.dalvotec.tasktracker.Activities;

import com.dalvotec.tasktracker.R;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.SettingsClickListener;

import bindings.SettingsBinding;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import androidx.viewbinding.ViewBindings;

public class SettingsActivity extends AppCompatActivity {
    public SettingsBinding binding;
    public CompositeDisposable disposables;
    public  String login;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        // i follows the id being looked up, so a missing view reaches the throw at the end with
        // its name, for example R.id.login_text if the login label is absent.
        int i = R.id.back_button;
        FloatingActionButton backButton = ViewBindings.findChildViewById(view, R.id.back_button);
        if (backButton != null) {
            i = R.id.change_password_button;
            Button changePasswordButton = ViewBindings.findChildViewById(view, R.id.change_password_button);
            if (changePasswordButton != null) {
                i = R.id.logout_button;
                Button logoutButton = ViewBindings.findChildViewById(view, R.id.logout_button);
                if (logoutButton != null) {
                    i = R.id.old_password_input;
                    EditText oldPasswordInput = ViewBindings.findChildViewById(view, R.id.old_password_input);
                    if (oldPasswordInput != null) {
                        i = R.id.new_password_input;
                        EditText newPasswordInput = ViewBindings.findChildViewById(view, R.id.new_password_input);
                        if (newPasswordInput != null) {
                            i = R.id.repeat_password_input;
                            EditText repeatPasswordInput = ViewBindings.findChildViewById(view, R.id.repeat_password_input);
                            if (repeatPasswordInput != null) {
                                i = R.id.login_text;
                                TextView loginText = ViewBindings.findChildViewById(view, R.id.login_text);
                                if (loginText != null) {
                                    // The cast assumes the root is a LinearLayout; the binding is
                                    // built and super.onCreate called only after every view is
                                    // found.
                                    LinearLayout layout = (LinearLayout) view;
                                    this.binding = new SettingsBinding(layout, backButton, changePasswordButton, logoutButton, oldPasswordInput, newPasswordInput, repeatPasswordInput, loginText);
                                    super.onCreate(savedInstanceState);
                                    setContentView(binding.root);

                                    // Get login to show it
                                    login = getIntent().getStringExtra("LOGIN");
                                    // The login comes only from the intent; a missing extra leaves
                                    // login null.
                                    binding.loginText.setText(login);

                                    // Back button listener
                                    binding.backButton.setOnClickListener(new SettingsClickListener(this, DEFAULT_INDEX));

                                    // Logout button listener
                                    binding.logoutButton.setOnClickListener(new SettingsClickListener(this, 1));

                                    // Created before the change-password listener is attached, so
                                    // the field is set by the time that button can be clicked.
                                    disposables = new CompositeDisposable();

                                    // Change password button listener
                                    binding.changePasswordButton.setOnClickListener(new SettingsClickListener(this, 2));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // dispose ends every subscription held in the container and makes it dispose anything
        // added later, so work still running for a closed screen is cut off.
        disposables.dispose();
    }
}
