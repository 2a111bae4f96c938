package com.talvirio.sdk.export.listener;

/**
 * One-shot callback fired when the ad a caller waits for has been cached.
 */
public interface OnWaitListener {
    void waitBack(String placementId);
}
