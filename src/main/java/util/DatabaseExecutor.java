package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class DatabaseExecutor {
    private DatabaseExecutor() {
    }

    /** The view of the given id below the root, or null. */
    public static <T extends View> T findChildViewById(final View rootView, final int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
