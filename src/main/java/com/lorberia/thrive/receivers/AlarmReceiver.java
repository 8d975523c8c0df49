package com.lorberia.thrive.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorberia.thrive.service.ServiceUtils;
import com.lorberia.thrive.service.ThriveInterventionHandlerService;

/**
 * Fired by the alarm ServiceUtils sets up; starts the intervention service again (ServiceUtils
 * leaves it alone when it is still running), passing on the alarm's action.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ServiceUtils.getInstance(context.getApplicationContext())
                .startService(ThriveInterventionHandlerService.class, intent.getAction());
    }
}
