/*
 * Builds an SDKAppEntity for the host app. The package name comes from the context, and the
 * version name and long version code come from the package manager's entry for that same package.
 */
package com.talvirio.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.talvirio.sdk.entity.SDKAppEntity;

public class AppInfoHelper {

    /**
     * The version fields stay empty if the package manager does not know the app.
     */
    public static SDKAppEntity getAppEntity(Context context) {
        SDKAppEntity app = new SDKAppEntity();
        app.packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(app.packageName, 0);
            app.versionName = info.versionName;
            // getLongVersionCode puts versionCodeMajor in the upper 32 bits and the base
            // versionCode in the lower 32 bits.
            app.versionCode = info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return app;
    }
}
