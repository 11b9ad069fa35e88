/*
 * Robolectric tests that drive LoginActivity and SettingsActivity by typing into fields and
 * clicking buttons. They check snackbar texts, the next started activity and the "token_list"
 * shared preferences. Some tests create accounts directly through ApiClient before touching any
 * screen. A test that must not be logged in automatically clears those preferences first.
 */
package com.dalvotec.tasktracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import api.ApiClient;

import com.dalvotec.tasktracker.Activities.LoginActivity;
import com.dalvotec.tasktracker.Activities.MainMenu;
import com.dalvotec.tasktracker.Activities.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import keystore.AndroidKeyStoreStandIn;
import taskserver.TaskServer;

/** Log in, register, saved login, logout and change password against the task server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    private static final int LOGIN = R.id.login_button;
    private static final int REGISTER = R.id.register_button;
    private TaskServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, with ApiClient pointed at its url(). Tests that register the
        // same login therefore never meet an account from an earlier test.
        server = new TaskServer(0);
        ApiClient.serverUrl = server.url();
        AndroidKeyStoreStandIn.install();
    }

    @After
    public void stopServer() {
        // Runs after every test, passed or failed, so no server outlives its test.
        server.stop();
    }

    private static SharedPreferences saved() {
        // Mode 0 is Context.MODE_PRIVATE. The tests read the saved LOGIN and PASSWORD from these
        // preferences.
        return RuntimeEnvironment.getApplication().getSharedPreferences("token_list", 0);
    }

    /** Types login and password on the login screen and presses the button. */
    private static LoginActivity submit(final String login, final String password, final int button) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // typing.
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.type(activity, R.id.login_input, login);
        Ui.type(activity, R.id.password_input, password);
        // The click returns before any server answer, so callers wait for the outcome instead of
        // checking at once.
        activity.findViewById(button).performClick();
        return activity;
    }

    /** Waits for the activity to open MainMenu, and checks the login it hands on. */
    private static void awaitMainMenu(final LoginActivity activity, final String login) throws Exception {
        // peek leaves the intent in place; the get on the next line then consumes it.
        Ui.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        final Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
        assertEquals(login, next.getStringExtra("LOGIN"));
    }

    @Test
    public void registerRefusesATakenLoginAndLogsTheNewAccountIn() throws Exception {
        awaitMainMenu(submit("alice", "secret", REGISTER), "alice");
        // Using the typed password as the default makes a missing entry fail this check too.
        assertNotEquals("secret", saved().getString("PASSWORD", "secret")); // saved, and not as typed
        saved().edit().clear().commit(); // logged out, so that no saved login starts beside the next tries
        // Registering a login a second time with a different password must be refused with this
        // exact text.
        assertEquals("This login is already taken", Ui.snackbar(submit("alice", "other", REGISTER)));
        // A two-letter login counts as too short even when the password is acceptable.
        assertEquals("Login or password is too short", Ui.snackbar(submit("bo", "secret", REGISTER)));
    }

    @Test
    public void loginRefusesAnEmptyOrWrongPassword() throws Exception {
        // blockingGet waits until the account exists, so only the login itself goes through the
        // screen.
        ApiClient.getApi().register("alice", "secret").blockingGet();
        // An empty password gets its own message, separate from the one for a wrong password.
        assertEquals("Enter a password", Ui.snackbar(submit("alice", "", LOGIN)));
        assertEquals("Wrong login or password", Ui.snackbar(submit("alice", "wrong", LOGIN)));
        // The correct password still reaches MainMenu after two refused tries on the same screen.
        awaitMainMenu(submit("alice", "secret", LOGIN), "alice");
    }

    @Test
    public void savedCredentialsLogInAtStartUntilLogout() throws Exception {
        ApiClient.getApi().register("alice", "secret").blockingGet();
        awaitMainMenu(submit("alice", "secret", LOGIN), "alice");
        // A fresh LoginActivity with nothing typed must open MainMenu by itself, using the login
        // saved in the step before.
        awaitMainMenu(Robolectric.buildActivity(LoginActivity.class).setup().get(), "alice");

        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("LOGIN", "alice");
        final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Logout must remove the saved LOGIN and start LoginActivity again.
        settings.findViewById(R.id.logout_button).performClick();
        assertNull(saved().getString("LOGIN", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordRefusesAMismatchThenTheNewPasswordLogsIn() throws Exception {
        ApiClient.getApi().register("alice", "secret").blockingGet();
        // The saved login is written directly, so the test can check that a password change
        // removes it.
        saved().edit().putString("LOGIN", "alice").putString("PASSWORD", "secret").apply();
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("LOGIN", "alice");
        final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        Ui.type(settings, R.id.old_password_input, "secret");
        Ui.type(settings, R.id.new_password_input, "better");
        // The repeat differs from the new password by one letter, so the change must be refused
        // with the mismatch message.
        Ui.type(settings, R.id.repeat_password_input, "bettr");
        settings.findViewById(R.id.change_password_button).performClick();
        assertEquals("The new passwords differ", Ui.snackbar(settings));

        // Only the repeat field is retyped; the old and new fields keep their earlier text.
        Ui.type(settings, R.id.repeat_password_input, "better");
        settings.findViewById(R.id.change_password_button).performClick();
        // The activity finishing marks the change as done. Only then are the saved login and the
        // next activity checked.
        Ui.await(settings::isFinishing);
        assertNull(saved().getString("LOGIN", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // After the change, the old password is refused and the new one logs in.
        assertEquals("Wrong login or password", Ui.snackbar(submit("alice", "secret", LOGIN)));
        awaitMainMenu(submit("alice", "better", LOGIN), "alice");
    }
}
