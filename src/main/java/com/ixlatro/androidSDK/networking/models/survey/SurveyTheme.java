/*
 * Groups the survey's color strings (background, border, text, highlight, CTA text and option
 * background) with a nested intro-card theme, all mapped from JSON. Each color has a getter and a
 * setter, but intro has only a getter, so it can only come from deserialization.
 */
package com.ixlatro.androidSDK.networking.models.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SurveyTheme {
    @SerializedName("bg_color")
    @Expose
    private String bgColor;
    @SerializedName("border_color")
    @Expose
    private String borderColor;
    @SerializedName("text_color")
    @Expose
    private String textColor;
    @SerializedName("highlight_color")
    @Expose
    private String highlightColor;

    /**
     * cta_text_color keeps the JSON spelling while the fields around it use camelCase, and its
     * getter and setter follow that spelling.
     */
    @SerializedName("cta_text_color")
    @Expose
    private String cta_text_color;

    @SerializedName("option_bg_color")
    @Expose
    private String optionBgColor;


    /**
     * Nested IntroTheme parsed from the "intro" object; it is null when that object is absent.
     */
    @SerializedName("intro")
    @Expose
    private IntroTheme intro;

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getHighlightColor() {
        return highlightColor;
    }

    public void setHighlightColor(String highlightColor) {
        this.highlightColor = highlightColor;
    }

    /**
     * These setters let colors be overridden after parsing; they store the string as given,
     * without checking it.
     */
    public void setCta_text_color(String cta_text_color) {
        this.cta_text_color = cta_text_color;
    }

    public void setOptionBgColor(String optionBgColor) {
        this.optionBgColor = optionBgColor;
    }

    public String getCta_text_color() {
        return cta_text_color;
    }

    public String getOptionBgColor() {
        return optionBgColor;
    }

    public IntroTheme getIntro() {
        return intro;
    }
}
