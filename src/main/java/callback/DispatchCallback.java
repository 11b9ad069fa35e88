/*
 * One class serves two roles, chosen by the caller through target's type. As a Retrofit Callback,
 * target must be a TaskViewModel: success sets taskSaved, and anything else sets error. As a
 * LiveData Observer, target must be a MainMenuSearchWatcher, and each change is passed to a new
 * MainMenuObserver of kind 4.
 */
package callback;

import androidx.lifecycle.Observer;

import app.ui.MainMenuObserver;
import app.ui.MainMenuSearchWatcher;

import com.dalvotec.tasktracker.Answers.StatusAnswer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.TaskViewModel;

/**
 * Kind 8: the server's answer to a new task, handed to the TaskViewModel target. Kind 4: the
 * database's task list, shown by a MainMenuObserver on the menu of the MainMenuSearchWatcher target.
 */
public final class DispatchCallback implements Callback, Observer {
    public final int kind;
    public final Object target;

    public DispatchCallback(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        // The cast throws ClassCastException if this instance was built with a non-TaskViewModel
        // target.
        final TaskViewModel viewModel = (TaskViewModel) target;
        final StatusAnswer answer = (StatusAnswer) response.body();
        // A null body, as with a non-2xx reply, also goes to error. A reply of HTTP 500 gives
        // "adding the task failed: HTTP 500".
        if (answer != null && answer.getStatus().equals("ok")) {
            viewModel.taskSaved.setValue(true);
        } else {
            viewModel.error.setValue("adding the task failed: HTTP " + response.code());
        }
    }

    @Override
    public final void onFailure(final Call call, final Throwable t) {
        ((TaskViewModel) target).error.setValue(t.toString());
    }

    @Override
    public final void onChanged(final Object object) {
        // Creates a fresh MainMenuObserver for each change instead of keeping one.
        new MainMenuObserver(((MainMenuSearchWatcher) target).menu, 4).onChanged(object);
    }
}
