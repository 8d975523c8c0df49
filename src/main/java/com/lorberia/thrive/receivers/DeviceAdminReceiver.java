package com.lorberia.thrive.receivers;

/**
 * The app's device-admin component; PermissionUtil asks the user to activate it and checks it with
 * DevicePolicyManager.isAdminActive.
 */
public class DeviceAdminReceiver extends android.app.admin.DeviceAdminReceiver {
}
