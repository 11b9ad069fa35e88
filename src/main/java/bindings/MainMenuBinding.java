/*
 * Bundles the task list screen's three floating buttons, search field and list in final fields.
 */
package bindings;

import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The views of the task list screen. */
public final class MainMenuBinding {
    public final ConstraintLayout root;
    public final FloatingActionButton addButton;
    public final FloatingActionButton syncButton;
    public final FloatingActionButton settingsButton;
    public final EditText searchInput;
    public final RecyclerView recyclerView;

    /**
     * The three FloatingActionButton arguments share a type, so passing them in the wrong order
     * compiles but wires the wrong buttons.
     */
    public MainMenuBinding(ConstraintLayout root, FloatingActionButton addButton, FloatingActionButton syncButton,
                           FloatingActionButton settingsButton, EditText searchInput, RecyclerView recyclerView) {
        this.root = root;
        this.addButton = addButton;
        this.syncButton = syncButton;
        this.settingsButton = settingsButton;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
    }
}
