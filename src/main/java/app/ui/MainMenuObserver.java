/*
 * Pushes task lists from the view model into the main menu. Kind 2 shows a network error and logs
 * its String message, while kind 1 and every other kind replace the displayed list.
 */
package app.ui;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.dalvotec.tasktracker.Activities.MainMenu;
import com.dalvotec.tasktracker.R;

import java.util.List;

public final class MainMenuObserver implements Observer {

    public final int kind;
    public final MainMenu menu;
    public MainMenuObserver(final MainMenu menu, final int kind) {
        this.kind = kind;
        this.menu = menu;
    }

    @Override
    public void onChanged(final Object object) {
        switch (kind) {
            case 1: {
                final List tasks = (List) object;
                // The same list object is stored on the menu and on the adapter, so removals made
                // through the adapter, as a swipe does, also change menu.tasks.
                menu.tasks = tasks;
                TaskAdapter adapter = menu.taskAdapter;
                adapter.tasks = tasks;
                // notifyDataSetChanged rebinds every row, which also renews the positions captured
                // by the item click listeners.
                adapter.notifyDataSetChanged();
                break;
            }
            case 2: {
                final String message = (String) object;
                Snackbar.make(menu.binding.root, R.string.network_error, Snackbar.LENGTH_LONG).show();
                Log.w("MainMenu", message);
                break;
            } // error
            default: {
                final List tasks = (List) object;
                menu.tasks = tasks;
                TaskAdapter adapter = menu.taskAdapter;
                adapter.tasks = tasks;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
