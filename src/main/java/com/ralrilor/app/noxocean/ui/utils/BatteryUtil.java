/*
 * Checks whether the settings the app relies on are granted, and opens the system dialog that
 * exempts the app from battery optimisation. checkPermis reports whether anything is missing, and
 * the two battery methods need API 23 or later.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.ActivityUtils;
import com.ralrilor.app.noxocean.ui.MApp;

public class BatteryUtil {


    /**
     * Returns true as soon as one requirement is missing, checked in this order: usage access, the
     * battery optimisation exemption on API 23 and later, notifications, then the overlay
     * permission, which is waived on the Google channel. It returns false only when all of them
     * pass.
     */
    public static boolean checkPermis(){
        if (UsageAppUtil.isOverAPI21() && !UsageAppUtil.hasUsagePermission()){
            return true;
        }else if (Build.VERSION.SDK_INT >= 23 && !isIgnoringBatteryOptimizations()){
            return true;
        }else if (!ComnUtil.isNotificationEnabled()){
            return true;
        }else if (!(ComnUtil.isGoogleChannel()||OverWindowUtil.check())){
            return true;
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        // Without a power service the result stays false, which is reported as not exempt.
        PowerManager powerManager = (PowerManager) ResourceUtil.getContext().getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(MApp.getContext().getPackageName());
        }
        return isIgnoring;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void requestIgnoreBatteryOptimizations() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + MApp.getContext().getPackageName()));
            ActivityUtils.getTopActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
