/*
 * Handles the settings buttons by kind: 0 closes the screen, 1 logs out by clearing the token_list
 * credentials and opening the login screen, and any other value requests a password change. The
 * change is sent only when the repeated password equals the new one, and SettingsCallback handles
 * its outcome.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import api.ApiClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.google.android.material.snackbar.Snackbar;
import com.dalvotec.tasktracker.Activities.LoginActivity;
import com.dalvotec.tasktracker.Activities.SettingsActivity;
import com.dalvotec.tasktracker.R;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsClickListener(final SettingsActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                activity.finish();
                break;
            }
            case 1: {
                activity.getSharedPreferences("token_list", Context.MODE_PRIVATE).edit()
                        .remove("LOGIN")
                        .remove("PASSWORD")
                        .apply();
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                break;
            }
            default: {
                final String oldPassword = activity.binding.oldPasswordInput.getText().toString();
                final String newPassword = activity.binding.newPasswordInput.getText().toString();
                // Only equality is checked, so two matching empty fields pass and are sent.
                if (!activity.binding.repeatPasswordInput.getText().toString().equals(newPassword)) {
                    Snackbar.make(activity.binding.root, R.string.passwords_differ, Snackbar.LENGTH_LONG).show();
                    return;
                }
                // Arguments are sent as old password, login and new password. The subscription is
                // kept in the activity's disposables and results arrive on the main thread, with
                // kind 0 taking the status and kind 1 the error.
                activity.disposables.add(ApiClient.getApi().changePassword(oldPassword, activity.login, newPassword)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new SettingsCallback(activity, 0), new SettingsCallback(activity, 1)));
                break;
            }
        }
    }
}
