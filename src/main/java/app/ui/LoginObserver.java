/*
 * Turns authentication results into screen changes, chosen by kind: 0 handles a login status, 1 a
 * login failure, 2 a registration status and any other kind a registration failure. On acceptance
 * it stores the login and the value from SavedPassword.encrypt in the token_list preferences under
 * LOGIN and PASSWORD. It then opens the main menu with the plain credentials and closes this
 * screen. The main menu and settings screens remove these same keys on logout.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.dalvotec.tasktracker.Activities.LoginActivity;
import com.dalvotec.tasktracker.Activities.MainMenu;
import com.dalvotec.tasktracker.Answers.StatusAnswer;
import com.dalvotec.tasktracker.R;

import util.SavedPassword;

public final class LoginObserver implements Observer {

    public final int kind;
    public final LoginActivity activity;
    public LoginObserver(final LoginActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }



    @Override
    public final void onChanged(Object object) {
        switch (kind) {
            case 0: {
                final StatusAnswer answer = (StatusAnswer) object;
                Log.d("LOGIN_ACTIVITY", "good");
                // For login, "big" and "error" both mean refusal, and every other status value is
                // treated as accepted.
                if (answer.getStatus().equals("big")) {
                    Snackbar.make(activity.binding.root, R.string.login_refused, Snackbar.LENGTH_SHORT).show();
                } else if (answer.getStatus().equals("error")) {
                    Snackbar.make(activity.binding.root, R.string.login_refused, Snackbar.LENGTH_SHORT).show();
                } else {
                    Log.d("LOGIN_ACTIVITY", "good1");
                    // apply updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    activity.getSharedPreferences("token_list", Context.MODE_PRIVATE).edit()
                            .putString("LOGIN", activity.savedLogin)
                            .putString("PASSWORD", SavedPassword.encrypt(activity.savedPassword))
                            .apply();
                    activity.startActivity(MainMenu.createIntent(activity, activity.savedLogin, activity.savedPassword));
                    activity.finish();
                }
                break;
            }
            case 1: {
                final String message = (String) object;
                Log.d("LOGIN_ACTIVITY", "fail");
                // The message is expected to be a String; it is logged, and the user sees a
                // generic network error.
                Log.e("LOGIN_ACTIVITY", message);
                Snackbar.make(activity.binding.root, R.string.network_error, Snackbar.LENGTH_LONG).show();
                break;
            }
            case 2: {
                final StatusAnswer answer = (StatusAnswer) object;
                // Registration tells three refusals apart: "big" and "small" give length messages,
                // and "error" means the login is taken; any other status counts as success.
                switch (answer.getStatus()) {
                    case "big": {
                        Snackbar.make(activity.binding.root, R.string.too_long, Snackbar.LENGTH_SHORT).show();
                        break;
                    }
                    case "small": {
                        Snackbar.make(activity.binding.root, R.string.too_short, Snackbar.LENGTH_SHORT).show();
                        break;
                    }
                    case "error": {
                        Snackbar.make(activity.binding.root, R.string.register_taken, Snackbar.LENGTH_SHORT).show();
                        break;
                    }
                    default: {
                        // Same storage and navigation as an accepted login.
                        activity.getSharedPreferences("token_list", Context.MODE_PRIVATE).edit()
                                .putString("LOGIN", activity.savedLogin)
                                .putString("PASSWORD", SavedPassword.encrypt(activity.savedPassword))
                                .apply();
                        activity.startActivity(MainMenu.createIntent(activity, activity.savedLogin, activity.savedPassword));
                        activity.finish();
                    }
                }
                break;
            }
            default: {
                Log.e("LOGIN_ACTIVITY", (String) object);
                Snackbar.make(activity.binding.root, R.string.network_error, Snackbar.LENGTH_LONG).show();
                break;
            }
        }
    }
}
