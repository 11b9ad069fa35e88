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
    public CompositeDisposable settingsManager;
    public  String login;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(2131427360, null, false);
        int i = 2131230834;
        FloatingActionButton floatingButton = ViewBindings.findChildViewById(view, 2131230834);
        if (floatingButton != null) {
            i = 2131230835;
            Button exitButton = ViewBindings.findChildViewById(view, 2131230835);
            if (exitButton != null) {
                i = 2131230829;
                Button backButton = ViewBindings.findChildViewById(view, 2131230829);
                if (backButton != null) {
                    i = 2131230924;
                    EditText firstInput = ViewBindings.findChildViewById(view, 2131230924);
                    if (firstInput != null) {
                        i = 2131230925;
                        EditText secondInput = ViewBindings.findChildViewById(view, 2131230925);
                        if (secondInput != null) {
                            i = 2131230926;
                            EditText thirdInput = ViewBindings.findChildViewById(view, 2131230926);
                            if (thirdInput != null) {
                                i = 2131230986;
                                TextView loginText = ViewBindings.findChildViewById(view, 2131230986);
                                if (loginText != null) {
                                    LinearLayout layout = (LinearLayout) view;
                                    this.binding = new SettingsBinding(layout, floatingButton, exitButton, backButton, firstInput, secondInput, thirdInput, loginText);
                                    super.onCreate(savedInstanceState);
                                    setContentView(binding.root);

                                    // Get login to show it
                                    login = getIntent().getStringExtra("LOGIN");
                                    binding.loginText.setText(login);

                                    // Floating action button listener
                                    binding.floatingButton.setOnClickListener(new SettingsClickListener(this, DEFAULT_INDEX));

                                    // Back button listener
                                    binding.backButton.setOnClickListener(new SettingsClickListener(this, 1));

                                    settingsManager = new CompositeDisposable();

                                    // Exit button listener
                                    binding.exitButton.setOnClickListener(new SettingsClickListener(this, 2));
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
        settingsManager.dispose();
    }
}
