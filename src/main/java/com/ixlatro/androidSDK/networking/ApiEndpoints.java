/*
 * Holds the absolute HTTPS URLs of the survey backend's user, trigger and survey endpoints as
 * compile-time constants.
 */
package com.ixlatro.androidSDK.networking;

public interface ApiEndpoints {
    String RECORD_EVENT="https://api.surveys.example/api/v1/user/app-open";
    String CREATE_AND_UPDATE_USER_PROFILE="https://api.surveys.example/api/v1/user";
    String UPDATE_USER_NAME="https://api.surveys.example/api/v1/user/name";
    String UPDATE_USER_ATTRIBUTE="https://api.surveys.example/api/v1/user/attribute";
    String UPDATE_USER_EMAIL="https://api.surveys.example/api/v1/user/email";
    String FETCH_TRIGGERS="https://api.surveys.example/api/v1/user/triggers";
    /**
     * Same string as FETCH_TRIGGERS, so only the HTTP method a caller picks can tell the two apart
     * on the wire.
     */
    String CREATE_TRIGGERS="https://api.surveys.example/api/v1/user/triggers";
    /**
     * This and SUBMIT_SURVEY_RESPONSE are one string ending in a slash; EndpointImpl's get and
     * delete append the encoded map right after curl.
     */
    String FETCH_SURVEY="https://api.surveys.example/api/v1/survey/user/";
    String SUBMIT_SURVEY_RESPONSE="https://api.surveys.example/api/v1/survey/user/";
    String COMPLETE_SURVEY="https://api.surveys.example/api/v1/survey/user/mark-complete";
    String DISMISS_SURVEY="https://api.surveys.example/api/v1/survey/user/dismiss";
}
