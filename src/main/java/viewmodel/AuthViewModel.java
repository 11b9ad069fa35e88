/*
 * login sends the credentials through ApiClient's RxJava call and switches delivery to the main
 * thread. It then hands the outcome to two AuthResultConsumer instances, both holding this
 * ViewModel. Every subscription joins disposables, which onCleared disposes so no answer reaches a
 * cleared ViewModel.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import api.ApiClient;

import com.dalvotec.tasktracker.Answers.StatusAnswer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import presentation.AuthResultConsumer;

/** Log in and register against the task server. */
public class AuthViewModel extends AndroidViewModel {
    /** The login answer. */
    public final MutableLiveData<StatusAnswer> loginAnswer = new MutableLiveData<>();
    /** The text of a login call that failed. */
    public final MutableLiveData<String> loginError = new MutableLiveData<>();
    /** The register answer. */
    public final MutableLiveData<StatusAnswer> registerAnswer = new MutableLiveData<>();
    /** The text of a register call that failed. */
    public final MutableLiveData<String> registerError = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public AuthViewModel(@NonNull Application application) {
        super(application);
    }

    public void login(String login, String password) {
        disposables.add(ApiClient.getApi().login(login, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthResultConsumer(this, 0), new AuthResultConsumer(this, 1)));
    }

    @Override
    protected void onCleared() {
        // dispose rather than clear. Once disposed, the CompositeDisposable also disposes anything
        // added later straight away.
        disposables.dispose();
    }
}
