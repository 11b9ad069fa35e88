package com.dalvotec.tasktracker.Activities;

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
        View view = getLayoutInflater().inflate(2131427360, null, false);
        int i = 2131230834;
        FloatingActionButton backButton = ViewBindings.findChildViewById(view, 2131230834);
        if (backButton != null) {
            i = 2131230835;
            Button changePasswordButton = ViewBindings.findChildViewById(view, 2131230835);
            if (changePasswordButton != null) {
                i = 2131230829;
                Button logoutButton = ViewBindings.findChildViewById(view, 2131230829);
                if (logoutButton != null) {
                    i = 2131230924;
                    EditText oldPasswordInput = ViewBindings.findChildViewById(view, 2131230924);
                    if (oldPasswordInput != null) {
                        i = 2131230925;
                        EditText newPasswordInput = ViewBindings.findChildViewById(view, 2131230925);
                        if (newPasswordInput != null) {
                            i = 2131230926;
                            EditText repeatPasswordInput = ViewBindings.findChildViewById(view, 2131230926);
                            if (repeatPasswordInput != null) {
                                i = 2131230986;
                                TextView loginText = ViewBindings.findChildViewById(view, 2131230986);
                                if (loginText != null) {
                                    LinearLayout layout = (LinearLayout) view;
                                    this.binding = new SettingsBinding(layout, backButton, changePasswordButton, logoutButton, oldPasswordInput, newPasswordInput, repeatPasswordInput, loginText);
                                    super.onCreate(savedInstanceState);
                                    setContentView(binding.root);

                                    // Get login to show it
                                    login = getIntent().getStringExtra("LOGIN");
                                    binding.loginText.setText(login);

                                    // Back button listener
                                    binding.backButton.setOnClickListener(new SettingsClickListener(this, DEFAULT_INDEX));

                                    // Logout button listener
                                    binding.logoutButton.setOnClickListener(new SettingsClickListener(this, 1));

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
        disposables.dispose();
    }
}
