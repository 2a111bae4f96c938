package com.talvirio.sdk.export.listener;

/**
 * Tells the app whether caching an ad for a placement could start.
 */
public interface OnAdCacheStartListener {
    void startSuccess();

    void startFailed(int errorCode, String errorMsg);
}
