/*
 * Consumes the result of a password change: kind 0 takes the server status, and kind 1 or any
 * other kind stands for an error. An "ok" status logs the user out by removing the stored
 * credentials and opening the login screen, so the new password must be entered there. Any other
 * status keeps the user on settings and shows a message.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.rxjava3.functions.Consumer;
import com.dalvotec.tasktracker.Activities.LoginActivity;
import com.dalvotec.tasktracker.Activities.SettingsActivity;
import com.dalvotec.tasktracker.Answers.StatusAnswer;
import com.dalvotec.tasktracker.R;

public final class SettingsCallback implements Consumer {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsCallback(final SettingsActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public final void accept(final Object object) {
        switch (kind) {
            case 0: {
                if (((StatusAnswer) object).getStatus().equals("ok")) {
                    activity.getSharedPreferences("token_list", Context.MODE_PRIVATE).edit()
                            .remove("LOGIN")
                            .remove("PASSWORD")
                            .apply();
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    activity.finish();
                } else {
                    Snackbar.make(activity.binding.root, R.string.password_not_changed, Snackbar.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                // The received object is ignored, so every error type gets the same generic
                // message.
                Snackbar.make(activity.binding.root, R.string.network_error, Snackbar.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
