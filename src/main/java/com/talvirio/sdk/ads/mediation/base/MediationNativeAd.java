/*
 * Each network adapter implements this for native ads. It loads one or more ads into the listener,
 * checks an ad by its SDK id, renders the ad into a NoxNativeView, and releases it by id.
 */
package com.talvirio.sdk.ads.mediation.base;

import android.content.Context;

import com.talvirio.sdk.ads.entity.NativeAd;
import com.talvirio.sdk.ads.mediation.OnNativeLoadListener;
import com.talvirio.sdk.ads.nativead.ui.NoxNativeView;
import com.talvirio.sdk.entity.AdUnitEntity;
import com.talvirio.sdk.export.entity.AdSize;
import com.talvirio.sdk.export.listener.OnNativeShowListener;

/**
 * Native format of a network adapter.
 */
public interface MediationNativeAd {
    boolean isNativeAdValid(String adId);

    void loadNativeAd(Context context, String placementId, String adIdFromAdSource, String adIdForLoad,
                      AdUnitEntity adUnitEntity, AdSize adSize, OnNativeLoadListener listener);

    void showNativeAd(NoxNativeView nativeView, NativeAd nativeAd, OnNativeShowListener listener);

    /**
     * Takes the SDK ad id instead of the ad, so an ad can be released knowing only its id.
     */
    void destroyNativeAd(String adId);
}
