package com.ixlatro.androidSDK.networking;

import java.net.HttpURLConnection;

/**
 * Result of one request. A request that fails before the server answers keeps the defaults: an
 * empty body and code 500, so it is reported as a failure.
 */
public class ApiResponse {
    private String response = "";
    private int responseCode = HttpURLConnection.HTTP_INTERNAL_ERROR;
    private String responseMessage = "";

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
