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

    public EditTaskBinding(LinearLayout root) {
        this.root = root;
        this.submitView = root.findViewById(2131230721);
        this.descriptionInput = root.findViewById(2131230736);
        this.nameInput = root.findViewById(2131230737);
        this.dateText = root.findViewById(2131230825);
        this.timeText = root.findViewById(2131230827);
    }
}
