/*
 * The setters only store settings or pass them to the ListPopupWindow. show() then applies the
 * settings in order: anchor, a fresh adapter over the menu's visible items, width, optional title,
 * vertical offset, epicenter, and finally display. A click on a row runs that item's action, tells
 * the callback, and dismisses the window. Subclasses decide only the width.
 */
package app.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.ListPopupWindow;

/** A menu's visible items in a list popup window anchored to a view. */
public abstract class MenuPopup implements ShowablePopup, AdapterView.OnItemClickListener {
    /** Where the popup grows from (its epicenter), around the point it was shown at. */
    public Rect touchBounds;
    /**
     * Used for inflating list rows, building the title view and reading display metrics in
     * subclasses.
     */
    protected final Context context;
    protected final ListPopupWindow window;
    protected View anchorView;
    /**
     * Must be set before show() or an item click, since both read it without a null check.
     */
    private MenuModel menu;
    private PopupCallback callback;
    /**
     * Read at show time together with the anchor's height.
     */
    private boolean overlapAnchor;
    private boolean showTitle;
    /**
     * Kept here rather than passed on at once, because show() may subtract the anchor height
     * first.
     */
    private int verticalOffset;

    protected MenuPopup(final Context context, final View anchorView, final int popupStyle, final boolean forceUnderlay) {
        this.context = context;
        this.anchorView = anchorView;
        // popupStyle is passed as the default style attribute of the ListPopupWindow.
        window = new ListPopupWindow(context, null, popupStyle);
        // An underlay popup lets touches outside it reach the windows below.
        window.setModal(!forceUnderlay);
        // The popup handles clicks on its own rows; see onItemClick.
        window.setOnItemClickListener(this);
    }

    /** The width of the list, once the anchor is known. */
    protected abstract int contentWidth();

    public void setMenu(final MenuModel menu) {
        this.menu = menu;
    }

    public void setOnDismissListener(final PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
    }

    /**
     * A new anchor only takes effect at the next show().
     */
    public void setAnchorView(final View anchorView) {
        this.anchorView = anchorView;
    }

    public void setCallback(final PopupCallback callback) {
        this.callback = callback;
    }

    public void setOverlapAnchor(final boolean overlapAnchor) {
        this.overlapAnchor = overlapAnchor;
    }

    public void setGravity(final int gravity) {
        window.setDropDownGravity(gravity);
    }

    public void setShowTitle(final boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setHorizontalOffset(final int offset) {
        window.setHorizontalOffset(offset);
    }

    public void setVerticalOffset(final int offset) {
        verticalOffset = offset;
    }

    @Override
    public void show() {
        window.setAnchorView(anchorView);
        // The adapter is rebuilt on every show, so items hidden or shown since the last show are
        // reflected. Row positions index this same visible-items list.
        window.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, menu.getVisibleItems()));
        // Computed after the anchor is set, because subclasses measure anchorView.
        window.setContentWidth(contentWidth());
        // A title appears only when it is requested and the menu also has a header title.
        if (showTitle && menu.getHeaderTitle() != null) {
            final TextView title = new TextView(context);
            title.setText(menu.getHeaderTitle());
            window.setPromptView(title);
        }
        // Overlapping, the popup starts at the anchor's top instead of below it.
        window.setVerticalOffset(overlapAnchor ? verticalOffset - anchorView.getHeight() : verticalOffset);
        window.setEpicenterBounds(touchBounds);
        window.show();
    }

    @Override
    public boolean isShowing() {
        return window.isShowing();
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // position is a row of the adapter, which was built from getVisibleItems, so it maps back
        // to the same item.
        final MenuItemImpl item = menu.getVisibleItems().get(position);
        // The item's own action runs before the callback hears of it.
        menu.performItemAction(item, 0);
        if (callback != null) {
            callback.onItemSelected(item);
        }
        // Dismissing last also fires any dismiss listener set through setOnDismissListener.
        window.dismiss();
    }
}
