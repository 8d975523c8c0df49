/*
 * Pairs one survey's settings with its list of question entries, the top-level shape that the JSON
 * keys "survey" and "questions" map into; every member is a plain get or set with no checks.
 */
package com.ixlatro.androidSDK.networking.models.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data {
    @SerializedName("survey")
    @Expose
    private Survey survey;
    @SerializedName("questions")
    @Expose
    private ArrayList<Datum> questions = null;

    public Survey getSurvey() {
        return survey;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    public ArrayList<Datum> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<Datum> questions) {
        this.questions = questions;
    }

}
