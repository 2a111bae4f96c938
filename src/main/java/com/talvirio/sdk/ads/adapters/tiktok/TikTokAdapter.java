/*
 * Connects the mediation layer's banner, interstitial and rewarded-video calls to the TTAdSdk
 * library. After init configures the SDK with the network app id, each load call builds an AdSlot,
 * requests an ad through a TTAdNative and, on success, stores the returned ad object in a map
 * keyed by the ad id before notifying the load listener. Show calls look up that ad by the same ad
 * id, attach an interaction listener that forwards impressions, clicks, closes, errors and rewards
 * to the caller's listener, and then display or render it. Interstitial and rewarded entries are
 * removed when the ad closes or cannot be found at show time, rewarded entries also on a load
 * error, while banners are removed by destroyBannerAd. adCreateTimeMap holds load times for both
 * full-screen formats and is read by the availability checks.
 */
package com.talvirio.sdk.ads.adapters.tiktok;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talvirio.sdk.ads.banner.ui.NoxBannerView;
import com.talvirio.sdk.ads.configration.ConfigCheckHelper;
import com.talvirio.sdk.ads.entity.BannerAd;
import com.talvirio.sdk.ads.entity.InterstitialAd;
import com.talvirio.sdk.ads.entity.RewardedVideoAd;
import com.talvirio.sdk.ads.listener.OnBannerAdListener;
import com.talvirio.sdk.ads.listener.OnInterstitialLoadListener;
import com.talvirio.sdk.ads.listener.OnInterstitialShowListener;
import com.talvirio.sdk.ads.listener.OnRewardedVideoLoadListener;
import com.talvirio.sdk.ads.mediation.AbstractAdapter;
import com.talvirio.sdk.ads.mediation.OnAdapterVideoShowListener;
import com.talvirio.sdk.ads.mediation.base.MediationBannerAd;
import com.talvirio.sdk.ads.mediation.base.MediationInterstitialAd;
import com.talvirio.sdk.ads.mediation.base.MediationRewardedVideoAd;
import com.talvirio.sdk.entity.AdUnitEntity;
import com.talvirio.sdk.export.entity.AdSize;
import com.talvirio.sdk.export.listener.OnBannerShowListener;
import com.talvirio.sdk.export.listener.OnVideoPlacementAvailableListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One adapter instance serves all three formats, so every map below is shared across placements
 * and told apart only by its key.
 */
public class TikTokAdapter extends AbstractAdapter implements MediationBannerAd, MediationInterstitialAd, MediationRewardedVideoAd {

    /**
     * Loaded full-screen ads keyed by ad id (flowId), written in onFullScreenVideoAdLoad and
     * removed by clearShowedInterstitial.
     */
    public Map<String, TTFullScreenVideoAd> interstitialAds = new HashMap<>();
    /**
     * Loaded rewarded ads keyed by ad id, written in onRewardVideoAdLoad and removed by
     * clearShowedReward.
     */
    public Map<String, TTRewardVideoAd> rewardedAds = new HashMap<>();
    /**
     * Load time in milliseconds from System.currentTimeMillis, one map for both interstitial and
     * rewarded entries; a new load for the same ad id overwrites the earlier time.
     */
    public Map<String, Long> adCreateTimeMap = new HashMap<>();
    /**
     * Marks ad ids whose banner has already been stored, so repeated load callbacks for the same
     * id are ignored.
     */
    public Map<String, Boolean> bannerLoad = new HashMap<>();
    /**
     * Express banner per ad id, read through getBannerAd and cleared by destroyBannerAd.
     */
    public Map<String, TTNativeExpressAd> bannerAdMap = new HashMap<>();
    /**
     * The two unit ids below replace networkUnitId in the full-screen loads when isDebug() is
     * true; banner loads always use networkUnitId.
     */
    public static final String TEST_APP_ID = "5001121";
    public static final String TEST_REWARD_VIDEO = "901121365";
    public static final String TEST_INTERSTITIAL = "901121375";

