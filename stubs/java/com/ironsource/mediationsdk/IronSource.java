// Stand-in for the ironSource mediation SDK, demand-only API (com.ironsource.mediationsdk): init, and load/show of interstitials and rewarded videos by instance id, reported to the one
// listener of each kind on the main looper. A load of an instance id makes it ready; an empty id
// fails with no ads to show (509). A show reports opened, (rewarded,) closed, in that order, and
// uses the ad up; showing an instance that is not ready reports a show failure.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.HashSet;
import java.util.Set;

public class IronSource {
    public enum AD_UNIT {REWARDED_VIDEO, INTERSTITIAL}

    private static ISDemandOnlyInterstitialListener interstitialListener;
    private static ISDemandOnlyRewardedVideoListener rewardedVideoListener;
    private static final Set<String> readyInterstitials = new HashSet<>();
    private static final Set<String> readyRewardedVideos = new HashSet<>();
    private static boolean paused;

    /**
     * The body is empty here, unlike the real SDK, which starts its mediation with the app key;
     * the key and the ad units are ignored.
     */
    public static void initISDemandOnly(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void onPause(Activity activity) {
        paused = true;
    }

    public static void onResume(Activity activity) {
        paused = false;
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return readyInterstitials.contains(instanceId);
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return readyRewardedVideos.contains(instanceId);
    }

    public static void loadISDemandOnlyInterstitial(final String instanceId) {
        post(new Runnable() {
            @Override
            public void run() {
                ISDemandOnlyInterstitialListener listener = interstitialListener;
                if (TextUtils.isEmpty(instanceId)) {
                    if (listener != null) {
                        listener.onInterstitialAdLoadFailed(instanceId, noAds());
                    }
                    return;
                }
                // Any non-empty id becomes ready at once with no network request, unlike the real
                // SDK, which has to fetch an ad before it reports ready.
                readyInterstitials.add(instanceId);
                if (listener != null) {
                    listener.onInterstitialAdReady(instanceId);
                }
            }
        });
    }

    public static void loadISDemandOnlyRewardedVideo(final String instanceId) {
        post(new Runnable() {
            @Override
            public void run() {
                ISDemandOnlyRewardedVideoListener listener = rewardedVideoListener;
                if (TextUtils.isEmpty(instanceId)) {
                    if (listener != null) {
                        listener.onRewardedVideoAdLoadFailed(instanceId, noAds());
                    }
                    return;
                }
                readyRewardedVideos.add(instanceId);
                if (listener != null) {
                    listener.onRewardedVideoAdLoadSuccess(instanceId);
                }
            }
        });
    }

    public static void showISDemandOnlyInterstitial(final String instanceId) {
        post(new Runnable() {
            @Override
            public void run() {
                ISDemandOnlyInterstitialListener listener = interstitialListener;
                if (listener == null) {
                    return;
                }
                if (!readyInterstitials.remove(instanceId)) {
                    listener.onInterstitialAdShowFailed(instanceId, noAds());
                    return;
                }
                // Opened and closed fire back to back with nothing shown, unlike the real SDK,
                // which shows a full-screen ad and reports closed only when the user leaves it.
                listener.onInterstitialAdOpened(instanceId);
                listener.onInterstitialAdClosed(instanceId);
            }
        });
    }

    public static void showISDemandOnlyRewardedVideo(final String instanceId) {
        post(new Runnable() {
            @Override
            public void run() {
                ISDemandOnlyRewardedVideoListener listener = rewardedVideoListener;
                if (listener == null) {
                    return;
                }
                if (!readyRewardedVideos.remove(instanceId)) {
                    listener.onRewardedVideoAdShowFailed(instanceId, noAds());
                    return;
                }
                listener.onRewardedVideoAdOpened(instanceId);
                // The reward is granted at once, without any video being watched.
                listener.onRewardedVideoAdRewarded(instanceId);
                listener.onRewardedVideoAdClosed(instanceId);
            }
        });
    }

    private static IronSourceError noAds() {
        return new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
