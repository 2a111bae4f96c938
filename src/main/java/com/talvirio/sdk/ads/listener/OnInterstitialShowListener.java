package com.talvirio.sdk.ads.listener;

/**
 * Show events of an interstitial as the adapters report them.
 */
public interface OnInterstitialShowListener {
    void onInterstitialImpression();

    void onInterstitialClick();

    void onInterstitialClose();

    void onInterstitialError(int errorCode, String errorMsg);
}
