/*
 * Stand-in for the Intercom messenger SDK (io.intercom.android:intercom-sdk), which is not served here.
 * Keeps the launcher state and logs what the messenger would show; no Intercom workspace is reached.
 */
package io.intercom.android.sdk;

import android.util.Log;

public class Intercom {
    private static final String TAG = "Intercom";
    private static Intercom client;
    private Visibility launcherVisibility = Visibility.GONE;
    private int bottomPadding;

    public enum Visibility { VISIBLE, GONE }

    private Intercom() {
    }

    public static synchronized Intercom client() {
        if (client == null) client = new Intercom();
        return client;
    }

    public void setLauncherVisibility(Visibility visibility) {
        if (visibility != launcherVisibility) Log.i(TAG, "launcher " + visibility);
        launcherVisibility = visibility;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public void displayMessageComposer(String initialMessage) {
        Log.i(TAG, "message composer opened with \"" + initialMessage + "\" (launcher " + launcherVisibility
                + ", bottom padding " + bottomPadding + ")");
    }
}
