/*
 * Stand-in for Firebase App Check's SafetyNet provider (com.google.firebase:firebase-appcheck-safetynet), which is not
 * served here.
 */
package com.google.firebase.appcheck.safetynet;

import com.google.firebase.appcheck.AppCheckProviderFactory;

public class SafetyNetAppCheckProviderFactory implements AppCheckProviderFactory {
    private static final SafetyNetAppCheckProviderFactory instance = new SafetyNetAppCheckProviderFactory();

    private SafetyNetAppCheckProviderFactory() {
    }

    public static SafetyNetAppCheckProviderFactory getInstance() {
        return instance;
    }
}
