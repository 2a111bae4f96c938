/*
 * Collects an SDKUserFeatureEntity holding the default time zone's id and the app's first-install
 * time.
 */
package com.talvirio.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvirio.sdk.entity.SDKUserFeatureEntity;

import java.util.TimeZone;

public class UserInfoHelper {

    public static SDKUserFeatureEntity getUserFeatureEntity(Context context) {
        SDKUserFeatureEntity user = new SDKUserFeatureEntity();
        user.timeZone = TimeZone.getDefault().getID();
        try {
            // firstInstallTime is in epoch milliseconds. For an unknown package the exception is
            // printed and the field keeps its default value.
            user.firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return user;
    }
}
