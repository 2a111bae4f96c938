/*
 * Callbacks a shown banner fires on impression, click or error, with an error code and message.
 */
package com.talvirio.sdk.export.listener;

public interface OnBannerShowListener {
    void onBannerImpression();

    void onBannerClick();

    void onBannerError(int errorCode, String errorMsg);
}
