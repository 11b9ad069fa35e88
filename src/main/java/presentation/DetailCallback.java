/*
 * Sends Retrofit results for the edit screen into the DetailViewModel: the loaded Task, a saved
 * flag or an error text.
 */
package presentation;

import com.dalvotec.tasktracker.Answers.StatusAnswer;
import com.dalvotec.tasktracker.Answers.Task;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.DetailViewModel;

/** The server's answer to a task's change (kind 0) or to the load of the task (kind 1). */
public final class DetailCallback implements Callback {
    public final DetailViewModel viewModel;
    public final int kind;

    public DetailCallback(final DetailViewModel viewModel, final int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        // Retrofit gives a null body for non-2xx replies, which is handled first.
        final Object body = response.body();
        if (body == null) {
            // A 404 reply, for example, yields "the task server answered HTTP 404".
            viewModel.error.setValue("the task server answered HTTP " + response.code());
        } else if (kind == 1) {
            // Kind 1 expects a Task body; every other kind is read as a StatusAnswer.
            viewModel.task.setValue((Task) body);
        } else if (((StatusAnswer) body).getStatus().equals("ok")) {
            viewModel.taskSaved.setValue(true);
        } else {
            // A status of "not_found" would show "saving the task failed: not_found".
            viewModel.error.setValue("saving the task failed: " + ((StatusAnswer) body).getStatus());
        }
    }

    @Override
    public final void onFailure(final Call call, final Throwable t) {
        viewModel.error.setValue(t.toString());
    }
}
