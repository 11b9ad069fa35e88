package bindings;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** The views of the edit screen, which shows the add-task layout. */
public final class EditTaskBinding {
    public final LinearLayout root;
    public final Button submitView;
    public final EditText descriptionInput;
    public final EditText nameInput;
    public final Button dateText;
    public final Button timeText;

    public EditTaskBinding(LinearLayout root, Button submitView, EditText descriptionInput, EditText nameInput,
                           Button dateText, Button timeText) {
        this.root = root;
        this.submitView = submitView;
        this.descriptionInput = descriptionInput;
        this.nameInput = nameInput;
        this.dateText = dateText;
        this.timeText = timeText;
    }
}
