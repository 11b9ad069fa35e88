/*
 * Holds state only: two public MutableLiveData fields, both unset at first, which this class never
 * writes itself.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/** The state of a new task being saved. */
public class TaskViewModel extends AndroidViewModel {
    /** True once the task is saved. */
    public final MutableLiveData<Boolean> taskSaved = new MutableLiveData<>();
    /** The text of a save that failed. */
    public final MutableLiveData<String> error = new MutableLiveData<>();

    public TaskViewModel(@NonNull Application application) {
        super(application);
    }
}
