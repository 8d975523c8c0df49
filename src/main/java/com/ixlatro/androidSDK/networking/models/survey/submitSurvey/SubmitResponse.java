package com.ixlatro.androidSDK.networking.models.survey.submitSurvey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the answer submission response: {"data": {"valid_response": true}}.
 */
public class SubmitResponse {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Whether the server counted the answer; a missing key reads as false.
         */
        @SerializedName("valid_response")
        @Expose
        private boolean validResponse;

        public boolean isValidResponse() {
            return validResponse;
        }
    }
}
