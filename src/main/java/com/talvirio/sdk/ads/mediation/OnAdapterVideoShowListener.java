package com.talvirio.sdk.ads.mediation;

/**
 * Rewarded video events as an adapter reports them. onVideoRewarded carries the reward amount and
 * the placement id the network rewarded.
 */
public interface OnAdapterVideoShowListener {
    void onVideoStart();

    void onVideoPlaying();

    void onVideoFinish();

    void onVideoError(int errorCode, String errorMsg);

    void onVideoClick();

    void onVideoClose();

    void onVideoRewarded(String rewardItem, String placementId);
}
