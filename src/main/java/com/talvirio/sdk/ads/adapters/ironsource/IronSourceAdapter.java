/*
 * Connects the mediation layer to IronSource's demand-only API for interstitial and rewarded
 * video. init starts the SDK with the network app id and hooks activity pause and resume into
 * IronSource. Each load stores the mediation adId-to-IronSource instance id mapping, installs one
 * SDK-wide listener that captures that adId, and requests the instance. Each show stores the
 * caller's listener in inherited maps keyed by adId, which the SDK callbacks then look up. One
 * flag per ad type refuses a new load until the previous one fails, fails to show, or closes, so
 * the single installed listener always refers to the current ad.
 */
package com.talvirio.sdk.ads.adapters.ironsource;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.talvirio.sdk.ads.configration.AdPlacementManager;
import com.talvirio.sdk.ads.configration.ConfigCheckHelper;
import com.talvirio.sdk.ads.entity.InterstitialAd;
import com.talvirio.sdk.ads.entity.RewardedVideoAd;
import com.talvirio.sdk.ads.listener.OnInterstitialLoadListener;
import com.talvirio.sdk.ads.listener.OnInterstitialShowListener;
import com.talvirio.sdk.ads.listener.OnRewardedVideoLoadListener;
import com.talvirio.sdk.ads.mediation.AbstractAdapter;
import com.talvirio.sdk.ads.mediation.OnAdapterVideoShowListener;
import com.talvirio.sdk.ads.mediation.base.MediationInterstitialAd;
import com.talvirio.sdk.ads.mediation.base.MediationRewardedVideoAd;
import com.talvirio.sdk.entity.AdUnitEntity;
import com.talvirio.sdk.export.listener.OnVideoPlacementAvailableListener;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.utils.IronSourceUtils;

import java.util.HashMap;
import java.util.Map;

public class IronSourceAdapter extends AbstractAdapter implements MediationInterstitialAd, MediationRewardedVideoAd {

    /**
     * Maps mediation adId to IronSource instance id. Entries are added when a load starts and
     * removed only when the ad closes.
     */
    public Map<String, String> interstitialAds = new HashMap<>();
    public Map<String, String> rewardedVideoAds = new HashMap<>();
    public Handler ironSourceHandler;
    /**
     * Set at load start; cleared on load failure, show failure or close, but not on load success.
     */
    public boolean isInterstitialLimit = false;
    public boolean rewardedLimit = false;

    public IronSourceAdapter(String adapterName) {
        super(adapterName);
    }

    /**
     * Returns an adapter only when ConfigCheckHelper accepts the named IronSource class; otherwise
     * returns null, so callers must check the result.
     */
    public static IronSourceAdapter setupAdapter(String adapterName) {
        if (ConfigCheckHelper.checkIfPackageMainClass("com.ironsource.mediationsdk.IronSource")) {

            return new IronSourceAdapter(adapterName);
        }

        return null;
    }

