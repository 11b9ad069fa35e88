/*
 * Boots the app under Robolectric the way a launcher would and turns its first screen into one
 * line per visible leaf view. launch() finds the launcher activity from the package's launch
 * intent and brings it up. describe() then walks the content view depth-first, so the list follows
 * layout order. start() only prints the list, while StartTest compares it with the expected lines.
 */
package com.dalvotec.tasktracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app here, with Robolectric as its host: the launcher's intent opens the first screen,
 * whose visible views are printed. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        launch().forEach(System.out::println);
    }

    /** Starts the launcher activity as the launcher would; returns its visible views and texts. */
    static List<String> launch() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest has no launcher activity, and the next line then fails
        // with a NullPointerException.
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        final Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the views are those of the screen once it has fully come up.
        final Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        final List<String> shown = new ArrayList<>();
        describe(activity.findViewById(android.R.id.content), shown);
        return shown;
    }

    private static void describe(final View view, final List<String> shown) {
        // An invisible or gone group drops its whole subtree, not just itself.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), shown);
            }
        } else {
            // A view with no id gets an empty name, which leaves two spaces between the class name
            // and the quoted text.
            final String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            final TextView text = view instanceof TextView ? (TextView) view : null;
            // For example, an EditText with id login_input, no text and hint Login gives
            // AppCompatEditText login_input "" hint "Login". The hint part appears only when a
            // hint is set.
            shown.add(view.getClass().getSimpleName() + " " + name
                    + (text == null ? "" : " \"" + text.getText() + "\"")
                    + (text == null || text.getHint() == null ? "" : " hint \"" + text.getHint() + "\""));
        }
    }
}
