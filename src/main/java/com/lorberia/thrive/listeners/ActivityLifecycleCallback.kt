package com.lorberia.thrive.listeners

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Registered by the application; counts started activities, so the app is in the foreground
 * while at least one of its activities is started.
 */
class ActivityLifecycleCallback : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (startedActivities > 0) {
            startedActivities--
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @Volatile
        private var startedActivities = 0

        @JvmStatic
        fun isApplicationInForeground(): Boolean = startedActivities > 0
    }
}
