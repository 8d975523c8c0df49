package com.ixlatro.androidSDK.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixlatro.androidSDK.networking.EndpointImpl;
import com.ixlatro.androidSDK.networking.Endpoints;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Creates the executor, main-thread handler and preference store on first request and reuses them
 * afterwards, one of each per CompositionRoot.
 */
class CompositionRoot {
    private final Context context;
    private ExecutorService executorService;
    private Handler mainThreadHandler;
    private SdkSharedPreference sharedPreference;

    protected CompositionRoot(Context context) {
        this.context = context;
    }

    protected ExecutorService getExecutorService() {
        if (executorService == null) {
            // At most four tasks run at once, and further tasks wait in the pool's unbounded
            // queue.
            executorService = Executors.newFixedThreadPool(4);
        }
        return executorService;
    }

    protected Handler getHandler() {
        if (mainThreadHandler == null) {
            // Bound to the main looper, so posted callbacks run on the UI thread whichever thread
            // first calls this.
            mainThreadHandler = new Handler(Looper.getMainLooper());
        }
        return mainThreadHandler;
    }

    protected SdkSharedPreference getSdkSharedPreference() {
        if (sharedPreference == null) {
            sharedPreference = new SdkSharedPreference(context);
        }
        return sharedPreference;
    }

    public Endpoints getEndpoints() {
        // Each call returns a new EndpointImpl, but all of them share one executor and one
        // handler.
        return new EndpointImpl(getExecutorService(), getHandler());
    }

    public void saveAuthToken(String authToken) {
        getSdkSharedPreference().saveAuthToken(authToken);
    }

    public String getAuthToken() {
        return getSdkSharedPreference().getAuthToken();
    }

    public void saveAccessID(String accessToken) {
        getSdkSharedPreference().saveAccessID(accessToken);
    }

    public String getAccessID() {
        return getSdkSharedPreference().getAccessID();
    }

    public void saveLastApiCallDateTime(String dateTime) {
        getSdkSharedPreference().saveLastRecordEventApiCallDateTime(dateTime);
    }

    public String getLastApiCallDateTime() {
        return getSdkSharedPreference().getLastRecordEventApiCallDateTime();
    }

    public void saveLastUpdatedName(JSONObject jsonObject) {
        // Persisted as the object's JSON text and returned as that string by getLastUpdatedName.
        getSdkSharedPreference().saveLastUpdatedName(jsonObject.toString());
    }

    public String getLastUpdatedName() {
        return getSdkSharedPreference().getLastUpdatedName();
    }

    public void saveLastUpdatedEmail(JSONObject jsonObject) {
        getSdkSharedPreference().saveLastUpdatedEmail(jsonObject.toString());
    }

    public String getLastUpdatedEmail() {
        return getSdkSharedPreference().getLastUpdatedEmail();
    }

    public void saveLastUpdatedAttribute(JSONObject jsonObject) {
        getSdkSharedPreference().saveLastUpdatedAttribute(jsonObject.toString());
    }

    public String getLastUpdatedAttribute() {
        return getSdkSharedPreference().getLastUpdatedAttribute();
    }

    public void savePreferredLanguage(String language) {
        getSdkSharedPreference().savePreferredLanguage(language);
    }

    public String getPreferredLanguage() {
        // Always returned in lower case. A null stored value would throw NullPointerException
        // here.
        return getSdkSharedPreference().getPreferredLanguage().toLowerCase();
    }
}
