/*
 * Reports whether a package is installed by asking the `PackageManager` of
 * `EasyShare.getContext()` for that package's `ApplicationInfo`.
 */
package com.gartelin.sharebase.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.gartelin.sharebase.EasyShare;

public class AppUtil {


    public static boolean isAppInstalled(@NonNull String pkg) {
        Context context = EasyShare.getContext();
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkg, 0);
            return applicationInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
}
