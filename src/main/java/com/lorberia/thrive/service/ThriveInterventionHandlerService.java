/*
 * A started, never bound service that turns one intent into an intervention event.
 * executeIntervention builds the explicit intent with the action and a package name extra.
 * onStartCommand passes DeviceEvents.INTERVENE to the InterventionManager singleton only when the
 * action matches, and stops for every intent.
 */
package com.lorberia.thrive.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lorberia.thrive.common.interventions.InterventionManager;
import com.lorberia.thrive.helpers.DeviceEvents;

/**
 * Runs an intervention on request: executeIntervention builds the intent, and the service hands
 * the request to InterventionManager, then stops.
 */
public class ThriveInterventionHandlerService extends Service {

    public static final String ACTION_EXECUTE_INTERVENTION = "com.lorberia.thrive.action.EXECUTE_INTERVENTION";
    public static final String EXTRA_PACKAGE_NAME = "com.lorberia.thrive.extra.PACKAGE_NAME";

    public static Intent executeIntervention(Context context, String packageName) {
        Intent intent = new Intent(context, ThriveInterventionHandlerService.class);
        intent.setAction(ACTION_EXECUTE_INTERVENTION);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        return intent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The Service contract allows a null intent; a null intent or any other action does
        // nothing but still reaches stopSelf.
        if (intent != null && ACTION_EXECUTE_INTERVENTION.equals(intent.getAction())) {
            InterventionManager.getInstance(getApplicationContext()).handleEvent(DeviceEvents.INTERVENE);
        }
        // stopSelf(startId) stops only if no later start has arrived since, so requests that
        // overlap are each handled.
        stopSelf(startId);
        // If the process dies, the system does not restart the service to redo this request.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only; binding is refused.
        return null;
    }
}
