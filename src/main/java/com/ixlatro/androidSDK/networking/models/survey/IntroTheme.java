/*
 * Carries the colors and close-icon URL for the survey intro card, as strings taken straight from
 * the JSON "intro" object. The class has getters only, so its values are set solely by
 * deserialization.
 */
package com.ixlatro.androidSDK.networking.models.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IntroTheme {
    @SerializedName("bg_color")
    @Expose
    private String bgColor;

    @SerializedName("text_color")
    @Expose
    private String text_color;
    @SerializedName("cta_bg_color")
    @Expose
    private String cta_bg_color;

    @SerializedName("cta_border_color")
    @Expose
    private String cta_border_color;

    @SerializedName("cta_text_color")
    @Expose
    private String cta_text_color;

    /**
     * The URL string is returned unchanged; nothing here parses or loads it.
     */
    @SerializedName("close_icon_url")
    @Expose
    private String close_icon_url;


    public String getBgColor() {
        return bgColor;
    }

    public String getCta_text_color() {
        return cta_text_color;
    }

    public String getClose_icon_url() {
        return close_icon_url;
    }

    public String getCta_bg_color() {
        return cta_bg_color;
    }

    public String getCta_border_color() {
        return cta_border_color;
    }

    public String getText_color() {
        return text_color;
    }
}
