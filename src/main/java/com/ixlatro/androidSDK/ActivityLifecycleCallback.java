/*
 * Bridges Android's Application.ActivityLifecycleCallbacks to the SDK's narrower ActivityCallbacks
 * interface. The one platform listener that register attaches reads the static activityCallbacks
 * field again on each event, so a receiver set before or after register is used from the next
 * event on. Stopped and save-instance-state events are dropped, and the Bundle passed to the
 * created event is not forwarded. Both static methods lock on the class.
 */
package com.ixlatro.androidSDK;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Forwards the application's activity lifecycle to the SDK. register is done once per process; the
 * receiver set by initActivityLifecycle can be replaced at any time, and the latest one gets the
 * calls.
 */
public class ActivityLifecycleCallback {
    /**
     * Becomes true only after the platform listener is attached, and no code here sets it back to
     * false.
     */
    public static boolean registered = false;
    /**
     * Stays null until initActivityLifecycle runs, and each forwarded event checks for null, so
     * events that arrive before then are dropped.
     */
    private static ActivityCallbacks activityCallbacks;

    /**
     * Has no stopped or save-state method, so those platform events have nowhere to go.
     */
    public interface ActivityCallbacks {
        void onActivityCreated(Activity activity);

        void onActivityStarted(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityDestroy(Activity activity);
    }

    public static synchronized void initActivityLifecycle(ActivityCallbacks callbacks) {
        activityCallbacks = callbacks;
    }

    /**
     * Only the first call's Application gets the listener; later calls return at once, even with a
     * different Application.
     */
    public static synchronized void register(Application application) {
        if (registered) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activityCallbacks != null) activityCallbacks.onActivityCreated(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (activityCallbacks != null) activityCallbacks.onActivityStarted(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activityCallbacks != null) activityCallbacks.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activityCallbacks != null) activityCallbacks.onActivityPaused(activity);
            }

            // Stopped and save-state events have no matching ActivityCallbacks method, so these
            // bodies are left empty.
            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The platform's onActivityDestroyed is passed on as the differently named
                // onActivityDestroy.
                if (activityCallbacks != null) activityCallbacks.onActivityDestroy(activity);
            }
        });
        // Set while the class lock is held, so a second register call waits for the first and then
        // returns early.
        registered = true;
    }
}
