/*
 * Each network adapter implements this for interstitials. It loads an ad under the SDK's own ad
 * id, checks by that id whether the ad is still available, then shows it.
 */
package com.talvirio.sdk.ads.mediation.base;

import android.content.Context;

import com.talvirio.sdk.ads.entity.InterstitialAd;
import com.talvirio.sdk.ads.listener.OnInterstitialLoadListener;
import com.talvirio.sdk.ads.listener.OnInterstitialShowListener;
import com.talvirio.sdk.entity.AdUnitEntity;

/**
 * Interstitial format of a network adapter.
 */
public interface MediationInterstitialAd {
    boolean isInterstitialAvailable(String adId);

    /**
     * adIdFromAdSource is the network's unit id. adIdForLoad is the SDK id that
     * isInterstitialAvailable and the loaded ad refer to later.
     */
    void loadInterstitialAd(Context context, String placementId, String adIdFromAdSource, String adIdForLoad,
                            AdUnitEntity adUnitEntity, OnInterstitialLoadListener listener);

    void showInterstitialAd(Context context, InterstitialAd interstitialAd, OnInterstitialShowListener listener);
}
