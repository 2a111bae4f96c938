package com.ralrilor.app.noxocean.host;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only: Play services' availability check verifies the com.google.android.gms package's
 * Google signature, which no package on this host can carry. This answers as the check would for a
 * genuine install: SUCCESS when the package is installed in a recent enough version, else missing
 * or out of date.
 */
@Implements(GooglePlayServicesUtilLight.class)
public class ShadowPlayServicesUtil {
    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return info.versionCode >= minApkVersion ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}
