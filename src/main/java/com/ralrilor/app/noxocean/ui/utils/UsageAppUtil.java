/*
 * Finds the package of the app in the foreground and helps obtain the usage-access permission that
 * this lookup needs. On Lollipop and later it scans usage events from the last LOOP_PERIOD_TIME
 * milliseconds and keeps the latest move-to-foreground package; older versions read the top
 * running task instead. hasUsagePermission checks the usage-stats app-op, and requestUsagePermis
 * opens the usage access settings screen.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;
import com.ralrilor.app.noxocean.ui.MApp;

import java.util.List;

/**
 * 监测使用的应用-拿到当前在操作的应用包名
 */
public class UsageAppUtil {


    /**
     * Returns null when the window has no foreground event, when nothing is found, or after any
     * exception.
     */
    public static String getTopPkgName() {
        try {
            if (isOverAPI21()) {
                String pkgName = null;
                UsageStatsManager usageStatsManager = (UsageStatsManager) Utils.getApp().getSystemService(Context.USAGE_STATS_SERVICE);
                if (usageStatsManager != null) {
                    final long curr = System.currentTimeMillis();
                    // An app that came to the front earlier than the window and stayed there
                    // leaves no event in it, so the result is null.
                    UsageEvents usageEvents = usageStatsManager.queryEvents(curr - LOOP_PERIOD_TIME, curr);
                    UsageEvents.Event event = new UsageEvents.Event();
                    // Events are read in time order, so the last match kept is the most recent
                    // one.
                    while (usageEvents.hasNextEvent()) {
                        usageEvents.getNextEvent(event);
                        if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                            pkgName = event.getPackageName();
                        } else if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                            pkgName = event.getPackageName();
                        }
                    }
                    if (pkgName != null) {
                        return pkgName;
                    }
                }
            } else {
                ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
                if (list != null && list.size() > 0) {
                    return list.get(0).topActivity.getPackageName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Length of the event window in milliseconds, here 5 seconds.
     */
    public final static long LOOP_PERIOD_TIME = 5000; //工具计时5s

    /**
     * 是否有使用记录权限监测
     */
    public static boolean hasUsagePermission() {
        AppOpsManager appOps = (AppOpsManager) Utils.getApp().getSystemService(Context.APP_OPS_SERVICE);
        // mode starts at 0, which is the value of MODE_ALLOWED, so below API 21, or without an
        // AppOpsManager, the method returns true.
        int mode = 0;
        if (Build.VERSION.SDK_INT >= 21 && appOps != null) {
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), Utils.getApp().getPackageName());
        }
        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    public static boolean isOverAPI21() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 打开使用记录权限设置页
     */
    public static void requestUsagePermis(Activity activity) {
        if (isOverAPI21()) {
            try {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                // Tries the app-specific settings page first; if no activity resolves it, the data
                // is cleared so the general usage access list opens.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                if (!checkResolve(intent)) {
                    intent.setData(null);
                }
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean checkResolve(Intent intent) {
        PackageManager packageManager = MApp.getContext().getPackageManager();
        // Only activities that accept the default category count as able to handle the intent.
        List list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
}
