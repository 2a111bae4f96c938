/*
 * A plain record of one pending load or show: every field is public with a matching getter and
 * setter, and no method checks or links its values. Fields start null, and adType starts at 0,
 * which is neither of the two ad types, until a setter or direct write fills them.
 */
package com.talvirio.sdk.ads.adapters.unityads;

import com.talvirio.sdk.ads.listener.OnInterstitialLoadListener;
import com.talvirio.sdk.ads.listener.OnInterstitialShowListener;
import com.talvirio.sdk.ads.listener.OnRewardedVideoLoadListener;
import com.talvirio.sdk.ads.mediation.OnAdapterVideoShowListener;
import com.talvirio.sdk.entity.AdUnitEntity;

/**
 * A pending Unity Ads load or show: the SDK's ad id and placement, the ad type (1 interstitial,
 * 2 rewarded video) and the listeners of that ad.
 */
public class UnityAdsAdapterTemp {
    public String adId;
    public String placementId;
    /**
     * Nothing here ties this value to which listener pair is set, so a reader must check the type
     * before choosing listeners.
     */
    public int adType;
    /**
     * The network unit's config from the placement config, the kind whose ad source selects the
     * adapter in Noxmobi.applyConfig.
     */
    public AdUnitEntity adUnitEntity;
    public OnInterstitialLoadListener interstitialLoadListener;
    public OnInterstitialShowListener interstitialShowListener;
    public OnRewardedVideoLoadListener videoLoadListener;
    /**
     * Adapter-level show listener type, not the app-facing OnRewardedVideoShowListener that the
     * SDK entry takes.
     */
    public OnAdapterVideoShowListener videoShowListener;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public AdUnitEntity getAdUnitEntity() {
        return adUnitEntity;
    }

    public void setAdUnitEntity(AdUnitEntity adUnitEntity) {
        this.adUnitEntity = adUnitEntity;
    }

    public OnInterstitialLoadListener getInterstitialLoadListener() {
        return interstitialLoadListener;
    }

    public void setInterstitialLoadListener(OnInterstitialLoadListener interstitialLoadListener) {
        this.interstitialLoadListener = interstitialLoadListener;
    }

    public OnInterstitialShowListener getInterstitialShowListener() {
        return interstitialShowListener;
    }

    public void setInterstitialShowListener(OnInterstitialShowListener interstitialShowListener) {
        this.interstitialShowListener = interstitialShowListener;
    }

    public OnRewardedVideoLoadListener getVideoLoadListener() {
        return videoLoadListener;
    }

    public void setVideoLoadListener(OnRewardedVideoLoadListener videoLoadListener) {
        this.videoLoadListener = videoLoadListener;
    }

    public OnAdapterVideoShowListener getVideoShowListener() {
        return videoShowListener;
    }

    public void setVideoShowListener(OnAdapterVideoShowListener videoShowListener) {
        this.videoShowListener = videoShowListener;
    }
}
