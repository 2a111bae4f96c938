package com.talvirio.sdk.ads.adapters.admob;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.talvirio.sdk.ads.adapters.googledfp.DFPCustomNativeViewFiller;
import com.talvirio.sdk.ads.entity.NativeAd;
import com.talvirio.sdk.ads.nativead.custom.CustomNoxNativeView;
import com.talvirio.sdk.export.listener.OnNativeShowListener;

/**
 * AdMob native ads are the same Google UnifiedNativeAd as Ad Manager ones, so they are bound the
 * same way.
 */
public class AdMobCustomNativeViewFiller {

    public static void fillAdmobNative(CustomNoxNativeView customNoxNativeView, NativeAd nativeAd,
                                       UnifiedNativeAd unifiedNativeAd, OnNativeShowListener nativeShowListener) {
        DFPCustomNativeViewFiller.fillDFPNative(customNoxNativeView, nativeAd, unifiedNativeAd, nativeShowListener);
    }
}
