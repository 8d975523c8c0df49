/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. onMessageReceived turns a
 * payload's notification block into a local notification, turns data messages tagged REMINDER into
 * reminder notifications with an analytics event, and hands Intercom pushes to the Intercom
 * client. onNewToken sends a new token to Intercom and, when it differs from the one saved under
 * the FCM_TOKEN preference, writes it into this device's channel record through ChannelStore,
 * creating the record if none exists. The preference is set only inside the store's completion
 * callbacks, so until a write completes the saved token stays old and the next token callback
 * syncs again.
 */
package com.lorberia.thrive.service;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.helpers.AtomNotificationManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.Channel;
import com.lorberia.thrive.models.accounts.ChannelStatus;
import com.lorberia.thrive.store.SharedPrefManager;
import com.lorberia.thrive.store.user.ChannelStore;

import io.intercom.android.sdk.push.IntercomPushClient;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CustomFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Channel id used for every reminder notification built in sendReminderNotification.
     */
    public static String REMINDER_CHANNEL_ID = "reminder_notification";

    private ChannelStore channelStore;
    /**
     * One client per service instance, used both to recognise and handle pushes and to upload
     * tokens.
     */
    private final IntercomPushClient intercomPushClient = new IntercomPushClient();

    public CustomFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        try {
            Map<String, String> data = message.getData();
            if(data.size() > 0) {
                String deliveryId = data.get("CIO-Delivery-ID");
                String deliveryToken = data.get("CIO-Delivery-Token");
            }
            // The branches are independent, so one message can produce a plain notification, a
            // reminder and an Intercom push at once.
            if (message.getNotification() != null) {
                RemoteMessage.Notification notification = message.getNotification();

                handleNotification(notification);
            }
            // A reminder needs a data message whose tag is exactly "REMINDER"; messages with no
            // tag skip this branch.
            if (!Utils.isEmpty(data.get("tag")) && "REMINDER".equals(data.get("tag"))) {
                sendReminderNotification(message.getData());
            }

            if (intercomPushClient.isIntercomPush(data)) {
                intercomPushClient.handlePush(getApplication(), data);
            }

        } catch (Error e) {
            CrashLogger.INSTANCE.logMessage("Failed to Parse and Display Notification");
        }
    }

    /**
     * Creates a notification from the received FCM notification payload.
     */
    private void handleNotification(RemoteMessage.Notification notification) {
        // The notification id is the current time in milliseconds truncated to an int, so
        // notifications posted at different milliseconds normally get different ids and don't
        // replace one another.
        AtomNotificationManager.sendNotification(this, AtomNotificationManager.createNotification(this, notification.getTitle(),
                notification.getBody(), notification.getChannelId(), false), (int) System.currentTimeMillis());
    }

    /**
     * The id field must parse as a decimal integer; it is used both as the notification id and in
     * the tracking event, so a later reminder with the same id replaces the shown one, and
     * persistent is true only for the text "true" in any case.
     */
    private void sendReminderNotification(Map<String, String> data) {
        AtomNotificationManager.sendNotification(this,
                AtomNotificationManager.createNotification(this,
                        data.get("title"),
                        data.get("body"),
                        REMINDER_CHANNEL_ID,
                        Boolean.parseBoolean(data.get("persistent")),
                        data.get("action"),
                        Integer.parseInt(data.get("id"))),
                Integer.parseInt(data.get("id")));
        // Tracking runs after the notification is posted and any exception is dropped, so
        // analytics can't stop delivery.
        try {
            trackNotificationDelivered(data.get("action"),
                    data.get("title"),
                    Integer.parseInt(data.get("id")));
        } catch (Exception ignored) {
        }
    }

    private void trackNotificationDelivered(String notificationType, String notificationText, int notificationId) {
        try {

            Map<String, Object> params = new HashMap<>();
            params.put("notificationType", notificationType);
            params.put("notificationId", notificationId);
            params.put("notificationText", notificationText);

            AnalyticsManager.track("sR_notificationDelivered", params);
        } catch (Exception ignored) {
        }
    }

    /**
     * True when no token is stored or the stored one differs; for example, stored "a" and new "b"
     * gives true, stored "a" and new "a" gives false.
     */
    private boolean isFCMTokenSyncToServerRequired(String deviceToken) {
        SharedPrefManager sharedPrefManager = SharedPrefManager.getInstance();
        String tokenFromPreference = sharedPrefManager.getString(this, "FCM_TOKEN");
        if (tokenFromPreference == null
                || !tokenFromPreference.equals(deviceToken)) {
            return true;
        }

        return false;
    }

    @Override
    public void onNewToken(final String deviceToken) {
        channelStore = ChannelStore.getInstance();
        final CustomFirebaseMessagingService context = this;
        final SharedPrefManager sharedPrefManager = SharedPrefManager.getInstance();
        String androidID = Utils.getAndroidID(this);

        // Without a signed-in Firebase user nothing is sent, neither to Intercom nor to the
        // channel store.
        if (Utils.isNull(FirebaseAuth.getInstance().getUid())) {
            return;
        }

        // Intercom receives the token before the change check, so it gets every refreshed token
        // even when the channel record is already current.
        intercomPushClient.sendTokenToIntercom(getApplication(), deviceToken);

        if (!isFCMTokenSyncToServerRequired(deviceToken)) return;

        // The channel is looked up by Android ID; an existing one gets the new token and LOGGED_IN
        // status, a missing one is created.
        channelStore.getChannelData(androidID, new ChannelStore.OnCompleteListener() {
            @Override
            public void onChannelDataFetch(Channel channel) {
                if (channel != null) {
                    channel.setDeviceToken(deviceToken);
                    channel.setStatus(ChannelStatus.LOGGED_IN.toString());
                    channelStore.updateChannelData(channel, new ChannelStore.OnCompleteListener() {
                        @Override
                        public void onCompleteListener() {
                            sharedPrefManager.setString(context, "FCM_TOKEN", deviceToken);
                        }

                        @Override
                        public void onChannelDataFetch(Channel channel) {

                        }
                    });
                } else {
                    // A new channel gets a random UUID as its id, plus this device's Android ID
                    // and the new token.
                    Channel newChannel = new Channel(UUID.randomUUID().toString(),
                            androidID, deviceToken);
                    channelStore.createChannelData(newChannel, new ChannelStore.OnCompleteListener() {
                        @Override
                        public void onCompleteListener() {
                            sharedPrefManager.setString(context, "FCM_TOKEN", deviceToken);
                        }

                        @Override
                        public void onChannelDataFetch(Channel channel) {

                        }
                    });
                }
            }

            @Override
            public void onCompleteListener() {

            }
        });

    }
}
