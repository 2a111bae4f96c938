/*
 * Gets the outcome of one interstitial load: the loaded ad on success, or an error code and
 * message.
 */
package com.talvirio.sdk.ads.listener;

import com.talvirio.sdk.ads.entity.InterstitialAd;

public interface OnInterstitialLoadListener {
    void onInterstitialLoadSuccess(InterstitialAd interstitialAd);

    void onInterstitialLoadFailed(int errorCode, String errorMsg);
}
