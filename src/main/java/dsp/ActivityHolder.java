/*
 * Tracks the app's foreground activity. Creation and resume replace the held reference,
 * destruction clears it when it is the held one, and getCurrentActivity reads it. It only sees
 * events after it has been registered as the Application's lifecycle callbacks.
 */
package dsp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the app's current (last resumed) Activity, from the app's lifecycle callbacks.
 */
public class ActivityHolder implements Application.ActivityLifecycleCallbacks {
    private static final ActivityHolder INSTANCE = new ActivityHolder();

    /**
     * Held weakly, so the activity can still be collected. getCurrentActivity then returns null.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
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
        // Compares identity, so if an older activity is destroyed after a newer one resumed, the
        // newer one stays held.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
