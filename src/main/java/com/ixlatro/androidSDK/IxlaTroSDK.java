package com.ixlatro.androidSDK;

import android.app.Application;
import android.content.Context;

import com.ixlatro.androidSDK.common.SdkManagerImpl;

import java.util.ArrayList;

import timber.log.Timber;

public class IxlaTroSDK extends Application {
    private static SdkManager sdkManager;
    private static boolean isValidResponse;
    private static ArrayList<String> triggersList;
    private static ArrayList<String> alltriggersList;

    public static void init(Context context) {
        if (BuildConfig.DEBUG) {
            Timber.plant(new Timber.DebugTree());
        }

        // Every call replaces the manager, so an instance obtained earlier from getSdkManager is
        // no longer the one that was initialized.
        sdkManager = new SdkManagerImpl(context);
        sdkManager.initializeIxlaTroSDK(context, "", "ANDROID");
    }

    /**
     * A manager created here has not run initializeIxlaTroSDK. Only init does that.
     */
    public static SdkManager getSdkManager(Context context) {
        if (sdkManager == null) {
            sdkManager = new SdkManagerImpl(context);
        }
        return sdkManager;
    }

    @Override
    public void onCreate() {
        ActivityLifecycleCallback.register(this);
        super.onCreate();
    }

    public static void saveValidResponse(boolean isValidResponse) {
        IxlaTroSDK.isValidResponse = isValidResponse;
    }

    public static boolean getValidResponse() {
        return IxlaTroSDK.isValidResponse;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes the caller makes to it show up
     * here.
     */
    public static void saveActiveTriggers(ArrayList<String> triggersList) {
        IxlaTroSDK.triggersList = triggersList;
    }

    public static ArrayList<String> getActiveTriggersList() {
        return IxlaTroSDK.triggersList;
    }

    public static void saveAllTriggers(ArrayList<String> alltriggersList) {
        IxlaTroSDK.alltriggersList = alltriggersList;
    }

    public static ArrayList<String> getAllTriggersList() {
        return IxlaTroSDK.alltriggersList;
    }
}
