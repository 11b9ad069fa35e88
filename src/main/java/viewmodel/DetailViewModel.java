/*
 * Holds state only: three public MutableLiveData fields that start with no value, and no methods
 * besides the constructor. Every write comes from outside this class.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalvotec.tasktracker.Answers.Task;

/** The task being edited and the state of its save. */
public class DetailViewModel extends AndroidViewModel {
    /**
     * Starts unset, so observers receive nothing until a Task is set.
     */
    public final MutableLiveData<Task> task = new MutableLiveData<>();
    /** True once the change is saved. */
    public final MutableLiveData<Boolean> taskSaved = new MutableLiveData<>();
    /** The text of a load or save that failed. */
    public final MutableLiveData<String> error = new MutableLiveData<>();

    public DetailViewModel(@NonNull Application application) {
        super(application);
    }
}
