/*
 * Stand-in for the Intercom SDK's push client (io.intercom.android:intercom-sdk), which is not served here.
 * Recognises Intercom's push payloads and logs what it would hand to Intercom.
 */
package io.intercom.android.sdk.push;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public class IntercomPushClient {
    private static final String TAG = "Intercom";

    public void sendTokenToIntercom(Application application, String token) {
        Log.i(TAG, "device token registered for " + application.getPackageName() + ": " + token);
    }

    /** Intercom's payloads carry "receiver": "intercom_sdk". */
    public boolean isIntercomPush(Map<String, String> message) {
        return message != null && "intercom_sdk".equals(message.get("receiver"));
    }

    public void handlePush(Application application, Map<String, String> message) {
        Log.i(TAG, "push for " + application.getPackageName() + ": " + message);
    }
}
