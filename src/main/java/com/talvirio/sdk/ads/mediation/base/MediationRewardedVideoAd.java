/*
 * Each network adapter implements this for rewarded video. It loads under the SDK's ad id, checks
 * availability by that id, then shows the video and sends playback, click, close and reward events
 * to the listener.
 */
package com.talvirio.sdk.ads.mediation.base;

import android.content.Context;

import com.talvirio.sdk.ads.entity.RewardedVideoAd;
import com.talvirio.sdk.ads.listener.OnRewardedVideoLoadListener;
import com.talvirio.sdk.ads.mediation.OnAdapterVideoShowListener;
import com.talvirio.sdk.entity.AdUnitEntity;

/**
 * Rewarded video format of a network adapter.
 */
public interface MediationRewardedVideoAd {
    boolean isRewardedVideoAvailable(String adId);

    void loadRewardedVideo(Context context, String placementId, String adIdFromAdSource, String adIdForLoad,
                           AdUnitEntity adUnitEntity, OnRewardedVideoLoadListener listener);

    /**
     * The reward arrives through onVideoRewarded, separately from the finish and close events.
     */
    void showRewardedVideo(Context context, RewardedVideoAd rewardedVideoAd, OnAdapterVideoShowListener listener);
}
