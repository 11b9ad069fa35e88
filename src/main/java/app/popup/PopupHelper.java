/*
 * Builds a menu popup on first use and shows it at a point relative to the anchor view. Settings
 * are copied into the popup only when it is built, so changing callback, gravity or overlapAnchor
 * afterwards does not reach an existing popup. dismiss drops the cached popup, so the next show
 * builds a fresh one, and then notifies the dismiss listener.
 */
package app.popup;

import com.dalvotec.tasktracker.R;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class PopupHelper {
    public final Context context;
    public final MenuModel menu;
    public MenuPopup popup;
    public final boolean forceUnderlay;
    public View anchorView;
    public final int popupStyle;
    public PopupCallback callback;
    public int gravity = Gravity.START;
    public boolean overlapAnchor;
    public PopupDismissListener dismissListener;
    public PopupHelper(int popupStyle, Context context, View anchorView, MenuModel menu, boolean forceUnderlay) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.forceUnderlay = forceUnderlay;
        this.popupStyle = popupStyle;
    }

    public final MenuPopup getPopup() {
        if (popup == null) {
            // getRealSize includes the system bars, so on a 1080x2340 screen the shorter side,
            // 1080 pixels, is what gets compared with the threshold.
            final Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            MenuPopup popup;
            // Large screens get a different popup implementation
            if (Math.min(point.x, point.y) >= context.getResources().getDimensionPixelSize(R.dimen.large_popup_min_smallest_width)) {
                popup = new LargeScreenPopup(context, anchorView, popupStyle, forceUnderlay);
            } else {
                popup = new SmallScreenPopup(popupStyle, context, anchorView, menu, forceUnderlay);
            }
            popup.setMenu(menu);
            popup.setOnDismissListener(touchListener);
            popup.setAnchorView(anchorView);
            popup.setCallback(callback);
            popup.setOverlapAnchor(overlapAnchor);
            popup.setGravity(gravity);
            this.popup = popup;
        }
        return popup;
    }

    public final boolean isShowing() {
        return popup != null && popup.isShowing();
    }


    /**
     * Only the reference is cleared; isShowing then reports false.
     */
    public void dismiss() {
        popup = null;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists by the
     * time getPopup can use it.
     */
    public final PopupDismissListener touchListener = new PopupDismissListener(this);

    public final void show(int x, int y, boolean showCoordinates, boolean showTitle) {
        final MenuPopup popup = getPopup();
        popup.setShowTitle(showTitle);
        if (showCoordinates) {
            // START resolves by layout direction: right-to-left turns it into RIGHT, and then
            // x=300 with a 120px anchor becomes an offset of 180.
            final int absoluteGravity = Gravity.getAbsoluteGravity(gravity, anchorView.getLayoutDirection());
            if ((absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                x -= anchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            float density = context.getResources().getDisplayMetrics().density;
            // Half of 48dp; at density 2.0 that is 48px, so the touch bounds are a 96px square
            // centred on the possibly shifted point.
            final int halfSize = (int) ((48.0f * density) / 2.0f);
            popup.touchBounds = new Rect(
                    x - halfSize, y - halfSize,
                    x + halfSize, y + halfSize);
        }
        popup.show();
    }
}
