/*
 * Bundles the card view of one task and its three text views.
 */
package bindings;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** The views of a task's card. */
public final class TaskItemBinding {
    public final CardView card;
    public final TextView dateTimeText;
    public final TextView descriptionText;
    public final TextView nameText;

    /**
     * The three TextView arguments share a type, so their order must match the fields.
     */
    public TaskItemBinding(CardView card, TextView dateTimeText, TextView descriptionText, TextView nameText) {
        this.card = card;
        this.dateTimeText = dateTimeText;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
    }
}
