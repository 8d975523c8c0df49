/*
 * Decides when to show the full-screen intervention in response to device events. A single shared
 * instance, created lazily by getInstance, tracks whether the screen is on and when the last
 * automatic intervention ran. handleEvent sends SCREEN_ON and INTERVAL to intervene, which applies
 * a cooldown, an hour check and a foreground check. It sends INTERVENE straight to
 * showFullScreenOverlay, which skips those checks. Both paths pass the config store's intervention
 * data to the same InterventionFullScreenOverlay, and a screen-off event clears the timestamp so
 * the next screen-on can intervene at once.
 */
package com.lorberia.thrive.common.interventions;

import android.content.Context;
import android.util.Log;

import com.lorberia.thrive.helpers.DeviceEvents;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.service.ThriveInterventionHandlerService;
import com.lorberia.thrive.store.InterventionsConfigStore;

import java.util.Calendar;
import java.util.Date;

public class InterventionManager {

    private String lastAccessedAppPackageName;
    /**
     * Once created, the instance keeps the Context from the first getInstance call, and contexts
     * passed later are ignored.
     */
    private static InterventionManager interventionManager;
    private Context context;
    private InterventionsConfigStore interventionsConfigStore;
    private boolean isScreenOn;
    private InterventionFullScreenOverlay interventionFullScreenOverlay;
    /**
     * Zero means no automatic intervention since creation or since the last screen-off, and
     * isInterventionTimeAboveThreshold treats zero as due.
     */
    private long lastInterventionTime = 0;
    /**
     * Cooldown between automatic interventions: 300000 ms is five minutes.
     */
    private static long THRESHOLD_TIME_INTERVENTION_MS = 300000;

    private InterventionManager(Context context) {
        this.context = context;
        isScreenOn = true;
        interventionsConfigStore = InterventionsConfigStore.getInstance(context);
        interventionFullScreenOverlay = new InterventionFullScreenOverlay(this.context);
    }

    public static synchronized InterventionManager getInstance(Context context) {
        if (interventionManager == null) {
            interventionManager = new InterventionManager(context);
        }

        return interventionManager;
    }

    /**
     * The comparison is strict: with the last run at 1,000,000 ms, a call at 1,250,000 gives
     * 250,000 and returns false, exactly 1,300,000 also returns false, and 1,300,001 returns true.
     */
    private boolean isInterventionTimeAboveThreshold() {
        long currentTime = System.currentTimeMillis();
        return lastInterventionTime == 0 ||
                (currentTime - lastInterventionTime) > THRESHOLD_TIME_INTERVENTION_MS;
    }

    /**
     * Uses the hour in the default time zone, and hours 0 through 22 pass, so only 23:00 to 23:59
     * returns false.
     */
    private boolean isMorningTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return hour >= 0 && hour < 23;
    }

    public void handleEvent(DeviceEvents deviceEvent) {
        switch (deviceEvent) {
            case SCREEN_ON: {
                isScreenOn = true;
                intervene();
                break;
            }
            case SCREEN_OFF: {
                isScreenOn = false;
                // Clearing the timestamp lets the first check after the screen comes back on pass
                // the cooldown immediately.
                resetLastInterventionTime();
                break;
            }
            case INTERVAL: {
                intervene();
                break;
            }
            case INTERVENE: {
                // Bypasses the cooldown, hour, foreground and screen checks, and does not update
                // lastInterventionTime, so it never delays the next automatic intervention.
                showFullScreenOverlay("XX");
                break;
            }
            default: {
                break;
            }
        }
    }

    private void resetLastInterventionTime() {
        lastInterventionTime = 0;
    }

    /**
     * All four conditions must hold, and the timestamp is recorded only after the overlay call, so
     * a skipped attempt does not restart the cooldown.
     */
    private void intervene() {
        if (isInterventionTimeAboveThreshold()
                && isMorningTime()
                && !Utils.isApplicationInForeground()
                && isScreenOn) {
            interventionFullScreenOverlay.executeIntervention(context,
                    interventionsConfigStore.getInterventionData(), "XYZ");
            lastInterventionTime = System.currentTimeMillis();
        }
    }

    private void showFullScreenOverlay(String text) {
        interventionFullScreenOverlay.executeIntervention(context,
                interventionsConfigStore.getInterventionData(), text);
    }

    /**
     * Logs the fixed package string, starts the handler service with the intent built for it, then
     * stores it as the last accessed app.
     */
    private void checkAppChanged() {
        String currentApp = "XYZ";
        Log.d("InterventionService", "Package: " + currentApp);
        final boolean isSameApp = currentApp.equalsIgnoreCase(lastAccessedAppPackageName);

        context.startService(ThriveInterventionHandlerService.executeIntervention(context, currentApp));
        lastAccessedAppPackageName = currentApp;
    }

    private void lockedAppOpened(String packageName) {
        Log.d("InterventionService", "Lock Package: " + packageName);
    }

    private void lockedAppClosed(String packageName) {
        Log.d("InterventionService", "Unlock Package: " + packageName);
    }
}
