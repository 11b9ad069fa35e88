/*
 * Exercises PopupHelper and three DispatchRunnable constructions directly, without any screen
 * flow. The popup test uses a LoginActivity only as a window and an anchor view. The dispatch test
 * builds a TaskQueue whose executor merely collects runnables, a one-row RecyclerView for a swipe,
 * and a ResultCallback that records whatever it receives.
 */
package com.dalvotec.tasktracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.popup.MenuModel;
import app.popup.PopupDismissListener;
import app.popup.PopupHelper;
import app.ui.TaskAdapter;

import com.dalvotec.tasktracker.Activities.LoginActivity;
import com.dalvotec.tasktracker.Answers.Task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import result.ResultCallback;
import swipe.RecyclerHelper;
import swipe.SwipeAnimation;
import tasktracker.dispatch.DispatchRunnable;
import worker.TaskQueue;
import worker.TaskScheduler;

/** The parts that nothing in the app calls yet: PopupHelper and DispatchRunnable's other kinds. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    @Test
    public void popupShowsTheMenuAndItsDismissalReachesTheListener() {
        // Any fully set-up activity would do; this one supplies a window and the login button as
        // an anchor.
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final MenuModel menu = new MenuModel(activity);
        menu.add("Edit");
        final List<Object> told = new ArrayList<>();
        final PopupHelper helper = new PopupHelper(0, activity, activity.findViewById(R.id.login_button), menu, false);
        // The clicked item and the dismissal both land in told, so their order can be checked.
        helper.callback = told::add;
        helper.dismissListener = new PopupDismissListener(helper) {
            @Override
            public void onDismiss() {
                told.add("dismissed");
            }
        };
        helper.show(10, 20, true, true);
        assertTrue(helper.isShowing());

        // Clicking position 0 picks the menu's only item. The popup must report that item first
        // and then dismiss itself.
        helper.popup.onItemClick(null, null, 0, 0);
        assertEquals("Edit", ((MenuItem) told.get(0)).getTitle().toString());
        assertEquals("dismissed", told.get(1));
        assertFalse(helper.isShowing());
    }

    @Test
    public void dispatchKindsFollowTheirRules() throws Exception {
        // Kind 5 runs the queue to its end, past a task that throws.
        final List<Runnable> dispatched = new ArrayList<>();
        // The executor only records runnables, so the test decides when the run happens, and it
        // happens on this thread.
        final TaskQueue queue = new TaskQueue(new TaskScheduler(dispatched::add, true));
        final List<String> ran = new ArrayList<>();
        queue.add(() -> ran.add("a"));
        queue.add(() -> {
            throw new IllegalStateException("b");
        });
        queue.add(() -> ran.add("c"));
        // Three adds give one dispatch: the first add starts the run and the other two wait in the
        // queue.
        assertEquals(1, dispatched.size());
        // Running that single runnable must carry out "a" and "c" in order, with b's exception
        // kept from reaching the test.
        dispatched.get(0).run();
        assertEquals(List.of("a", "c"), ran);

        // Kind 6 tells of the swipe only once every holder is finished, and re-posts itself till then.
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A real RecyclerView set as the activity's content, so layout binds a holder for row 0.
        final RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        final TaskAdapter adapter = new TaskAdapter();
        adapter.tasks = List.of(new Task(1, "", "Milk", "", ""));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Waits until layout has bound row 0, because the swipe animation needs its holder.
        Ui.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        final List<RecyclerView.ViewHolder> swiped = new ArrayList<>();
        final RecyclerHelper helper = new RecyclerHelper(list, swiped::add);
        final SwipeAnimation animation = new SwipeAnimation(list.findViewHolderForAdapterPosition(0));
        helper.animations.add(animation);
        // Run once by hand while the animation is unfinished. It must not report the swipe, but
        // post itself again to the main looper.
        new DispatchRunnable(helper, animation, 0).run();
        // Runs exactly one posted task, the re-post, while the animation is still unfinished.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(swiped.isEmpty());
        // Marking the animation finished lets a later re-posted run report it; idle runs
        // everything pending.
        animation.finished = true;
        shadowOf(Looper.getMainLooper()).idle();
        // The listener must receive exactly the finished animation's holder, once.
        assertEquals(List.of(animation.holder), swiped);

        // Any other kind delivers its Throwable to the callback as a failure.
        final IOException failure = new IOException("offline");
        final List<Object> outcome = new ArrayList<>();
        new DispatchRunnable(new ResultCallback() {
            @Override
            public void onResult(final Object value) {
                outcome.add(value);
            }

            @Override
            public void onError(final Throwable error) {
                outcome.add(error);
            }
        }, failure, 12).run();
        // Only the Throwable itself arrives, through onError, so outcome holds exactly that one
        // element.
        assertEquals(List.of(failure), outcome);
    }
}
