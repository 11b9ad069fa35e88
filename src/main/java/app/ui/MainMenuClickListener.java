package app.ui;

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
        final MainMenu menu = this.menu;
        switch (kind) {
            case 0: {
                final String login = menu.login;
                final String password = menu.password;
                final Intent intent = new Intent(menu, AddNewTask.class);
                intent.putExtra("LOGIN", login);
                intent.putExtra("PASSWORD", password);
                menu.startActivity(intent);
                break;
            } // createTask button
            case 1: {
                final String login = menu.login;
                final Intent intent = new Intent(menu, SettingsActivity.class);
                intent.putExtra("LOGIN", login);
                menu.startActivity(intent);
                break;
            } // settings button
            default: {
                final int defaultIndex = MainMenu.DEFAULT_INDEX;
                menu.getSharedPreferences("token_list", 0).edit()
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
