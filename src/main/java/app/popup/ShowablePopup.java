/*
 * The least a popup offers: showing itself and reporting whether it is on screen.
 */
package app.popup;

public interface ShowablePopup {
    void show();

    boolean isShowing();
}
