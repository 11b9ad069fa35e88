/*
 * Finds the views of the add-task layout by id inside a given root and keeps them in final fields
 * for the edit screen.
 */
package bindings;

import com.dalvotec.tasktracker.R;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** The views of the edit screen, which shows the add-task layout. */
public final class EditTaskBinding {
    public final LinearLayout root;
    public final Button submitView;
    public final EditText descriptionInput;
    public final EditText nameInput;
    /**
     * A Button despite the name; EditTask writes the chosen date onto it.
     */
    public final Button dateText;
    public final Button timeText;

    /**
     * root must contain these ids. findViewById returns null for a missing id, which leaves that
     * field null.
     */
    public EditTaskBinding(LinearLayout root) {
        this.root = root;
        this.submitView = root.findViewById(R.id.submit_button);
        this.descriptionInput = root.findViewById(R.id.description);
        this.nameInput = root.findViewById(R.id.name);
        this.dateText = root.findViewById(R.id.date_button);
        this.timeText = root.findViewById(R.id.time_button);
    }
}
