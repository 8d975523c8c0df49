package com.ixlatro.androidSDK.networking.models.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the survey fetch response: {"data": {"survey": {...}, "questions": [...]}}.
 */
public class GetSurveyQuestions {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
