/*
 * Every lifecycle hook here has an empty body, so registering this object changes no activity's
 * behaviour. The only state is the public recreatingToken, which other code writes and reads.
 */
package tasktracker.dispatch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered on the Application while an activity is recreated; DispatchRunnable kind 0 hands it the
 * recreating token and kind 1 unregisters it.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Untyped and public. It stays null until something outside assigns it.
     */
    public Object recreatingToken;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
