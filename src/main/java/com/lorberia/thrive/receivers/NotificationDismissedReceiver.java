package com.lorberia.thrive.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorberia.thrive.helpers.AnalyticsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Receiver handles all the dismissed notifications.
 *  When a notification is dismissed,
 *  an analytics event is tracked
 */
public class NotificationDismissedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //tracks indicated notification is dismissed
        if("com.lorberia.thrive.notification_dismissed".equals(intent.getAction())){

            // A missing string extra reads as null and goes into the event map as null.
            String notificationAction = intent.getExtras().getString("com.lorberia.thrive.notificationAction");
            // A missing id extra reads as 0, which is Bundle.getInt's default.
            int notificationId = intent.getExtras().getInt("com.lorberia.thrive.notificationId");
            String notificationTitle = intent.getExtras().getString("com.lorberia.thrive.notificationTitle");
            trackNotificationDismissedEvent(context,notificationAction,notificationId,notificationTitle);
        }
    }

    /**
     * Tracks action that notification dismissed
     * @param context receiver context
     * @param notificationType type of the dismissed notification
     * @param notificationId Id of the notification
     * @param notificationText Title of the notification
     */
    private void trackNotificationDismissedEvent(Context context,String notificationType,int notificationId,String notificationText) {
        // Any exception while building or sending the event is swallowed, so analytics failures do
        // not propagate out of onReceive.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("notificationType", notificationType);
            map.put("notificationId", notificationId);
            map.put("notificationText", notificationText);
            AnalyticsManager.track("uA_notificationDismissed", map);
        } catch (Exception ex) {

        }
    }
}
