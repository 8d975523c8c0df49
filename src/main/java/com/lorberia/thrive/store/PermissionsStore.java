/*
 * Singleton that builds, on each request, a fixed list of three permission entries: overlay,
 * battery optimisation exemption and device admin. Each entry has a title, a one-line reason, a
 * null fourth argument and false.
 */
package com.lorberia.thrive.store;

import com.lorberia.thrive.common.permission.PermissionUtil;
import com.lorberia.thrive.models.PermissionData;

import java.util.ArrayList;

/**
 * The permissions the app asks for on its permissions screen; grant states are filled in by that
 * screen.
 */
public class PermissionsStore {
    private static PermissionsStore permissionsStore;

    public static synchronized PermissionsStore getInstance() {
        if (permissionsStore == null) {
            permissionsStore = new PermissionsStore();
        }
        return permissionsStore;
    }

    /**
     * A new list on every call.
     */
    public ArrayList<PermissionData> getPermissionsData() {
        // New entries each time, so a caller that marks grant states on them cannot change what
        // the next caller gets.
        ArrayList<PermissionData> permissions = new ArrayList<>();
        // The titles and reasons are fixed English strings, not resources, so they are not
        // translated.
        permissions.add(new PermissionData(PermissionUtil.OVERLAY_REQUEST_PERMISSION,
                "Display over other apps", "Lets a reminder appear over the app you are using", null, false));
        permissions.add(new PermissionData(PermissionUtil.BATTERY_OPT_REQUEST_PERMISSION,
                "Ignore battery optimisation", "Keeps reminders on time when the phone is idle", null, false));
        permissions.add(new PermissionData(PermissionUtil.ADMIN_PERMISSION,
                "Device admin", "Lets the app lock the screen when you ask it to", null, false));
        return permissions;
    }
}
