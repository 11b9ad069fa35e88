/*
 * Sizes the popup list to its anchor's width and takes the menu at construction.
 */
package app.popup;

import android.content.Context;
import android.view.View;

/** The popup of small screens: as wide as its anchor. */
public class SmallScreenPopup extends MenuPopup {
    /**
     * popupStyle comes first here, unlike in the superclass constructor, and the menu is set at
     * once.
     */
    public SmallScreenPopup(final int popupStyle, final Context context, final View anchorView, final MenuModel menu,
                            final boolean forceUnderlay) {
        super(context, anchorView, popupStyle, forceUnderlay);
        setMenu(menu);
    }

    @Override
    protected int contentWidth() {
        // Read at show time; a view not yet laid out reports a width of 0.
        return anchorView.getWidth();
    }
}
