/*
 * loadTasks queues a Retrofit call for one account's tasks. It routes the outcome into one of two
 * LiveData fields: the list when the response succeeds with a body, otherwise an error text.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import api.ApiClient;

import com.dalvotec.tasktracker.Answers.Task;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** An account's tasks on the task server. */
public class TaskListViewModel extends AndroidViewModel {
    public final MutableLiveData<List<Task>> taskList = new MutableLiveData<>();
    /** The text of a load that failed. */
    public final MutableLiveData<String> error = new MutableLiveData<>();

    public TaskListViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadTasks(String login, String password) {
        // enqueue runs the request in the background. On Android, Retrofit delivers these
        // callbacks on the main thread, which setValue requires.
        ApiClient.getApi().getTasks(login, password).enqueue(new Callback<List<Task>>() {
            @Override
            public void onResponse(Call<List<Task>> call, Response<List<Task>> response) {
                // A successful status with no body also counts as a failure and is reported with
                // its code, for example "loading tasks failed: HTTP 204".
                if (response.isSuccessful() && response.body() != null) {
                    taskList.setValue(response.body());
                } else {
                    error.setValue("loading tasks failed: HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<List<Task>> call, Throwable t) {
                // Network and conversion failures land here. The text is the Throwable's class
                // name followed by its message.
                error.setValue(t.toString());
            }
        });
    }
}
