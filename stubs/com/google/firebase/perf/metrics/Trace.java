/*
 * Stand-in for Firebase Performance Monitoring's Trace (com.google.firebase:firebase-perf), which is not served here.
 * Measures the time between start() and stop() and writes it to the log.
 */
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

public class Trace {
    private static final String TAG = "FirebasePerformance";
    private final String name;
    private long startMillis = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startMillis = SystemClock.elapsedRealtime();
        Log.i(TAG, "trace " + name + " started");
    }

    public void stop() {
        if (startMillis < 0) {
            Log.w(TAG, "trace " + name + " stopped without start");
            return;
        }
        Log.i(TAG, "trace " + name + " stopped after " + (SystemClock.elapsedRealtime() - startMillis) + " ms");
        startMillis = -1;
    }
}
