/*
 * Robolectric tests of the offline path. Before each test, TaskRepository's singleton is reset,
 * and the offline button on LoginActivity starts the MainMenu under test. Tasks are added through
 * AddNewTask as a user would. Checks read both the list adapter and the rows returned by TaskDao.
 * The list updates asynchronously, so every check on it waits with Ui.await instead of asserting
 * at once.
 */
package com.dalvotec.tasktracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.TaskSwipeCallback;

import com.dalvotec.tasktracker.Activities.AddNewTask;
import com.dalvotec.tasktracker.Activities.EditTask;
import com.dalvotec.tasktracker.Activities.LoginActivity;
import com.dalvotec.tasktracker.Activities.MainMenu;
import com.dalvotec.tasktracker.Answers.Task;
import com.dalvotec.tasktracker.Api.TaskDao;
import com.dalvotec.tasktracker.Api.TaskRepository;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Offline mode: the task list in the phone's database. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {
    private MainMenu menu;
    private TaskDao dao;

    @Before
    public void goOffline() throws Exception {
        // Each test has a new app and data folder: it needs a new database, not the last test's.
        final Field instance = TaskRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Kept so tests can read rows directly, apart from any screen.
        dao = TaskRepository.getInstance(RuntimeEnvironment.getApplication()).taskDao();

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.offline_button).performClick();
        // MainMenu is built from the very intent that the offline button started, extras included.
        menu = Robolectric.buildActivity(MainMenu.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** The database's rows, read off the main thread as Room asks. */
    private List<Task> rows() {
        // A one-element array, because the lambda can only write through an effectively final
        // reference.
        final List<Task>[] rows = new List[1];
        final Thread reader = new Thread(() -> rows[0] = dao.getAll());
        reader.start();
        try {
            // join waits for the read to end and makes the write to rows[0] visible to this
            // thread.
            reader.join();
        } catch (InterruptedException e) {
            // An interruption becomes an AssertionError, so the test fails instead of returning a
            // missing result.
            throw new AssertionError(e);
        }
        return rows[0];
    }

    /** Adds a task through the add screen, as the add button opens it. */
    private void add(final String name, final String description) throws Exception {
        // The add button starts AddNewTask; the test builds that activity itself from the started
        // intent.
        menu.findViewById(R.id.add_button).performClick();
        final AddNewTask add = Robolectric.buildActivity(AddNewTask.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        Ui.type(add, R.id.name, name);
        Ui.type(add, R.id.description, description);
        add.findViewById(R.id.submit_button).performClick();
        // The add screen finishing marks the save as done before the caller checks anything.
        Ui.await(add::isFinishing);
    }

    @Test
    public void addedTaskIsStoredAndShownInTheList() throws Exception {
        add("Milk", "two litres");
        // The list fills asynchronously, so the count is awaited rather than asserted.
        Ui.await(() -> menu.taskAdapter.getItemCount() == 1);
        assertEquals("Milk", rows().get(0).getTaskName());
        final RecyclerView list = menu.findViewById(R.id.task_list);
        Ui.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Both the stored name in the database and the description bound on screen are checked.
        assertEquals("two litres", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.description)).getText());
    }

    @Test
    public void editChangesTheStoredTask() throws Exception {
        add("Milk", "two litres");
        Ui.await(() -> menu.taskAdapter.getItemCount() == 1);
        final RecyclerView list = menu.findViewById(R.id.task_list);
        Ui.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        final EditTask edit = Robolectric.buildActivity(EditTask.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        // Waits for the name field to show the loaded task before retyping it.
        Ui.await(() -> ((TextView) edit.findViewById(R.id.name)).getText().toString().equals("Milk"));
        Ui.type(edit, R.id.name, "Oat milk");
        // Picker months count from 0, so month 11 is December and the stored date reads
        // 24.12.2027.
        edit.onDateSet(null, 2027, 11, 24);
        edit.findViewById(R.id.submit_button).performClick();
        Ui.await(edit::isFinishing);
        // Waits on the adapter rather than the database, so the list must have taken the change
        // too.
        Ui.await(() -> ((Task) menu.taskAdapter.tasks.get(0)).getTaskName().equals("Oat milk"));
        assertEquals("24.12.2027", rows().get(0).getTaskDate());
    }

    @Test
    public void swipeDeletesTheRow() throws Exception {
        add("Milk", "two litres");
        add("Bread", "rye");
        Ui.await(() -> menu.taskAdapter.getItemCount() == 2);
        final RecyclerView list = menu.findViewById(R.id.task_list);
        Ui.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The name at position 0 is read first, because the list order is not asserted.
        final String swiped = ((Task) menu.taskAdapter.tasks.get(0)).getTaskName();
        // onSwiped is called directly with a RIGHT swipe, so no touch gesture is needed.
        new TaskSwipeCallback(menu, 0).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.RIGHT);
        Ui.await(() -> rows().size() == 1);
        Ui.await(() -> menu.taskAdapter.getItemCount() == 1);
        // The remaining row must be the other task, whichever order the list had.
        assertNotEquals(swiped, rows().get(0).getTaskName());
    }

    @Test
    public void searchFiltersAndEmptyReloadsTheDatabase() throws Exception {
        add("Milk", "two litres");
        add("Bread", "rye");
        Ui.await(() -> menu.taskAdapter.getItemCount() == 2);
        // Lowercase "bread" still finds "Bread", so the filter ignores case.
        Ui.type(menu, R.id.search_input, "bread");
        Ui.await(() -> menu.taskAdapter.getItemCount() == 1);
        assertEquals("Bread", ((Task) menu.taskAdapter.tasks.get(0)).getTaskName());
        // Emptying the field must bring back both tasks.
        Ui.type(menu, R.id.search_input, "");
        Ui.await(() -> menu.taskAdapter.getItemCount() == 2);
    }
}
