/*
 * Checks that a fresh start shows the login screen: launch() must return exactly these five leaf
 * views in layout order, with empty inputs and their hints, so any added, hidden, renamed or
 * reordered view fails the test.
 */
package com.dalvotec.tasktracker;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsTheLoginScreen() throws Exception {
        final List<String> shown = StartApp.launch();
        assertEquals(List.of(
                "AppCompatEditText login_input \"\" hint \"Login\"",
                "AppCompatEditText password_input \"\" hint \"Password\"",
                "MaterialButton login_button \"Log in\"",
                "MaterialButton register_button \"Register\"",
                "MaterialButton offline_button \"Offline mode\""), shown);
    }
}
