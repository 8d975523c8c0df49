package com.lorberia.thrive.helpers;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Answers questions about what of this app is running.
 */
public class AppUsageTracker {

    /**
     * True when a service of the given class is running in this app.
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
