/*
 * Checks and requests the permission to draw over other apps.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.ralrilor.app.noxocean.ui.MApp;

public class OverWindowUtil {

    public static boolean check(){
        // Before Android 6.0 this permission is granted at install time, so true is returned
        // without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            return Settings.canDrawOverlays(MApp.getContext());
        }
        return true;
    }

    public static void  request(Activity activity){
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            // When UsageAppUtil.checkResolve reports false for the package-specific settings
            // screen, the data is cleared so the general overlay settings list opens instead;
            // failures to start are printed.
            if (!UsageAppUtil.checkResolve(intent)) {
                intent.setData(null);
            }
            activity.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
