/*
 * Shows the login screen and drives an AuthViewModel. onCreate reads a saved login and password
 * from the private token_list preferences, builds a LoginBinding after checking every required
 * view, and attaches four LoginObserver instances to the login and register answer and error
 * LiveData. When both saved values exist it starts a login at once, so a returning user is signed
 * in without typing. The login, register and offline buttons each get a LoginClickListener that
 * differs only in its integer. The binding and public fields are what those listener and observer
 * classes receive through this activity.
 */
package com.dalvotec.tasktracker.Activities;

import com.dalvotec.tasktracker.R;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import util.SavedPassword;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.LoginClickListener;
import app.ui.LoginObserver;

import bindings.LoginBinding;

import viewmodel.AuthViewModel;

public class LoginActivity extends AppCompatActivity {
    public LoginBinding binding;

    public String savedLogin ;

    public String savedPassword ;

    public AuthViewModel authViewModel;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
            // Built directly rather than through a ViewModelProvider, so every onCreate, including
            // one after the activity is recreated, gets a fresh AuthViewModel and repeats the
            // saved-credential login.
            authViewModel = new AuthViewModel(getApplication());
            savedLogin = getSharedPreferences("token_list", Context.MODE_PRIVATE).getString("LOGIN", null);
            // The stored PASSWORD value passes through SavedPassword.decrypt before use; when
            // nothing is stored, getString hands null to decrypt.
            savedPassword = SavedPassword.decrypt(getSharedPreferences("token_list", Context.MODE_PRIVATE).getString("PASSWORD", null));
            super.onCreate(savedInstanceState);

            View view = getLayoutInflater().inflate(R.layout.activity_login, null, false);
            // i tracks the id being looked up, so a missing view reaches the throw at the end
            // naming that id, for example R.id.login_input if the login field is absent.
            int i = R.id.offline_button;
            Button offlineButton = ViewBindings.findChildViewById(view, R.id.offline_button);
            if (offlineButton != null) {
                i = R.id.login_button;
                Button loginButton = ViewBindings.findChildViewById(view, R.id.login_button);
                if (loginButton != null) {
                    i = R.id.register_button;
                    Button registerButton = ViewBindings.findChildViewById(view, R.id.register_button);
                    if (registerButton != null) {
                        i = R.id.login_input;
                        EditText loginInput = ViewBindings.findChildViewById(view, R.id.login_input);
                        if (loginInput != null) {
                            i = R.id.password_input;
                            EditText passwordInput = ViewBindings.findChildViewById(view, R.id.password_input);
                            if (passwordInput != null) {
                                // The cast assumes the layout's root is a ConstraintLayout.
                                ConstraintLayout layout = (ConstraintLayout) view;
                                this.binding = new LoginBinding(layout, offlineButton, loginButton, registerButton, loginInput, passwordInput);
                                // Edge-to-edge drawing is turned on before the content view is
                                // set.
                                EdgeToEdge.enable(this);
                                setContentView(binding.root);

                                // Observe login answer
                                authViewModel.loginAnswer.observe(this, new LoginObserver(this, DEFAULT_INDEX));

                                // Observe login error
                                authViewModel.loginError.observe(this, new LoginObserver(this, 1));

                                // Observe register answer
                                authViewModel.registerAnswer.observe(this, new LoginObserver(this, 2));

                                // Observe register error
                                authViewModel.registerError.observe(this, new LoginObserver(this, 3));

                                // Checks for saved data
                                if (savedLogin != null && savedPassword != null) {
                                    // Runs after all four observers are attached, so its answer or
                                    // error is handled by them just like a login started from the
                                    // button.
                                    authViewModel.login(savedLogin, savedPassword);
                                }

                                // Login listener
                                binding.loginButton.setOnClickListener(new LoginClickListener(this, DEFAULT_INDEX));

                                // Register listener
                                binding.registerButton.setOnClickListener(new LoginClickListener(this, 1));

                                // Offline mode button
                                binding.offlineButton.setOnClickListener(new LoginClickListener(this, 2));
                                return;
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }





}
