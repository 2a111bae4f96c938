/*
 * Opens a maker's auto-start or battery settings screen chosen by the lowercased device maker
 * name. When the maker is not listed, or its screen cannot be started, it falls back to this app's
 * details page or to the system Settings app.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

public class AutostartUtils {

    public static void getAutostartSetting(Context context) {
        // The maker string is lowercased so the switch matches whatever case the device reports.
        String manufacturer = android.os.Build.MANUFACTURER.toLowerCase();

        switch (manufacturer) {
            case "huawei":
                startComponent(context, "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",true);
                break;
            case "vivo":
                startComponent(context, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity",true);
                break;
            case "oppo":
                startComponent(context, "com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity",true);
                break;
            case "samsung":
                startComponent(context, "com.samsung.android.sm", "com.samsung.android.sm.ui.ram.AutoRunActivity",true);
                break;
            default:
                // Makers not listed here go straight to this app's details page.
                openAppDetails(context);
        }
    }


    public static void offBattery(Context context) {
        String manufacturer = android.os.Build.MANUFACTURER.toLowerCase();

        switch (manufacturer) {
            case "xiaomi":
                startComponent(context, "com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity",false);
                break;
            case "huawei":
                startComponent(context, "com.huawei.systemmanager", "com.huawei.systemmanager.power.ui.HwPowerManagerActivity",false);
                break;
            case "vivo":
                startComponent(context, "com.iqoo.powersaving", "com.iqoo.powersaving.PowerSavingManagerActiviity",false);
                break;
            default:
                // Makers not listed for battery settings open the main system Settings screen.
                openSettingsApp(context);
        }
    }



    /**
     * 打开 app的详情设置
     */
    public static void openAppDetails(Context context) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A "package" URI with this app's name opens the details page for this app.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);

    }

    public static void openSettingsApp(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings"));
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * Starts an explicit component in another package and passes this app's package URI as data.
     */
    public static void startComponent(Context context,  @NonNull String packageName,  @NonNull  String componentName,boolean openAppDetails) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, componentName));
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception fallbackE) {
            if (openAppDetails) {
                openAppDetails(context);
            } else {
                openSettingsApp(context);
            }
        }
    }
}
