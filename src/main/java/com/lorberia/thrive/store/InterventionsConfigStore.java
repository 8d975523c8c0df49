/*
 * Process-wide access point to the intervention list. It holds the application context and, on
 * each call, asks InterventionDataConfigurer for its list, keeping no copy of its own.
 */
package com.lorberia.thrive.store;

import android.content.Context;

import com.lorberia.thrive.common.interventions.InterventionDataConfigurer;
import com.lorberia.thrive.models.InterventionData;

import java.util.ArrayList;

/**
 * The interventions the app can show, as configured in the interventiondata resource.
 */
public class InterventionsConfigStore {
    private static InterventionsConfigStore interventionsConfigStore;
    private final Context context;

    private InterventionsConfigStore(Context context) {
        // The application context, so this long-lived singleton does not keep the passed activity
        // or service alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later callers get the same instance.
     */
    public static synchronized InterventionsConfigStore getInstance(Context context) {
        if (interventionsConfigStore == null) {
            interventionsConfigStore = new InterventionsConfigStore(context);
        }
        return interventionsConfigStore;
    }

    public ArrayList<InterventionData> getInterventionData() {
        return InterventionDataConfigurer.getInstance(context).getInterventionDataList();
    }
}
