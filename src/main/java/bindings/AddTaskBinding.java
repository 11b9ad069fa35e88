/*
 * Bundles the add-task screen's views in final fields, so code reaches them without repeated
 * lookups.
 */
package bindings;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** The views of the add-task screen. */
public final class AddTaskBinding {
    public final LinearLayout root;
    public final Button submitView;
    public final EditText descriptionInput;
    public final EditText nameInput;
    public final Button dateButton;
    public final Button timeButton;

    /**
     * Only stores the views it is given. Arguments of the same type (the two Buttons, the two
     * EditTexts) can be swapped without a compile error, so their order must match.
     */
    public AddTaskBinding(LinearLayout root, Button submitView, EditText descriptionInput, EditText nameInput,
                          Button dateButton, Button timeButton) {
        this.root = root;
        this.submitView = submitView;
        this.descriptionInput = descriptionInput;
        this.nameInput = nameInput;
        this.dateButton = dateButton;
        this.timeButton = timeButton;
    }
}
