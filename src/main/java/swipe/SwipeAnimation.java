/*
 * Tracks one swiped holder and two flags for the state of its animation.
 */
package swipe;

import androidx.recyclerview.widget.RecyclerView;

/** A swiped holder's animation. */
public final class SwipeAnimation {
    public final RecyclerView.ViewHolder holder;
    /** Another animation took the holder over. */
    public boolean overridden;
    /**
     * False until the animation is marked done.
     */
    public boolean finished;

    public SwipeAnimation(final RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }
}
