/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served here.
 * Defaults come from the app's <defaultsMap> XML resource; fetchAndActivate() takes the values of the seed file's
 * "remoteConfig" section ({"remoteConfig": {"key": "value", ...}}, see com.lorberia.stubs.Seed), fetching again only
 * after the minimum fetch interval, as the real service does.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.lorberia.stubs.Seed;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Reads defaults from an XML resource of entry/key/value tags and, on fetchAndActivate, takes
 * values from the Seed "remoteConfig" section instead of fetching them from the Remote Config
 * server. Fetches are held back by the minimum interval, and getString prefers activated values
 * over defaults.
 */
public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;
    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched = new HashMap<>();
    private Map<String, String> activated = new HashMap<>();
    private long minimumFetchIntervalInSeconds = FirebaseRemoteConfigSettings.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
    private long lastFetchMillis;
    private int generation = -1;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** Like the real one, needs the default FirebaseApp (FirebaseApp.initializeApp). */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null) parsed.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) key = parser.getText();
                    else if (tag.equals("value")) value = parser.getText();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Could not read the defaults resource " + resourceId, e);
            return Tasks.forException(e);
        }
        defaults.clear();
        defaults.putAll(parsed);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        minimumFetchIntervalInSeconds = settings.getMinimumFetchIntervalInSeconds();
        return Tasks.forResult(null);
    }

    /** Fetches (unless the last fetch is younger than the minimum interval) and activates; true if values changed. */
    public synchronized Task<Boolean> fetchAndActivate() {
        try {
            // A change of Seed.generation() drops the fetched and activated values and resets the
            // fetch interval, so the next call re-reads the seed at once. The real service has no
            // such reset; here, after a reset, a non-empty section reports true.
            if (generation != Seed.generation()) {
                generation = Seed.generation();
                fetched = new HashMap<>();
                activated = new HashMap<>();
                lastFetchMillis = 0;
            }
            long now = System.currentTimeMillis();
            if (lastFetchMillis == 0 || now - lastFetchMillis >= minimumFetchIntervalInSeconds * 1000) {
                Map<String, String> values = new HashMap<>();
                Object section = Seed.section("remoteConfig");
                if (section instanceof JSONObject) {
                    JSONObject json = (JSONObject) section;
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        values.put(key, String.valueOf(json.get(key)));
                    }
                }
                fetched = values;
                lastFetchMillis = now;
                Log.i(TAG, "fetched " + values.size() + " values");
            }
            if (fetched.equals(activated)) return Tasks.forResult(false);
            activated = new HashMap<>(fetched);
            return Tasks.forResult(true);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public synchronized String getString(String key) {
        if (activated.containsKey(key)) return activated.get(key);
        if (defaults.containsKey(key)) return defaults.get(key);
        return DEFAULT_VALUE_FOR_STRING;
    }

    /** Keys of the active and default values that start with the prefix (all keys for an empty prefix). */
    public synchronized Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new TreeSet<>();
        for (String key : activated.keySet()) if (key.startsWith(prefix)) keys.add(key);
        for (String key : defaults.keySet()) if (key.startsWith(prefix)) keys.add(key);
        return keys;
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : getKeysByPrefix("")) {
            all.put(key, new FirebaseRemoteConfigValue(getString(key),
                    activated.containsKey(key) ? VALUE_SOURCE_REMOTE : VALUE_SOURCE_DEFAULT));
        }
        return all;
    }
}
