/*
 * Bundles the settings screen's views in final fields: back, change-password and logout buttons,
 * three password fields and the login label.
 */
package bindings;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The views of the settings screen. */
public final class SettingsBinding {
    public final LinearLayout root;
    public final FloatingActionButton backButton;
    public final Button changePasswordButton;
    public final Button logoutButton;
    public final EditText oldPasswordInput;
    public final EditText newPasswordInput;
    public final EditText repeatPasswordInput;
    public final TextView loginText;

    /**
     * The three password EditTexts share a type, so their order decides which input is treated as
     * old, new or repeated.
     */
    public SettingsBinding(LinearLayout root, FloatingActionButton backButton, Button changePasswordButton, Button logoutButton,
                           EditText oldPasswordInput, EditText newPasswordInput, EditText repeatPasswordInput,
                           TextView loginText) {
        this.root = root;
        this.backButton = backButton;
        this.changePasswordButton = changePasswordButton;
        this.logoutButton = logoutButton;
        this.oldPasswordInput = oldPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.repeatPasswordInput = repeatPasswordInput;
        this.loginText = loginText;
    }
}
