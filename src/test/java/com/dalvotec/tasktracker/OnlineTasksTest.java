/*
 * Robolectric tests of MainMenu against a TaskServer. Before each test, an account with two tasks
 * is created through ApiClient, and MainMenu is built with that account's credentials. Each test
 * then works one screen or control: AddNewTask, EditTask, a swipe callback or the search field. It
 * checks either the shown views or the server's stored tasks, read through server.tasks by field
 * name.
 */
package com.dalvotec.tasktracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import app.ui.TaskSwipeCallback;

import com.dalvotec.tasktracker.Activities.AddNewTask;
import com.dalvotec.tasktracker.Activities.EditTask;
import com.dalvotec.tasktracker.Activities.MainMenu;
import com.dalvotec.tasktracker.Answers.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import taskserver.TaskServer;

/** The task list of an account on the task server's stand-in: list, add, edit, delete, search. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTasksTest {
    private TaskServer server;
    private MainMenu menu;

    @Before
    public void logIn() throws Exception {
        server = new TaskServer(0);
        ApiClient.serverUrl = server.url();
        // blockingGet waits for the registration before tasks are added for that account.
        ApiClient.getApi().register("bob", "secret").blockingGet();
        // execute() is Retrofit's blocking call, so both tasks exist before MainMenu loads. The
        // second task has an empty date and time.
        ApiClient.getApi().addTask("bob", "secret", new Task(1, "1.2.2027", "Milk", "two litres", "9:30")).execute();
        ApiClient.getApi().addTask("bob", "secret", new Task(2, "", "Bread", "rye", "")).execute();
        menu = Robolectric.buildActivity(MainMenu.class, MainMenu.createIntent(RuntimeEnvironment.getApplication(), "bob", "secret"))
                .setup().get();
        // The list loads asynchronously; every test starts only once both tasks are shown.
        Ui.await(() -> menu.taskAdapter.getItemCount() == 2);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private RecyclerView list() {
        return menu.findViewById(R.id.task_list);
    }

    /**
     * Waits for the row to be bound before reading one of its TextViews as a string.
     */
    private String shown(final int position, final int id) throws Exception {
        Ui.await(() -> list().findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list().findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheAccountsTasks() throws Exception {
        assertEquals("Milk", shown(0, R.id.name));
        assertEquals("two litres", shown(0, R.id.description));
        // The date and time share one view, joined by a single space.
        assertEquals("1.2.2027 9:30", shown(0, R.id.date_time_text));
    }

    @Test
    public void addRefusesAnEmptyNameThenSendsTheTask() throws Exception {
        menu.findViewById(R.id.add_button).performClick();
        final Intent intent = shadowOf(menu).getNextStartedActivity();
        final AddNewTask add = Robolectric.buildActivity(AddNewTask.class, intent).setup().get();
        // Pressed with nothing typed, so the empty-name check is met first.
        add.findViewById(R.id.submit_button).performClick();
        assertEquals("Enter a task name", Ui.snackbar(add));

        Ui.type(add, R.id.name, "Eggs");
        // Month 0 is January. Days and months carry no leading zero, so the button reads 5.1.2027.
        add.onDateSet(null, 2027, 0, 5);
        add.onTimeSet(null, 8, 15);
        assertEquals("5.1.2027", ((TextView) add.findViewById(R.id.date_button)).getText().toString());
        add.findViewById(R.id.submit_button).performClick();
        Ui.await(add::isFinishing);
        // Index 2 is the new task, after the two added in logIn.
        assertEquals("5.1.2027", server.tasks("bob").get(2).get("taskDate").getAsString());

        // onResume is called directly to make MainMenu fetch again; the count of 3 then comes from
        // the server.
        menu.onResume();
        Ui.await(() -> menu.taskAdapter.getItemCount() == 3);
    }

    @Test
    public void editSendsTheChangedTask() throws Exception {
        // Row 1 is Bread, the task with an empty date and time.
        list().findViewHolderForAdapterPosition(1).itemView.performClick();
        final EditTask edit = Robolectric.buildActivity(EditTask.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        Ui.await(() -> ((TextView) edit.findViewById(R.id.name)).getText().toString().equals("Bread"));
        Ui.type(edit, R.id.name, "White bread");
        edit.onTimeSet(null, 18, 5);
        edit.findViewById(R.id.submit_button).performClick();
        Ui.await(edit::isFinishing);
        assertEquals("White bread", server.tasks("bob").get(1).get("taskName").getAsString());
        // Minutes are not zero-padded, so 18:05 is stored as "18:5".
        assertEquals("18:5", server.tasks("bob").get(1).get("taskTime").getAsString());
    }

    @Test
    public void swipeDeletesTheTaskOnTheServer() throws Exception {
        final RecyclerView.ViewHolder card = list().findViewHolderForAdapterPosition(0);
        // onSwiped is called directly on row 0's holder, so no touch gesture is needed.
        new TaskSwipeCallback(menu, 1).onSwiped(card, ItemTouchHelper.LEFT);
        Ui.await(() -> menu.taskAdapter.getItemCount() == 1);
        // The server, not just the list, must have lost the task, leaving only Bread.
        assertEquals(1, server.tasks("bob").size());
        assertEquals("Bread", server.tasks("bob").get(0).get("taskName").getAsString());
    }

    @Test
    public void searchFindsByNameOrDescriptionAndEmptyRestores() throws Exception {
        // Uppercase "MILK" matches "Milk", so the search ignores case.
        Ui.type(menu, R.id.search_input, "MILK");
        Ui.await(() -> menu.taskAdapter.getItemCount() == 1);
        assertEquals("Milk", shown(0, R.id.name));
        // "Rye" matches only Bread's description, so the search also looks at descriptions.
        Ui.type(menu, R.id.search_input, "Rye");
        // Waits on both the count and the name, because the count is already 1 from the previous
        // search.
        Ui.await(() -> menu.taskAdapter.getItemCount() == 1 && ((Task) menu.taskAdapter.tasks.get(0)).getTaskName().equals("Bread"));
        Ui.type(menu, R.id.search_input, "");
        Ui.await(() -> menu.taskAdapter.getItemCount() == 2);
    }
}
