/*
 * Forwards the window's dismissal to helper.dismiss(), so the helper hears of every dismissal,
 * whatever caused it.
 */
package app.popup;

import android.widget.PopupWindow;

/** Tells the helper that its popup window was dismissed. */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupHelper helper;

    public PopupDismissListener(final PopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        helper.dismiss();
    }
}
