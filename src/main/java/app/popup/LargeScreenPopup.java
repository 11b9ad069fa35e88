/*
 * Widens the popup list to at least 280dp; it takes the wider of that and the anchor.
 */
package app.popup;

import android.content.Context;
import android.view.View;

/** The popup of large screens: at least 280dp wide, whatever the anchor. */
public class LargeScreenPopup extends MenuPopup {
    public LargeScreenPopup(final Context context, final View anchorView, final int popupStyle, final boolean forceUnderlay) {
        super(context, anchorView, popupStyle, forceUnderlay);
    }

    @Override
    protected int contentWidth() {
        // Density converts dp to pixels. At density 2.0, 280dp is 560px, so a 400px anchor gives
        // 560 and a 700px anchor gives 700.
        return Math.max(anchorView.getWidth(), (int) (280 * context.getResources().getDisplayMetrics().density));
    }
}
