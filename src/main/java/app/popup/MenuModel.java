/*
 * Gives the popups their own type for the AppCompat MenuBuilder whose visible items they list.
 */
package app.popup;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/** The items a PopupHelper shows: an AppCompat menu. */
public class MenuModel extends MenuBuilder {
    public MenuModel(final Context context) {
        super(context);
    }
}
