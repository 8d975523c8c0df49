/*
 * Holds one survey's settings from JSON: identifiers, theme type, trigger delay, logo flag, the
 * intro and thanks card flags and texts, and nested call-to-action and theme objects. Most members
 * are read-only getters. Only the intro card fields have setters, so those are the only values
 * that can be changed after deserialization.
 */
package com.ixlatro.androidSDK.networking.models.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Survey {
    @SerializedName("survey_id")
    @Expose
    private String survey_id;

    @SerializedName("group_id")
    @Expose
    private String group_id;

    @SerializedName("theme_type")
    @Expose
    private String theme_type;

    /**
     * trigger_delay is stored as received; getTrigger_delay returns it scaled, never raw.
     */
    @SerializedName("trigger_delay")
    @Expose
    private long trigger_delay;

    /**
     * Boolean flags default to false when their JSON key is absent.
     */
    @SerializedName("show_blitz_logo")
    @Expose
    private boolean show_blitz_logo;

    @SerializedName("placeholder")
    @Expose
    private String placeholder;

    @SerializedName("show_intro")
    @Expose
    private boolean showIntro;

    @SerializedName("intro_card_title")
    @Expose
    private String introCardTitle;

    @SerializedName("intro_card_cta")
    @Expose
    private String introCardCta;

    @SerializedName("survey_cta")
    @Expose
    private SurveyCta surveyCta;

    @SerializedName("show_thanks_card")
    @Expose
    private boolean showThanksCard;

    @SerializedName("thanks_card_title")
    @Expose
    private String thanksCardTitle;

    @SerializedName("thanks_card_desc")
    @Expose
    private String thanksCardDesc;

    /**
     * surveyTheme is null when the JSON has no "survey_theme" object, and getSurveyTheme then
     * returns null.
     */
    @SerializedName("survey_theme")
    @Expose
    private SurveyTheme surveyTheme;

    public boolean isShowThanksCard() {
        return showThanksCard;
    }

    public String getThanksCardTitle() {
        return thanksCardTitle;
    }

    public String getThanksCardDesc() {
        return thanksCardDesc;
    }

    public SurveyCta getSurveyCta() {
        return surveyCta;
    }

    public SurveyTheme getSurveyTheme() {
        return surveyTheme;
    }

    public String getSurvey_id() {
        return survey_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getTheme_type() {
        return theme_type;
    }

    public boolean isShow_blitz_logo() {
        return show_blitz_logo;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public boolean isShowIntro() {
        return showIntro;
    }

    public void setShowIntro(boolean showIntro) {
        this.showIntro = showIntro;
    }

    public String getIntroCardTitle() {
        return introCardTitle;
    }

    public void setIntroCardTitle(String introCardTitle) {
        this.introCardTitle = introCardTitle;
    }

    public String getIntroCardCta() {
        return introCardCta;
    }

    public void setIntroCardCta(String introCardCta) {
        this.introCardCta = introCardCta;
    }

    /**
     * Returns the stored delay multiplied by 1000 in long arithmetic, so a JSON value of 3 yields
     * 3000 and a missing key yields 0.
     */
    public long getTrigger_delay() {
        return trigger_delay*1000L;
    }
}
