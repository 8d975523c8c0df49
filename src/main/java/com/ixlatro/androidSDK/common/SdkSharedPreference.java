/*
 * Keeps a handful of SDK strings in one private SharedPreferences file, under keys for the auth
 * token, access ID, last API call date-time, last updated name, email and attribute, and preferred
 * language. Each save method writes one key with apply, and the matching getter reads that same
 * key back. A getter returns an empty string when nothing has been saved under its key.
 */
package com.ixlatro.androidSDK.common;

import android.content.Context;
import android.content.SharedPreferences;

class SdkSharedPreference {

    /**
     * Every instance opens this same file whatever Context it is given, so all instances see the
     * same values.
     */
    private static final String PREFERENCES = "sdkprefrence";

    private final SharedPreferences sharedpreferences;

    private static final String ACCESS_ID ="ACCESS_ID";

    private static final String LAST_API_CALL_DATE_TIME ="LAST_API_CALL_DATE_TIME";

    private static final String AUTH_TOKEN ="AUTH_TOKEN";

    private static final String LAST_UPDATED_NAME ="LAST_UPDATED_NAME";

    private static final String LAST_UPDATED_EMAIL ="LAST_UPDATED_EMAIL";

    private static final String LAST_UPDATED_ATTRIBUTE ="LAST_UPDATED_ATTRIBUTE";

    private static final String PREFERRED_LANGUAGE ="PREFERRED_LANGUAGE";

    SdkSharedPreference(Context context) {
        // MODE_PRIVATE makes the file readable only by this app.
        sharedpreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    void saveAuthToken(String value){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(AUTH_TOKEN,value);
        // Every save method follows this pattern: apply updates the in-memory copy at once and
        // writes to disk in the background, so a getter called right after already sees the value;
        // putting null removes the key.
        editor.apply();
    }

    String getAuthToken(){
        return sharedpreferences.getString(AUTH_TOKEN,"");
    }

    void saveAccessID(String value){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(ACCESS_ID,value);
        editor.apply();
    }

    String getAccessID(){
        return sharedpreferences.getString(ACCESS_ID,"");
    }

    void saveLastRecordEventApiCallDateTime(String value){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(LAST_API_CALL_DATE_TIME,value);
        editor.apply();
    }

    String getLastRecordEventApiCallDateTime(){
        return sharedpreferences.getString(LAST_API_CALL_DATE_TIME,"");
    }

    void saveLastUpdatedName(String value){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(LAST_UPDATED_NAME,value);
        editor.apply();
    }

    String getLastUpdatedName(){
        return sharedpreferences.getString(LAST_UPDATED_NAME,"");
    }

    void saveLastUpdatedEmail(String value){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(LAST_UPDATED_EMAIL,value);
        editor.apply();
    }

    String getLastUpdatedEmail(){
        return sharedpreferences.getString(LAST_UPDATED_EMAIL,"");
    }

    void saveLastUpdatedAttribute(String value){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(LAST_UPDATED_ATTRIBUTE,value);
        editor.apply();
    }

    String getLastUpdatedAttribute(){
        return sharedpreferences.getString(LAST_UPDATED_ATTRIBUTE,"");
    }

    public void savePreferredLanguage(String lang){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(PREFERRED_LANGUAGE, lang);
        editor.apply();
    }

    public String getPreferredLanguage(){
        return sharedpreferences.getString(PREFERRED_LANGUAGE,"");
    }
}
