// Stand-in for Google Mobile Ads SDK 19.7 (play-services-ads): SDK start-up and the app-wide mute setting.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    static boolean initialized;
    static boolean appMuted;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }
}
