/*
 * Every message goes out under the single tag below, so all SDK lines can be filtered together.
 */
package com.ixlatro.androidSDK.utility;

import android.util.Log;

import com.ixlatro.androidSDK.BuildConfig;

/**
 * SDK log; writes only in debug builds.
 */
public final class Logger {
    private static final String TAG = "IxlaTroSDK";

    private Logger() {
    }

    public static void i(String message) {
        if (BuildConfig.DEBUG) {
            Log.i(TAG, message);
        }
    }
}
