/*
 * Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck), which is not served here.
 * Keeps the installed provider factory; no attestation is made, as no Firebase backend is reached.
 */
package com.google.firebase.appcheck;

import android.util.Log;

public class FirebaseAppCheck {
    private static FirebaseAppCheck instance;
    private AppCheckProviderFactory providerFactory;

    private FirebaseAppCheck() {
    }

    public static synchronized FirebaseAppCheck getInstance() {
        if (instance == null) instance = new FirebaseAppCheck();
        return instance;
    }

    public synchronized void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        providerFactory = factory;
        Log.i("FirebaseAppCheck", "provider factory installed: " + factory.getClass().getSimpleName());
    }
}
