/*
 * Handles main-menu buttons by kind: 0 opens the add-task screen with LOGIN and PASSWORD extras, 1
 * opens settings with only the login, and any other value logs out. Logging out removes the stored
 * credentials from token_list, returns to the login screen and closes the menu.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalvotec.tasktracker.Activities.AddNewTask;
import com.dalvotec.tasktracker.Activities.LoginActivity;
import com.dalvotec.tasktracker.Activities.MainMenu;
import com.dalvotec.tasktracker.Activities.SettingsActivity;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final MainMenu menu;

    public MainMenuClickListener(final MainMenu menu, final int kind) {
        this.kind = kind;
        this.menu = menu;
    }



    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                final Intent intent = new Intent(menu, AddNewTask.class);
                intent.putExtra("LOGIN", menu.login);
                intent.putExtra("PASSWORD", menu.password);
                menu.startActivity(intent);
                break;
            } // createTask button
            case 1: {
                final Intent intent = new Intent(menu, SettingsActivity.class);
                // Settings gets no password extra; the password change sends the old password
                // typed by the user.
                intent.putExtra("LOGIN", menu.login);
                menu.startActivity(intent);
                break;
            } // settings button
            default: {
                // Both keys written by LoginObserver on a successful login are removed here.
                menu.getSharedPreferences("token_list", Context.MODE_PRIVATE).edit()
                        .remove("LOGIN")
                        .remove("PASSWORD")
                        .apply();
                menu.startActivity(new Intent(menu, LoginActivity.class));
                menu.finish();
                break;
            }
        }
    }
}
