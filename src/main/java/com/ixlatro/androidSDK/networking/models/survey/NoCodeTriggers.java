/*
 * Holds a trigger name and the activity name paired with it, both read from JSON, with getters
 * only and no Parcel support.
 */
package com.ixlatro.androidSDK.networking.models.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoCodeTriggers {

    @SerializedName("trigger_name")
    @Expose
    private String trigger_name;

    @SerializedName("trigger_activity_name")
    @Expose
    private String trigger_activity_name;

    public String getTrigger_name() {
        return trigger_name;
    }

    public String getTrigger_activity_name() {
        return trigger_activity_name;
    }
}
