/*
 * Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which is not served here.
 * Traces measure their time and write it to the log instead of sending it. Collection follows the manifest
 * meta-data "firebase_performance_collection_enabled" of the default FirebaseApp's context (on when absent).
 */
package com.google.firebase.perf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static FirebasePerformance instance;
    private Boolean collectionEnabled;

    private FirebasePerformance() {
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) instance = new FirebasePerformance();
        return instance;
    }

    public synchronized boolean isPerformanceCollectionEnabled() {
        if (collectionEnabled == null) {
            collectionEnabled = true;
            try {
                Context context = FirebaseApp.getInstance().getApplicationContext();
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    collectionEnabled = info.metaData.getBoolean("firebase_performance_collection_enabled", true);
                }
            } catch (IllegalStateException | PackageManager.NameNotFoundException ignored) {
                // no default FirebaseApp or no package info: the default (on) stays
            }
        }
        return collectionEnabled;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }
}
