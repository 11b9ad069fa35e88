/*
 * Builds and caches the Retrofit client for the task server. Account calls (register, login,
 * changePassword) return RxJava Singles, while task calls return Retrofit Calls that the caller
 * enqueues. getApi builds the client on first use and rebuilds it whenever serverUrl no longer
 * matches the URL it was built for. Callbacks of enqueued calls are posted to the main looper, so
 * they may set LiveData values directly.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import com.dalvotec.tasktracker.Answers.StatusAnswer;
import com.dalvotec.tasktracker.Answers.Task;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/** The task server's client. */
public final class ApiClient {
    /** The task server's address: the system property tasktracker.server, else this machine. */
    public static String serverUrl = System.getProperty("tasktracker.server", "http://127.0.0.1:8080/");

    /**
     * The cached client, built by getApi; it is null until the first call.
     */
    private static Api api;
    /**
     * The serverUrl value the cached client was built with, which getApi compares to detect a
     * changed address.
     */
    private static String apiUrl;

    private ApiClient() {
    }

    /** The calls of the task server. Task calls carry the account's login and password. */
    public interface Api {
        @FormUrlEncoded
        @POST("register")
        Single<StatusAnswer> register(@Field("login") String login, @Field("password") String password);

        @FormUrlEncoded
        @POST("login")
        Single<StatusAnswer> login(@Field("login") String login, @Field("password") String password);

        @FormUrlEncoded
        @POST("change_password")
        Single<StatusAnswer> changePassword(@Field("old_password") String oldPassword, @Field("login") String login,
                                            @Field("new_password") String newPassword);

        /**
         * Headers carry the credentials on every task request, because these calls keep no session
         * between them.
         */
        @GET("tasks")
        Call<List<Task>> getTasks(@Header("login") String login, @Header("password") String password);

        @GET("tasks/{id}")
        Call<Task> getTask(@Header("login") String login, @Header("password") String password, @Path("id") long id);

        @POST("tasks")
        Call<StatusAnswer> addTask(@Header("login") String login, @Header("password") String password, @Body Task task);

        @PUT("tasks")
        Call<StatusAnswer> updateTask(@Header("login") String login, @Header("password") String password, @Body Task task);

        @DELETE("tasks/{id}")
        Call<StatusAnswer> deleteTask(@Header("login") String login, @Header("password") String password, @Path("id") long id);
    }

    public static synchronized Api getApi() {
        // If serverUrl was reassigned after the last build, this test fails and a new client is
        // built. Because the method is synchronized, two threads can't build two clients at once.
        // Retrofit rejects a base URL whose path doesn't end in "/".
        if (api == null || !serverUrl.equals(apiUrl)) {
            final Handler mainThread = new Handler(Looper.getMainLooper());
            api = new Retrofit.Builder()
                    .baseUrl(serverUrl)
                    // Callbacks touch views and LiveData: they run on the main thread.
                    .callbackExecutor(mainThread::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
            // Record the address only after the build succeeds, so a failed build is tried again
            // on the next call.
            apiUrl = serverUrl;
        }
        return api;
    }
}
