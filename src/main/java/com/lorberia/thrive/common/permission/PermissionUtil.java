/*
 * Static helpers that check and request the app's special permissions: drawing overlays, ignoring
 * battery optimizations, device admin, usage access and accessibility. Each check asks the
 * relevant system service directly, and each request opens the matching system settings screen
 * with startActivityForResult. The int constants serve both as permission ids in PermissionData
 * and as request codes, so a caller's onActivityResult can tell which screen returned.
 */
package com.lorberia.thrive.common.permission;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.AppOpsManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lorberia.thrive.receivers.DeviceAdminReceiver;

import java.util.List;

public class PermissionUtil {
    /**
     * Distinct values are required because the same number identifies the permission and the
     * request result.
     */
    public static final int OVERLAY_REQUEST_PERMISSION = 0;
    public static final int BATTERY_OPT_REQUEST_PERMISSION = 1;
    public static final int ADMIN_PERMISSION = 2;
    public static final int CODE_ACCESSIBILITY_PERMISSION = 3;
    public static final int APP_USAGE_REQUEST_PERMISSION = 4;


    /**
     * Check overlay permission enabled
     */
    public static boolean isOverlayPermissionEnabled(Context context) {
        // Below API 23 the overlay permission is granted at install, so there is nothing to check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (!Settings.canDrawOverlays(context)) {
            return false;
        }

        return true;
    }

    public static boolean isBatteryPermissionEnabled(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        String packageName = context.getPackageName();

        // The version test short-circuits, so isIgnoringBatteryOptimizations, which exists only
        // from API 23, is never called on older devices.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || powerManager.isIgnoringBatteryOptimizations(packageName));
    }

    public static boolean isAdminPermissionEnabled(Context context) {
        DevicePolicyManager mDevicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // The component must name the receiver that the admin request registers, or an active
        // admin grant will not be found.
        ComponentName mComponentName = new ComponentName(context, DeviceAdminReceiver.class);

        if (!mDevicePolicyManager.isAdminActive(mComponentName)) {
            return false;
        }

        return true;
    }

    public static boolean isUsageStatsPermissionEnabled(Context activity) {
        AppOpsManager appOpsManager = (AppOpsManager) activity
                .getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), activity.getPackageName());

        // Only MODE_ALLOWED counts, so MODE_DEFAULT and MODE_IGNORED both return false.
        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    public static boolean isAccessibilityServiceEnabled(Context context, Class<? extends AccessibilityService> accessibilityServiceClass) {

        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        List<AccessibilityServiceInfo> enabledServices = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);

        for (AccessibilityServiceInfo enabledService : enabledServices) {
            ServiceInfo enabledServiceInfo = enabledService.getResolveInfo().serviceInfo;
            // Matches on both package and fully qualified class name, so another app's service
            // with the same name does not count.
            if (enabledServiceInfo.packageName.equals(context.getPackageName()) && enabledServiceInfo.name.equals(accessibilityServiceClass.getName()))
                return true;
        }

        return false;
    }

    public static void requestBatteryPermission(AppCompatActivity activity) {
        // Opens the general battery optimization list rather than a screen for this app, so the
        // user has to find the app in it.
        Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        activity.startActivityForResult(intent, BATTERY_OPT_REQUEST_PERMISSION);
    }

    public static void requestAdminPermission(AppCompatActivity activity) {
        Intent mIntent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        mIntent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(activity.getApplicationContext(), DeviceAdminReceiver.class));
        // The explanation text is shown to the user on the system's device admin screen.
        mIntent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "Additional text explaining why we need this permission");
        activity.startActivityForResult(mIntent, ADMIN_PERMISSION);
    }

    public static void requestOverlayPermission(Context context, AppCompatActivity activity) {
        final String packageName = context.getPackageName();
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // The package: URI opens the overlay setting for this app rather than the list of all
        // apps.
        intent.setData(Uri.parse("package:" + packageName));
        activity.startActivityForResult(intent, OVERLAY_REQUEST_PERMISSION);
    }

    public static void requestAccessibilityPermission(Context context, AppCompatActivity activity){
        String packageName = context.getPackageName();

        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // Opens the general accessibility settings screen, where the user has to find and enable
        // the service.
        activity.startActivityForResult(intent, CODE_ACCESSIBILITY_PERMISSION);
    }

    public static void requestUsageAccessPermission(AppCompatActivity activity) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        activity.startActivityForResult(intent, APP_USAGE_REQUEST_PERMISSION);
    }

    /**
     * Returns true without consulting any permission state, so callers that gate on it always
     * pass.
     */
    public static boolean arePermissionsGranted(Context context) {
        return true;
    }
}
