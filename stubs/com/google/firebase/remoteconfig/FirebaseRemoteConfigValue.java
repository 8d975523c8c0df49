/*
 * Stand-in for Firebase Remote Config's value type (com.google.firebase:firebase-config), which is not served here.
 * Returned by FirebaseRemoteConfig.getAll().
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return value;
    }

    /** FirebaseRemoteConfig.VALUE_SOURCE_REMOTE or VALUE_SOURCE_DEFAULT. */
    public int getSource() {
        return source;
    }
}
