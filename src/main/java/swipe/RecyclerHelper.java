/*
 * Holds what a RecyclerView's swipe handling shares: the list, the running animations and the
 * listener for finished swipes.
 */
package swipe;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView's swipes: the swiped holders' animations, and who is told of a finished swipe. */
public final class RecyclerHelper {
    public final RecyclerView recyclerView;
    /**
     * Mutable and shared; entries are SwipeAnimation objects, one per swiped holder.
     */
    public final List<SwipeAnimation> animations = new ArrayList<>();
    public final Callback callback;

    public RecyclerHelper(final RecyclerView recyclerView, final Callback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    public interface Callback {
        /**
         * Receives the holder whose swipe completed.
         */
        void onSwiped(RecyclerView.ViewHolder holder);
    }
}
