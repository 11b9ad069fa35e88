/*
 * Bundles the login screen's root, three buttons and two text inputs in final fields.
 */
package bindings;

import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of the login screen. */
public final class LoginBinding {
    public final ConstraintLayout root;
    public final Button offlineButton;
    public final Button loginButton;
    public final Button registerButton;
    public final EditText loginInput;
    public final EditText passwordInput;

    /**
     * The three Buttons share a type, as do the two EditTexts, so a wrong argument order still
     * compiles.
     */
    public LoginBinding(ConstraintLayout root, Button offlineButton, Button loginButton, Button registerButton,
                        EditText loginInput, EditText passwordInput) {
        this.root = root;
        this.offlineButton = offlineButton;
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.loginInput = loginInput;
        this.passwordInput = passwordInput;
    }
}
