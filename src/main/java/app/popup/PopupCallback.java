/*
 * Receives the menu item that MenuPopup.onItemClick chose, after the item's action has run.
 */
package app.popup;

import android.view.MenuItem;

/** Told which item of the popup was chosen. */
public interface PopupCallback {
    void onItemSelected(MenuItem item);
}
