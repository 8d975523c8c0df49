package com.ixlatro.androidSDK.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Device and app facts the SDK sends to its API, and the access ID the app declares in its
 * manifest as <meta-data android:name="com.ixlatro.androidSDK.ACCESS_ID" android:value="..."/>.
 */
public class DeviceInfo {
    private static final String ACCESS_ID_META_DATA = "com.ixlatro.androidSDK.ACCESS_ID";
    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * Returns "" when the manifest has no access ID.
     */
    public String fetchAccessIdFromManifest() {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(ACCESS_ID_META_DATA) != null) {
                return String.valueOf(info.metaData.get(ACCESS_ID_META_DATA));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.i("Package not found: " + e.getMessage());
        }
        return "";
    }

    /**
     * Body of the create-user request. Every value is non-null, because the request body encoder
     * rejects nulls.
     */
    public HashMap<String, String> getCreateUserHashMap(String externalId, String accessId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("external_id", externalId);
        map.put("access_id", accessId);
        map.put("platform", "android");
        map.put("device_model", Build.MANUFACTURER + " " + Build.MODEL);
        map.put("os_version", String.valueOf(Build.VERSION.RELEASE));
        map.put("app_version", getAppVersion());
        map.put("language", Locale.getDefault().getLanguage());
        map.put("time_zone", TimeZone.getDefault().getID());
        return map;
    }

    /**
     * Headers of every request made for a created user.
     */
    public HashMap<String, String> getHeaderMap(String authToken) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", "Bearer " + authToken);
        map.put("Content-Type", "application/x-www-form-urlencoded");
        return map;
    }

    private String getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
