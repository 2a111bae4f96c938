/*
 * Callbacks a shown interstitial fires on impression, click, close or error, with an error code
 * and message.
 */
package com.talvirio.sdk.export.listener;

public interface OnInterstitialShowListener {
    void onInterstitialImpression();

    void onInterstitialClick();

    void onInterstitialClose();

    void onInterstitialError(int errorCode, String errorMsg);
}
