package com.ixlatro.androidSDK;

import android.content.Context;

/**
 * Public API of the SDK. Instances come from IxlaTroSDK.init or IxlaTroSDK.getSdkManager.
 */
public interface SdkManager {
    /**
     * IxlaTroSDK.init calls this with platform "ANDROID". Call it before the user and event
     * methods on an instance made by getSdkManager.
     */
    void initializeIxlaTroSDK(Context context, String authToken, String platform);

    /**
     * Creates user's info for current login session
     *
     * @param userId provide user's Id object
     */
    void createUser(String userId);

    /**
     * Updates and saves user's full_name in current session
     *
     * @param fullName provide user's name object
     */
    void setUserName(String fullName);

    /**
     * Updates and saves user's present_email_id in current session
     *
     * @param emailId        provide user's emailId object
     */
    void setUserEmail(String emailId);

    /**
     * Updates and saves user's custom attributes in key-value pair in current session, such as date
     * of birth, gender etc
     *
     * @param key       attribute variable name
     * @param value     attribute variable value
     * @param valueType attribute variable type ie. String,Integer,Date etc
     */
    void setUserAttribute(String key, String value, String valueType);

    /**
     * Fetches the current user details
     */
    void getUser();

    /**
     * To trigger manually any event defined in your IxlaTro dashboard
     *
     * @param event trigger key name from the triggers list
     */
    void triggerEvent(String event);

    /**
     * To set the required language for survey in runtime
     * @param preferredLang survey language
     */
    void setSurveyLanguage(String preferredLang);
}
