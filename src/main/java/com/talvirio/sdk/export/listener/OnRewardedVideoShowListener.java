/*
 * Callbacks through a rewarded video's life: start, playing, finish, the reward (passed as text),
 * click, error with code and message, and close.
 */
package com.talvirio.sdk.export.listener;

public interface OnRewardedVideoShowListener {
    void onRewardedVideoStart();

    void onRewardedVideoPlaying();

    void onRewardedVideoFinish();

    void onRewardedVideoRewarded(String rewardItem);

    void onRewardedVideoClick();

    void onRewardedVideoError(int errorCode, String errorMsg);

    void onRewardedVideoClose();
}
