/*
 * Helpers that poll instead of waiting on callbacks. await() runs queued main-looper work and
 * retries a condition every 10 ms until it holds or 10 s pass. snackbar() uses await() to wait for
 * a snackbar, read it and remove it, and type() sets a field's text directly.
 */
package com.dalvotec.tasktracker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

/** Drives the screens as a user would: waits for the app's threads and reads what is shown. */
final class Ui {
    private Ui() {
    }

    /** Runs the main looper until the condition holds, 10 s at most. */
    static void await(final BooleanSupplier condition) throws InterruptedException {
        final long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            // Runs whatever has been posted to the main looper so far, so results handed over from
            // other threads reach the views before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails the test once the deadline has passed and the latest check was still false.
            assertTrue("condition not reached in 10 s", System.nanoTime() < end);
            Thread.sleep(10);
        }
    }

    /**
     * The text of the snackbar the activity shows, once it shows one. The snackbar is then taken off
     * the screen: a later one shows at once instead of waiting in the queue, where it is held only
     * weakly and a garbage collection would drop it.
     */
    static String snackbar(final Activity activity) throws InterruptedException {
        final View decor = activity.getWindow().getDecorView();
        final int id = com.google.android.material.R.id.snackbar_text;
        await(() -> decor.findViewById(id) != null);
        final TextView text = decor.findViewById(id);
        // snackbar_text sits inside the snackbar's content layout, which sits inside the bar, so
        // two steps up reach the view to remove.
        final View bar = (View) text.getParent().getParent();
        ((ViewGroup) bar.getParent()).removeView(bar);
        shadowOf(Looper.getMainLooper()).idle();
        return text.getText().toString();
    }

    /**
     * Sets the text straight on the view, with no key events and no change of focus.
     */
    static void type(final Activity activity, final int id, final String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