    @Override
    public String getAdapterVersion() {
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public String getMediationSDKVersion() {
        return IronSourceUtils.getSDKVersion();
    }

    @Override
    public void init(final Context application, final AdUnitEntity adUnitEntity, OnVideoPlacementAvailableListener onThirdPartReadListener) {
        // The context must really be an Activity; passing an Application context throws
        // ClassCastException here.
        Activity activity = (Activity) application;
        IronSource.initISDemandOnly(activity, adUnitEntity.getNetworkAppId(),
                IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.INTERSTITIAL);
        // The callback object is static, so it is shared by every adapter instance.
        activity.getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        if (ironSourceHandler == null) {
            ironSourceHandler = new Handler(Looper.getMainLooper());
        }
    }

    @Override
    public boolean isInterstitialAvailable(String adId) {
        // An adId that was never loaded, or has already closed, returns false without asking the
        // SDK.
        if (interstitialAds.containsKey(adId)) {
            return IronSource.isISDemandOnlyInterstitialReady(interstitialAds.get(adId));
        }
        return false;
    }

    @Override
    public boolean isRewardedVideoAvailable(String adId) {
        if (rewardedVideoAds.containsKey(adId)) {
            return IronSource.isISDemandOnlyRewardedVideoAvailable(rewardedVideoAds.get(adId));
        }
        return false;
    }

    public static final String IRONSOURCE_ACTIVITY = "com.ironsource.sdk.controller.ControllerActivity";

    /**
     * Forwards pause and resume to IronSource for every activity except the one whose class name
     * equals IRONSOURCE_ACTIVITY; all other lifecycle events are ignored.
     */
    public static final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (!IRONSOURCE_ACTIVITY.equals(activity.getClass().getName())) {
                IronSource.onPause(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (!IRONSOURCE_ACTIVITY.equals(activity.getClass().getName())) {
                IronSource.onResume(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    };

    @Override
    public void loadInterstitialAd(Context application, final String placementId, String sourceId, final String adId,
                                   AdUnitEntity adUnitEntity, final OnInterstitialLoadListener listener) {
        // A refused load reports code -1 and leaves the maps and the installed listener untouched.
        if (isInterstitialLimit) {
            if (listener != null) {
                listener.onInterstitialLoadFailed(-1, "not support re-load");
            }
            return;
        }

        isInterstitialLimit = true;

        // The mapping is stored before the request so that isInterstitialAvailable can resolve
        // this adId while the load is in flight.
        interstitialAds.put(adId, sourceId);

        errorLog(placementId, "interstitial load start");

        final ISDemandOnlyInterstitialListener interstitialListener = new ISDemandOnlyInterstitialListener() {
            @Override
            public void onInterstitialAdLoadFailed(String s, IronSourceError ironSourceError) {
                // Clearing the flag lets the next loadInterstitialAd call proceed. The adId
                // mapping stays in the map.
                isInterstitialLimit = false;

                // When the SDK passes no error object, the caller receives code -1 with an empty
                // message.
                int error_code = -1;
                String error_msg = "";
                if (ironSourceError != null) {
                    error_code = ironSourceError.getErrorCode();
                    error_msg = ironSourceError.getErrorMessage();
                }
                errorLog(placementId, "interstitial onInterstitialAdLoadFailed code:" + error_code + ",msg:" + error_msg);

                OnInterstitialLoadListener loadListener = listener;
                if (loadListener != null) {
                    loadListener.onInterstitialLoadFailed(error_code, error_msg);
                }

            }

            @Override
            public void onInterstitialAdReady(String s) {
                errorLog(placementId, "interstitial  onInterstitialAdReady");

                OnInterstitialLoadListener loadListener = listener;
                if (loadListener != null) {
                    // Success passes null, so no ad object is handed back; the ad is shown later
                    // by its source id.
                    loadListener.onInterstitialLoadSuccess(null);
                }

            }

            @Override
            public void onInterstitialAdOpened(String s) {
                errorLog(placementId, "interstitial onInterstitialAdOpened");

                // The show listener exists only after showInterstitialAd has stored it, so an open
                // before any show is ignored.
                OnInterstitialShowListener interstitialShowListener = (OnInterstitialShowListener) interstitialShowListeners.get(adId);
                if (interstitialShowListener != null) {
                    interstitialShowListener.onInterstitialImpression();
                }
            }

            @Override
            public void onInterstitialAdClosed(String s) {
                errorLog(placementId, "interstitial onInterstitialAdClosed");

                isInterstitialLimit = false;
                OnInterstitialShowListener interstitialShowListener = (OnInterstitialShowListener) interstitialShowListeners.get(adId);
                if (interstitialShowListener != null) {
                    interstitialShowListener.onInterstitialClose();
                }

                // Frequency is counted only on close, so an ad that fails to show does not add to
                // the placement's frequency.
                AdPlacementManager.getInstance().increaseFrequency(application, placementId);

                // Removing both entries makes isInterstitialAvailable return false for this adId
                // until it is loaded again.
                interstitialShowListeners.remove(adId);
                interstitialAds.remove(adId);
            }

            @Override
            public void onInterstitialAdShowFailed(String s, IronSourceError ironSourceError) {
                // A show failure re-enables loading but keeps the listener and mapping, which stay
                // until a later close for the same adId.
                isInterstitialLimit = false;
                int error_code = -1;
                String error_msg = "";
                if (ironSourceError != null) {
                    error_code = ironSourceError.getErrorCode();
                    error_msg = ironSourceError.getErrorMessage();
                }
                errorLog(placementId, "interstitial onInterstitialAdShowFailed code:" + error_code + ",msg:" + error_msg);

                OnInterstitialShowListener interstitialShowListener = (OnInterstitialShowListener) interstitialShowListeners.get(adId);
                if (interstitialShowListener != null) {
                    interstitialShowListener.onInterstitialError(error_code, error_msg);
                }
            }

            @Override
            public void onInterstitialAdClicked(String s) {
                errorLog(placementId, "interstitial onInterstitialAdClicked");
                OnInterstitialShowListener interstitialShowListener = (OnInterstitialShowListener) interstitialShowListeners.get(adId);
                if (interstitialShowListener != null) {
                    interstitialShowListener.onInterstitialClick();
                }
            }
        };

        // The SDK keeps a single interstitial listener, so this replaces the one installed by any
        // earlier load.
        IronSource.setISDemandOnlyInterstitialListener(interstitialListener);
        IronSource.loadISDemandOnlyInterstitial(sourceId);
    }

    @Override
    public void loadRewardedVideo(Context application, final String placementId, String sourceId, final String adId,
                                  AdUnitEntity adUnitEntity, final OnRewardedVideoLoadListener listener) {
        // Mirrors the interstitial guard: a rewarded load is refused with code -1 while an earlier
        // one is still active.
        if (rewardedLimit) {
            if (listener != null) {
                listener.onLoadFailed(-1, "not support re-load");
            }
            return;
        }
        // Cleared on load failure, show failure and close.
        rewardedLimit = true;

        // Stored before loading so that isRewardedVideoAvailable can find the instance id.
        rewardedVideoAds.put(adId, sourceId);

        errorLog(placementId, "reward load start");

        final ISDemandOnlyRewardedVideoListener rewardedVideoListener = new ISDemandOnlyRewardedVideoListener() {
            @Override
            public void onRewardedVideoAdLoadFailed(String instanceId, IronSourceError ironSourceError) {
                // The instance id argument is ignored; routing relies on the placementId and
                // listener captured at load time.
                deliveryRewardLoadFailed(ironSourceError, placementId, listener);
            }

            @Override
            public void onRewardedVideoAdClosed(String instanceId) {
                errorLog(placementId, "reward onRewardedVideoAdClosed");
                deliveryRewardClose(adId);

            }

            @Override
            public void onRewardedVideoAdOpened(String instanceId) {
                errorLog(placementId, "reward onRewardedVideoAdOpened");
                deliveryRewardStart(adId);
            }

            @Override
            public void onRewardedVideoAdShowFailed(String instanceId, IronSourceError ironSourceError) {
                deliveryRewardShowError(ironSourceError, placementId, adId);
            }

            @Override
            public void onRewardedVideoAdRewarded(String s) {
                errorLog(placementId, "reward onRewardedVideoAdRewarded");
                // The captured adId selects the show listener that showRewardedVideo stored.
                deliveryRewardRewarded(adId, placementId);
            }

            @Override
            public void onRewardedVideoAdLoadSuccess(String s) {
                errorLog(placementId, "reward onRewardedVideoAdLoadSuccess");
                OnRewardedVideoLoadListener loadListener = listener;
                if (loadListener != null) {
                    // As with interstitials, null is delivered because the ad is shown later by
                    // source id.
                    loadListener.onLoadSuccess(null);
                }

            }

            @Override
            public void onRewardedVideoAdClicked(String s) {
                errorLog(placementId, "reward onRewardedVideoAdClicked");
                deliveryRewardClick(adId);
            }

        };

        // Replaces any rewarded listener installed by an earlier load.
        IronSource.setISDemandOnlyRewardedVideoListener(rewardedVideoListener);
        IronSource.loadISDemandOnlyRewardedVideo(sourceId);
    }

    @Override
    public void showInterstitialAd(Context application, InterstitialAd interstitialAd, OnInterstitialShowListener showListener) {
        String adId = interstitialAd.getAdId();
        String placementId = interstitialAd.getPlacementId();
        String sourceId = interstitialAd.getSourceId();

        // Readiness is checked against the ad's own source id, not through the interstitialAds
        // map.
        if (IronSource.isISDemandOnlyInterstitialReady(sourceId)) {
            errorLog(placementId, "interstitial show start");

            // The listener must be stored before the show call so the opened, clicked and closed
            // callbacks can find it by adId.
            interstitialShowListeners.put(adId, showListener);
            IronSource.showISDemandOnlyInterstitial(sourceId);
        } else {
            errorLog(placementId, "interstitial show error,callback error");

            if (showListener != null) {
                showListener.onInterstitialError(-1, "third source error");
            }
        }

    }

    @Override
    public void showRewardedVideo(Context application, RewardedVideoAd rewardedVideoAd, OnAdapterVideoShowListener showListener) {
        String adId = rewardedVideoAd.getAdId();
        String placementId = rewardedVideoAd.getPlacementId();
        String sourceId = rewardedVideoAd.getSourceId();

        // An unavailable video first tells the inherited availability listener that the placement
        // is unavailable, then reports -1 to the show listener.
        if (IronSource.isISDemandOnlyRewardedVideoAvailable(sourceId)) {
            errorLog(placementId, "reward show start");
            videoShowListeners.put(adId, showListener);
            IronSource.showISDemandOnlyRewardedVideo(sourceId);
        } else {
            errorLog(placementId, "reward show error,callback error");
            if (availableListener != null) {
                availableListener.onVideoPlacementAvailableListener(placementId, false);
            }
            if (showListener != null) {
                showListener.onVideoError(-1, "third source error");
            }
        }

    }

    /**
     * Closing re-enables loading and drops both the listener and the instance mapping, so
     * availability reads false until the next load.
     */
    private void deliveryRewardClose(final String adId) {
        rewardedLimit = false;
        OnAdapterVideoShowListener adapterVideoShowListener = videoShowListeners.get(adId);
        if (adapterVideoShowListener != null) {
            adapterVideoShowListener.onVideoClose();
        }

        videoShowListeners.remove(adId);
        rewardedVideoAds.remove(adId);
    }

    private void deliveryRewardStart(final String adId) {
        OnAdapterVideoShowListener adapterVideoShowListener = videoShowListeners.get(adId);
        if (adapterVideoShowListener != null) {
            adapterVideoShowListener.onVideoStart();
        }

    }

    private void deliveryRewardRewarded(final String adId, String placementId) {
        OnAdapterVideoShowListener adapterVideoShowListener = videoShowListeners.get(adId);
        if (adapterVideoShowListener != null) {
            // The reward amount is always passed as the string "0", together with the placement
            // id.
            adapterVideoShowListener.onVideoRewarded("0", placementId);
        }

    }

    private void deliveryRewardClick(final String adId) {
        OnAdapterVideoShowListener adapterVideoShowListener = videoShowListeners.get(adId);
        if (adapterVideoShowListener != null) {
            adapterVideoShowListener.onVideoClick();
        }

    }

    /**
     * Clears the load flag but keeps the listener entry, so a later close for this adId can still
     * reach the caller.
     */
    private void deliveryRewardShowError(IronSourceError ironSourceError, String placementId, final String adId) {
        rewardedLimit = false;

        int error_code = -1;
        String error_msg = "";
        if (ironSourceError != null) {
            error_code = ironSourceError.getErrorCode();
            error_msg = ironSourceError.getErrorMessage();
        }
        errorLog(placementId, "reward onRewardedVideoAdShowFailed code:" + error_code + ",msg:" + error_msg);

        OnAdapterVideoShowListener adapterVideoShowListener = videoShowListeners.get(adId);
        if (adapterVideoShowListener != null) {
            adapterVideoShowListener.onVideoError(error_code, error_msg);
        }
    }

    /**
     * Uses the same fallback as interstitials, code -1 with an empty message when the error is
     * null. The flag is cleared before the caller is told, so the caller can retry the load from
     * inside onLoadFailed.
     */
    private void deliveryRewardLoadFailed(IronSourceError ironSourceError, String placementId, final OnRewardedVideoLoadListener listener) {
        int error_code = -1;
        String error_msg = "";
        if (ironSourceError != null) {
            error_code = ironSourceError.getErrorCode();
            error_msg = ironSourceError.getErrorMessage();
        }

        errorLog(placementId, "reward onRewardedVideoAdLoadFailed code:" + error_code + ",msg:" + error_msg);

        rewardedLimit = false;

        OnRewardedVideoLoadListener rewardedVideoListener = listener;
        if (rewardedVideoListener != null) {
            rewardedVideoListener.onLoadFailed(error_code, error_msg);
        }
    }
}