    /**
     * Returns an adapter only when ConfigCheckHelper.checkIfPackageMainClass reports true for the
     * TTAdSdk class name, and null otherwise, so callers must check for null before use.
     */
    public static TikTokAdapter setupAdapter(String networkName) {
        if (ConfigCheckHelper.checkIfPackageMainClass("com.bytedance.sdk.openadsdk.TTAdSdk")) {
            return new TikTokAdapter(networkName);
        }
        return null;
    }

    public TikTokAdapter(String networkName) {
        super(networkName);
    }

    /**
     * Asks the SDK's ad manager for its version; any exception is printed and the string "Unknown"
     * is returned instead.
     */
    @Override
    public String getMediationSDKVersion() {
        try {
            return TTAdSdk.getAdManager().getSDKVersion();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "Unknown";
    }

    /**
     * Builds a TTAdConfig from the unit's network app id and the app name, then initialises the
     * SDK; the availableListener argument is not used here.
     */
    @Override
    public void init(Context context, AdUnitEntity adUnitEntity, OnVideoPlacementAvailableListener availableListener) {
        String appName = getAppName(getContext());
        String appId = adUnitEntity.getNetworkAppId();
        TTAdConfig config;
        // When logable() is true, the SDK is also put into debug mode; the rest of the
        // configuration is the same.
        if (logable()) {
            config = new TTAdConfig.Builder().appId(appId).appName(appName).debug(true).build();
        } else {
            config = new TTAdConfig.Builder().appId(appId).appName(appName).build();
        }
        // The SDK is initialised with the context argument, while the app name above is read from
        // getContext().
        TTAdSdk.init(context, config);
    }

    /**
     * Returns true only when the map has a non-null ad for the given key and either no load time
     * is recorded or isInPeriodTime accepts that time. For example, a key with an ad but no time
     * gives true, and a missing key gives false.
     */
    @Override
    public boolean isInterstitialAvailable(String placementId) {
        boolean isInterstitialAvailable = false;
        if (interstitialAds.containsKey(placementId)) {
            TTFullScreenVideoAd ad = interstitialAds.get(placementId);
            // cacheTime starts as a boxed 0L so the later (long) cast works in both cases; a
            // missing or null time leaves it at 0, which counts as available.
            Object cacheTime = 0l;
            if (adCreateTimeMap.containsKey(placementId) && adCreateTimeMap.get(placementId) != null) {
                cacheTime = adCreateTimeMap.get(placementId);
            }
            // The span passed is 1 * 60 * 60 = 3600.
            isInterstitialAvailable = ad != null && ((long) cacheTime == 0 || (isInPeriodTime((long) cacheTime, 1 * 60 * 60)));
        }
        return isInterstitialAvailable;
    }

    /**
     * Uses the same rules as isInterstitialAvailable, applied to rewardedAds.
     */
    @Override
    public boolean isRewardedVideoAvailable(String placementId) {
        boolean isRewardAvailable = false;
        if (rewardedAds.containsKey(placementId)) {
            TTRewardVideoAd videoAd = rewardedAds.get(placementId);
            Object cacheTime = 0l;
            if (adCreateTimeMap.containsKey(placementId) && adCreateTimeMap.get(placementId) != null) {
                cacheTime = adCreateTimeMap.get(placementId);
            }
            isRewardAvailable = videoAd != null && ((long) cacheTime == 0 || isInPeriodTime((long) cacheTime, 1 * 60 * 60));
        }
        return isRewardAvailable;
    }

    /**
     * The loaded ad is stored under adId, not placementId; placementId is used only in log lines.
     */
    @Override
    public void loadInterstitialAd(Context context, final String placementId, String networkUnitId, final String adId, AdUnitEntity adUnitEntity, final OnInterstitialLoadListener listener) {
        // In debug builds the fixed test unit is requested instead of the configured
        // networkUnitId.
        String id = isDebug() ? TEST_INTERSTITIAL : networkUnitId;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .build();
        // The native loader is created from getContext(), not from the context argument.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(getContext());
        // If no loader is available, the listener gets code -1 and no request is made.
        if (mTTAdNative == null) {
            if (listener != null) {
                listener.onInterstitialLoadFailed(-1, "third params error");
            }
            return;
        }
        errorLog(placementId, "interstitial load start");
        // The result arrives through the callbacks below, after this method has returned.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                errorLog(placementId, "interstitial onError code:" + code + ",msg:" + message);

                if (listener != null) {
                    listener.onInterstitialLoadFailed(code, message);
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                errorLog(placementId, "interstitial onFullScreenVideoCached");
            }

            //视频广告的加载监听
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                errorLog(placementId, "interstitial onFullScreenVideoAdLoad");
                // Replaces any earlier ad under the same adId, and stamps the load time that
                // isInterstitialAvailable reads.
                interstitialAds.put(adId, ad);
                adCreateTimeMap.put(adId, System.currentTimeMillis());

                if (listener != null) {
                    // Success is reported with a null argument rather than an ad object.
                    listener.onInterstitialLoadSuccess(null);
                }
            }
        });
    }

    /**
     * Follows the same flow as loadInterstitialAd, but it also reports availability and clears any
     * old entry on failure.
     */
    @Override
    public void loadRewardedVideo(Context context, final String placementId, String networkUnitId, final String adId, AdUnitEntity adUnitEntity, final OnRewardedVideoLoadListener listener) {
        String id = isDebug() ? TEST_REWARD_VIDEO : networkUnitId;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(getContext());
        if (mTTAdNative == null) {
            if (listener != null) {
                listener.onLoadFailed(-1, "third params error");
            }
            return;
        }
        errorLog(placementId, "reward load start");
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                errorLog(placementId, "reward onError code:" + code + ",msg:" + message);

                // The availability listener is told the placement is unavailable before the load
                // listener hears of the failure; the SDK's message is only logged, and the
                // listener receives "third load failed".
                if (availableListener != null) {
                    availableListener.onVideoPlacementAvailableListener(placementId, false);
                }

                if (listener != null) {
                    listener.onLoadFailed(code, "third load failed");
                }


                // Drops any earlier rewarded ad stored under this adId, so availability checks and
                // show calls no longer find it.
                clearShowedReward(adId);
            }

            @Override
            public void onRewardVideoCached() {
                errorLog(placementId, "reward onRewardVideoCached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                errorLog(placementId, "reward onRewardVideoAdLoad");
                rewardedAds.put(adId, ad);
                adCreateTimeMap.put(adId, System.currentTimeMillis());

                if (listener != null) {
                    listener.onLoadSuccess(null);
                }
            }
        });

    }

    /**
     * Unlike the full-screen loads, this always uses networkUnitId, requests exactly one ad, and
     * passes the width and height converted with intValue() as the accepted express size.
     */
    @Override
    public void loadBannerAd(Context context, final String placementId, String networkUnitId, final String adId, AdUnitEntity adUnitEntity, AdSize adSize, final OnBannerAdListener bannerListener) {
        errorLog(placementId, "banner load start");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(networkUnitId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adSize.getWidth().intValue(), adSize.getHeight().intValue())
                .build();

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(getContext());
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                errorLog(placementId, "banner onError code:" + code + ",message:" + message);
                if (bannerListener != null) {
                    bannerListener.onAdError(code, message);
                }
            }


            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                errorLog(placementId, "banner onAdLoaded");
                // A null or empty list is reported as error -1 and nothing is stored.
                if (ads == null || ads.size() <= 0) {
                    errorLog(placementId, "banner onError code:-1, message : return no ad");
                    if (bannerListener != null) {
                        bannerListener.onAdError(-1, "third banner load error");
                    }
                    return;
                }
                // Only the first non-empty result for an adId is stored; later callbacks for that
                // id return without notifying the listener.
                if (bannerLoad.containsKey(adId)) {
                    return;
                }
                bannerLoad.put(adId, true);
                // Only the first ad is kept, which matches the count of 1 requested in the slot.
                TTNativeExpressAd bannerAd = ads.get(0);
                saveBannerAd(adId, bannerAd);
                if (bannerListener != null) {
                    bannerListener.onAdLoaded(null);
                }
            }
        });

    }

    /**
     * Looks up the interstitial stored at load time by the ad's id (flowId), attaches the listener
     * and shows it.
     */
    @Override
    public void showInterstitialAd(Context context, InterstitialAd interstitialAd, final OnInterstitialShowListener listener) {
        final String placementId = interstitialAd.getPlacementId();
        final String flowId = interstitialAd.getAdId();
        final TTFullScreenVideoAd interstitial = interstitialAds.get(flowId);
        if (interstitial != null) {
            errorLog(placementId, "interstitial show start");
            interstitial.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    errorLog(placementId, "interstitial onAdShow");
                    if (listener != null) {
                        listener.onInterstitialImpression();
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    errorLog(placementId, "interstitial onAdVideoBarClick");
                    if (listener != null) {
                        listener.onInterstitialClick();
                    }
                }

                @Override
                public void onAdClose() {
                    errorLog(placementId, "interstitial onAdClose");
                    if (listener != null) {
                        listener.onInterstitialClose();
                    }
                    // Removing the entry on close means the same ad object cannot be shown twice;
                    // a new load is needed.
                    clearShowedInterstitial(flowId);
                }

                @Override
                public void onVideoComplete() {
                    errorLog(placementId, "interstitial onVideoComplete");
                }

                @Override
                public void onSkippedVideo() {
                    errorLog(placementId, "interstitial onSkippedVideo");
                }
            });
            // The listener is attached before showing so the show callbacks reach it; getContext()
            // must return an Activity here, otherwise the cast throws ClassCastException.
            interstitial.showFullScreenVideoAd((Activity) getContext());
        } else {
            errorLog(placementId, "interstitial show error,callback error");
            if (listener != null) {
                listener.onInterstitialError(-1, "third source error");
            }
            // When no ad is stored, the caller gets error -1 and the key is removed.
            clearShowedInterstitial(flowId);
        }
    }

    public void clearShowedInterstitial(String flowId) {
        interstitialAds.remove(flowId);
    }


    /**
     * Looks up the rewarded ad by ad id, forwards its playback events to the listener and shows
     * it.
     */
    @Override
    public void showRewardedVideo(Context context, RewardedVideoAd rewardedVideoAd, final OnAdapterVideoShowListener listener) {
        final String flowId = rewardedVideoAd.getAdId();
        final String placementId = rewardedVideoAd.getPlacementId();
        final TTRewardVideoAd rewardedVideo = rewardedAds.get(flowId);
        if (rewardedVideo != null) {
            errorLog(placementId, "reward show start");
            rewardedVideo.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    errorLog(placementId, "reward onAdShow");
                    if (listener != null) {
                        listener.onVideoStart();
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    errorLog(placementId, "reward onAdVideoBarClick");
                    if (listener != null) {
                        listener.onVideoClick();
                    }
                }

                @Override
                public void onAdClose() {
                    errorLog(placementId, "reward onAdClose");
                    if (listener != null) {
                        listener.onVideoClose();
                    }

                    // After close the entry is removed, so isRewardedVideoAvailable turns false
                    // for this key.
                    clearShowedReward(flowId);
                }

                @Override
                public void onVideoComplete() {
                    errorLog(placementId, "reward onVideoComplete");
                }

                @Override
                public void onVideoError() {
                    // A playback error is forwarded as -1, while the entry stays in rewardedAds
                    // until onAdClose.
                    errorLog(placementId, "reward onVideoError");
                    if (listener != null) {
                        listener.onVideoError(-1, "tiktok reward show error");
                    }
                }

                @Override
                public void onRewardVerify(boolean verify, int rewardAmount, String rewardName) {
                    errorLog(placementId, "reward onRewardVerify verify:" + verify + ",rewardAmount:" + rewardAmount + ",rewardName:" + rewardName);
                    // The reward is forwarded only when verify is true; the amount is passed as a
                    // decimal string, for example 10 becomes "10", together with the placement id.
                    if (verify) {
                        if (listener != null) {
                            listener.onVideoRewarded(String.valueOf(rewardAmount), placementId);
                        }
                    }
                }

                @Override
                public void onSkippedVideo() {
                    errorLog(placementId, "reward onSkippedVideo");
                }
            });

            // As with interstitials, getContext() must be an Activity for this cast.
            rewardedVideo.showRewardVideoAd((Activity) getContext());
        } else {
            errorLog(placementId, "reward show error,callback error");

            // A missing ad marks the placement unavailable, reports error -1, and clears the key.
            if (availableListener != null) {
                availableListener.onVideoPlacementAvailableListener(placementId, false);
            }

            if (listener != null) {
                listener.onVideoError(-1, "third source error");
            }

            clearShowedReward(flowId);
        }
    }

    public void clearShowedReward(String adId) {
        rewardedAds.remove(adId);
    }

    /**
     * Renders the stored express banner; the view is added to the container only when rendering
     * succeeds.
     */
    @Override
    public void showBannerAd(final NoxBannerView noxBannerView, BannerAd bannerAd, final OnBannerShowListener bannerShowListener) {
        final String placementId = bannerAd.getPlacementId();
        String flowId = bannerAd.getAdId();
        TTNativeExpressAd expressBannerAd = getBannerAd(flowId);
        if (expressBannerAd != null) {
            errorLog(placementId, "banner show start");
            expressBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    errorLog(placementId, "banner onAdClicked");
                    if (bannerShowListener != null) {
                        bannerShowListener.onBannerClick();
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    errorLog(placementId, "banner onAdShow");
                    if (bannerShowListener != null) {
                        bannerShowListener.onBannerImpression();
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    errorLog(placementId, "banner onRenderFail code:" + code + ",message:" + msg);
                    if (bannerShowListener != null) {
                        bannerShowListener.onBannerError(code, msg);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    errorLog(placementId, "banner onRenderSuccess");
                    // The banner is centred horizontally at its own size, and the container is
                    // emptied first so it holds only this view.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    noxBannerView.removeAllViews();
                    noxBannerView.addView(view, layoutParams);
                }
            });
            // render() is called after the listener is set, so the render callbacks reach it.
            expressBannerAd.render();
        } else {
            // With no stored banner, only the show listener hears of it, with code -1.
            if (bannerShowListener != null) {
                bannerShowListener.onBannerError(-1, "third source error");
            }
        }
    }

    /**
     * Destroys the banner if one is stored and removes its map entry in every case.
     */
    @Override
    public void destroyBannerAd(BannerAd bannerAd) {
        String flowId = bannerAd.getAdId();
        TTNativeExpressAd expressAd = getBannerAd(flowId);
        errorLog("banner destroy");
        if (expressAd != null) {
            expressAd.destroy();
        }

        removeBannerAd(flowId);
    }

    /**
     * Reports the adapter's own version name from BuildConfig rather than the SDK version.
     */
    @Override
    public String getAdapterVersion() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Returns null both when the key is absent and when it maps to null.
     */
    private TTNativeExpressAd getBannerAd(String flowId) {
        if (bannerAdMap.containsKey(flowId)) {
            return bannerAdMap.get(flowId);
        }

        return null;

    }

    private void removeBannerAd(String flowId) {
        bannerAdMap.remove(flowId);
    }

    /**
     * Overwrites any banner already stored under flowId.
     */
    private void saveBannerAd(String flowId, TTNativeExpressAd ad) {

        bannerAdMap.put(flowId, ad);

    }


}
