/*
 * Process-wide singleton that starts app services and builds the alarm broadcast intent.
 * getInstance keeps the Context passed on the first call and ignores the argument on later calls.
 * startService does nothing when the service is already running and otherwise picks the start call
 * by Android version; the recurring variants simply delegate to the plain start and stop methods.
 */
package com.lorberia.thrive.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lorberia.thrive.helpers.AppUsageTracker;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.receivers.AlarmReceiver;

public class ServiceUtils {

    private static ServiceUtils serviceUtils;
    public static PendingIntent alarmIntent;
    private Context context;
    private int REQUEST_CODE = 1;

    private ServiceUtils(Context mContext) {
        this.context = mContext;
    }

    synchronized public static ServiceUtils getInstance(Context mContext) {
        if (serviceUtils == null)
            serviceUtils = new ServiceUtils(mContext);
        return serviceUtils;
    }

    /**
     * On Android 8.0 (API 26) and newer, a service started with startForegroundService must call
     * startForeground soon after it starts, which the platform enforces.
     */
    public void startService(Class<?> clazz, String action) {
        if (AppUsageTracker.isServiceRunning(context, clazz)) return;
        Intent intent = new Intent(context, clazz);
        intent.setAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public final void stopService(Class<?> clazz, String action) {

    }

    public void startRecurringService(Class<?> clazz, String action) {
        startService(clazz, action);
    }

    public void stopRecurringService(Class<?> clazz, String action, PendingIntent intent) {
        stopService(clazz, action);
    }

    /**
     * The PendingIntent is cached in the static alarmIntent with request code 1; once created, the
     * action passed on later calls has no effect on the returned intent.
     */
    private PendingIntent getRunIntent(String action) {
        if (alarmIntent == null) {
            Intent i = new Intent(context, AlarmReceiver.class);
            i.setAction(action);
            alarmIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, i, Utils.getPendingIntentFlags(true));
        }
        return alarmIntent;
    }

    public void removeAlarms(String action) {
    }

    public void setupAlarmOnServiceDestroy(String action) {
    }

}
