/*
 * Handles login-screen buttons by kind: 0 logs in through the auth view model, 1 registers
 * directly through the network API, and any other value opens the main menu without credentials.
 * Both credential paths copy the inputs into savedLogin and savedPassword on the activity before
 * checking them, because LoginObserver reads those fields to store the credentials once the server
 * accepts them.
 */
package app.ui;

import android.view.View;

import api.ApiClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.google.android.material.snackbar.Snackbar;
import com.dalvotec.tasktracker.Activities.LoginActivity;
import com.dalvotec.tasktracker.Activities.MainMenu;
import com.dalvotec.tasktracker.R;

import presentation.AuthResultConsumer;
import viewmodel.AuthViewModel;

public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity activity;

    public LoginClickListener(final LoginActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public final void onClick(final View v) {
        switch (kind) {
            case 0: {
                activity.savedLogin = activity.binding.loginInput.getText().toString();
                activity.savedPassword = activity.binding.passwordInput.getText().toString();
                // Login is checked before password, so when both are empty only the empty-login
                // message appears.
                if (activity.savedLogin.isEmpty()) {
                    Snackbar.make(activity.binding.root, R.string.empty_login, Snackbar.LENGTH_SHORT).show();
                } else if (activity.savedPassword.isEmpty()) {
                    Snackbar.make(activity.binding.root, R.string.empty_password, Snackbar.LENGTH_SHORT).show();
                } else {
                    activity.authViewModel.login(activity.savedLogin, activity.savedPassword);
                }
                break;
            }
            case 1:{
                activity.savedLogin = activity.binding.loginInput.getText().toString();
                activity.savedPassword = activity.binding.passwordInput.getText().toString();
                if (activity.savedLogin.isEmpty()) {
                    Snackbar.make(activity.binding.root, R.string.empty_login, Snackbar.LENGTH_SHORT).show();
                } else if (activity.savedPassword.isEmpty()) {
                    Snackbar.make(activity.binding.root, R.string.empty_password, Snackbar.LENGTH_SHORT).show();
                } else {
                    final AuthViewModel viewModel = activity.authViewModel;
                    // The subscription is added to the view model's disposables; results are
                    // observed on the main thread, with AuthResultConsumer 2 taking success and 3
                    // taking errors.
                    viewModel.disposables.add(ApiClient.getApi().register(activity.savedLogin, activity.savedPassword)
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new AuthResultConsumer(viewModel, 2), new AuthResultConsumer(viewModel, 3)));
                }
                break;
            }
            default: {
                // Passing null for login and password opens the menu with no account, and no
                // preferences are written.
                activity.startActivity(MainMenu.createIntent(activity, null, null));
                activity.finish();
                break;
            }
        }
    }
}
