/*
 * Gets the result of a banner load, then the banner's later click and impression events.
 */
package com.talvirio.sdk.ads.listener;

import com.talvirio.sdk.ads.entity.BannerAd;

public interface OnBannerAdListener {
    void onAdLoaded(BannerAd bannerAd);

    void onAdError(int errorCode, String errorMsg);

    void onAdClick();

    void onAdImpression();
}
