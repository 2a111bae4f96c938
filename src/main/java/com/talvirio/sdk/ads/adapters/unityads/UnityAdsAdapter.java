/*
 * Adapts the Unity Ads SDK to the mediation layer's interstitial and rewarded-video contract. Each
 * load stores a request record in unityAdsAdapterTempMap, keyed by the Unity placement id
 * (sourceId, logged as "pid"), and then calls UnityAds.load. One global UnityAds listener,
 * registered in init, receives every SDK event. It looks up the record by that pid and routes the
 * event to the interstitial or rewarded listeners stored in it, chosen by adType 1 or 2. A ready
 * event also records adId to sourceId in readySourceMap, which the availability checks use. init
 * must run before any load, or no events reach the stored listeners.
 */
package com.talvirio.sdk.ads.adapters.unityads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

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
import com.talvirio.sdk.entity.PlacementEntity;
import com.talvirio.sdk.export.listener.OnVideoPlacementAvailableListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.HashMap;
import java.util.Map;

public class UnityAdsAdapter extends AbstractAdapter implements MediationInterstitialAd,
        MediationRewardedVideoAd {

    /**
     * Used as the log tag for SDK events; the show methods log under the placement id instead.
     */
    public final String TAG = "UnityAdsAdapter";

    /**
     * Holds one in-flight request per Unity placement id, from load until finish, a fill failure
     * or an init failure. Presence of a key is what makes a second load of the same placement fail
     * with "id is dealing", and what the show methods require before showing.
     */
    public Map<String, UnityAdsAdapterTemp> unityAdsAdapterTempMap;

    /**
     * Maps the mediation ad id to the Unity placement id that reported ready, so the availability
     * checks can ask the SDK by placement. For example, after loading adId "a1" on placement
     * "video", a ready event stores "a1" to "video".
     */
    public Map<String, String> readySourceMap;

    /**
     * The version string is handed to the base class only; getAdapterVersion reports BuildConfig's
     * version instead.
     */
    public UnityAdsAdapter(String adapterVersion) {
        super(adapterVersion);
        unityAdsAdapterTempMap = new HashMap<String, UnityAdsAdapterTemp>();

        readySourceMap = new HashMap<String, String>();
    }

    @Override
    public String getMediationSDKVersion() {
        return UnityAds.getVersion();
    }

    /**
     * Registers a single listener for the whole SDK; each callback carries only the placement id,
     * so routing relies on unityAdsAdapterTempMap.
     */
    private void initUnityAds() {
        UnityAds.addListener(new IUnityAdsExtendedListener() {
            @Override
            public void onUnityAdsReady(String s) {
                errorLog(TAG, "onUnityAdsReady pid:" + s);
                // Ready means the placement has filled, so it is reported as a load success.
                deliverAdLoadSuccess(s);
            }

            @Override
            public void onUnityAdsStart(String s) {
                errorLog(TAG, "onUnityAdsStart pid:" + s);
                // Start of playback is reported as the impression or video start.
                deliverAdStart(s);
            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                errorLog(TAG, "onUnityAdsFinish pid:" + s + "----result:" +
                        finishState.toString());
                deliverAdFinish(s, finishState);

            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                errorLog(TAG, "onUnityAdsError error:" + unityAdsError.toString()
                        + "---msg:" + s);
                // Only the two initialization failures are acted on; the other error kinds are
                // just logged. Init errors carry no placement id, so every pending request is
                // failed.
                if (unityAdsError.equals(UnityAds.UnityAdsError.NOT_INITIALIZED)) {

                } else if (unityAdsError.equals(UnityAds.UnityAdsError.INITIALIZE_FAILED)) {
                    deliverPendingLoadFailed("init failed");
                } else if (unityAdsError.equals(UnityAds.UnityAdsError.INIT_SANITY_CHECK_FAIL)) {
                    deliverPendingLoadFailed("init failed");
                } else if (unityAdsError.equals(UnityAds.UnityAdsError.INVALID_ARGUMENT)) {

                } else if (unityAdsError.equals(UnityAds.UnityAdsError.AD_BLOCKER_DETECTED)) {

                }

            }

            @Override
            public void onUnityAdsClick(String s) {
                errorLog(TAG, "onUnityAdsClick pid:" + s);
                deliverAdClick(s);
            }

            // Passes old and new states on; only a move into NO_FILL or DISABLED has an effect.
            @Override
            public void onUnityAdsPlacementStateChanged(String s,
                                                        UnityAds.PlacementState placementState,
                                                        UnityAds.PlacementState placementState1) {
                errorLog(TAG, "onUnityAdsPlacementStateChanged pid:" + s + ",oldState:"
                        + placementState + ",newState:" + placementState1);
                deliverAdStateChanged(s, placementState, placementState1);
            }
        });
    }

    /**
     * Returns null when ConfigCheckHelper does not find the Unity Ads class, so callers must
     * handle a missing adapter.
     */
    public static UnityAdsAdapter setupAdapter(String adapterVersion) {
        if (ConfigCheckHelper.checkIfPackageMainClass("com.unity3d.ads.UnityAds")) {
            return new UnityAdsAdapter(adapterVersion);
        } else {
            return null;
        }
    }

    /**
     * Clicks go to the show listener stored by showInterstitialAd or showRewardedVideo. Before a
     * show, that listener is unset and the click is only logged.
     */
    private void deliverAdClick(String pid) {
        if (unityAdsAdapterTempMap.containsKey(pid)) {
            UnityAdsAdapterTemp adapterTemp = unityAdsAdapterTempMap.get(pid);
            if (adapterTemp != null) {
                if (adapterTemp.getAdType() == 1) {
                    OnInterstitialShowListener listener =
                            adapterTemp.getInterstitialShowListener();
                    errorLog(TAG, "interstitial load onUnityAdsClick pid:" +
                            pid);
                    if (listener != null) {
                        listener.onInterstitialClick();
                    }
                } else if (adapterTemp.getAdType() == 2) {
                    OnAdapterVideoShowListener listener =
                            adapterTemp.getVideoShowListener();
                    errorLog(TAG, "reward load onUnityAdsClick pid:" +
                            pid);
                    if (listener != null) {
                        listener.onVideoClick();
                    }
                }

            }
        }
    }

    /**
     * Turns a placement that stops filling into a load failure with code -1. Other state changes,
     * such as becoming READY, are left to onUnityAdsReady.
     */
    private void deliverAdStateChanged(String pid, UnityAds.PlacementState lastState,
                                       UnityAds.PlacementState newState) {
        if(newState.equals(UnityAds.PlacementState.NO_FILL) || newState.equals(UnityAds.PlacementState.DISABLED)) {
            if (unityAdsAdapterTempMap.containsKey(pid)) {
                UnityAdsAdapterTemp adapterTemp = unityAdsAdapterTempMap.get(pid);
                if (adapterTemp != null) {
                    if (adapterTemp.getAdType() == 1) {
                        OnInterstitialLoadListener listener =
                                adapterTemp.getInterstitialLoadListener();
                        errorLog(TAG, "interstitial load onUnityAdsPlacementStateChanged fail");
                        // The record is removed before the listener runs, so a retry from inside
                        // onInterstitialLoadFailed is not rejected as "id is dealing".
                        clearTempEntity(pid);
                        if (listener != null) {
                            listener.onInterstitialLoadFailed(-1, "state change to fail");
                        }
                    } else if (adapterTemp.getAdType() == 2) {
                        errorLog(TAG, "reward load onUnityAdsPlacementStateChanged fail");
                        OnRewardedVideoLoadListener listener =
                                adapterTemp.getVideoLoadListener();
                        // Removed first for the same reason, so a rewarded reload from the failure
                        // callback is accepted.
                        clearTempEntity(pid);
                        if (listener != null) {
                            listener.onLoadFailed(-1, "state change to fail");
                        }
                    }

                }
            }
        }
    }

    /**
     * Needs the show listener attached by the matching show method; otherwise only the log line is
     * written.
     */
    private void deliverAdStart(String pid) {
        if (unityAdsAdapterTempMap.containsKey(pid)) {
            UnityAdsAdapterTemp adapterTemp = unityAdsAdapterTempMap.get(pid);
            if (adapterTemp != null) {
                if (adapterTemp.getAdType() == 1) {
                    OnInterstitialShowListener listener =
                            adapterTemp.getInterstitialShowListener();
                    errorLog(TAG, "interstitial load onUnityAdsStart pid:" +
                            pid);
                    if (listener != null) {
                        listener.onInterstitialImpression();
                    }
                } else if (adapterTemp.getAdType() == 2) {
                    OnAdapterVideoShowListener listener =
                            adapterTemp.getVideoShowListener();
                    errorLog(TAG, "reward load onUnityAdsStart pid:" +
                            pid);
                    if (listener != null) {
                        listener.onVideoStart();
                    }
                }

            }
        }
    }

    /**
     * The record stays in the map after success, because the show methods look it up to attach
     * their listeners and deliverAdFinish later clears it.
     */
    private void deliverAdLoadSuccess(String pid) {
        if (unityAdsAdapterTempMap.containsKey(pid)) {
            UnityAdsAdapterTemp adapterTemp = unityAdsAdapterTempMap.get(pid);
            if (adapterTemp != null) {

                String adid = adapterTemp.getAdId();
                AdUnitEntity adUnitEntity = adapterTemp.getAdUnitEntity();

                // Written before the listeners run, so an availability check made from inside the
                // success callback already finds the placement.
                readySourceMap.put(adid, pid);

                if (adapterTemp.getAdType() == 1) {
                    OnInterstitialLoadListener listener =
                            adapterTemp.getInterstitialLoadListener();
                    errorLog(TAG, "interstitial load onUnityAdsReady pid:" +
                            pid);
                    if (listener != null) {
                        // No ad object is passed to the success listener; the caller shows later
                        // by source id.
                        listener.onInterstitialLoadSuccess(null);
                    }
                } else if (adapterTemp.getAdType() == 2) {
                    OnRewardedVideoLoadListener listener =
                            adapterTemp.getVideoLoadListener();
                    errorLog(TAG, "reward load onUnityAdsReady pid:" +
                            pid);
                    if (listener != null) {
                        listener.onLoadSuccess(null);
                    }
                }
            }
        }
    }

    /**
     * Ends a shown ad and frees its placement for the next load. Interstitials close whatever the
     * finish state. Rewarded videos grant the reward only on COMPLETED, so SKIPPED or ERROR give a
     * close without a reward.
     */
    private void deliverAdFinish(String s, UnityAds.FinishState finishState) {
        if (unityAdsAdapterTempMap.containsKey(s)) {
            UnityAdsAdapterTemp adapterTemp = unityAdsAdapterTempMap.get(s);
            if (adapterTemp != null) {
                if (adapterTemp.getAdType() == 1) {
                    OnInterstitialShowListener listener =
                            adapterTemp.getInterstitialShowListener();
                    errorLog(TAG, "interstitial load onInterstitialClose pid:" +
                            s + "----result:" + finishState.toString());

                    // Clearing before onInterstitialClose lets a reload started in the close
                    // callback go through.
                    clearTempEntity(s);

                    if (listener != null) {
                        listener.onInterstitialClose();
                    }
                } else if (adapterTemp.getAdType() == 2) {
                    OnAdapterVideoShowListener listener =
                            adapterTemp.getVideoShowListener();
                    errorLog(TAG, "reward load onVideoClose pid:" +
                            s + "----result:" + finishState.toString());
                    // For a rewarded video the order is finish, then reward with amount "0" and
                    // the stored placement id, then clear, then close. A listener reloading on
                    // close therefore sees a free placement.
                    if (finishState == UnityAds.FinishState.COMPLETED && listener != null) {
                        listener.onVideoFinish();
                        listener.onVideoRewarded("0", adapterTemp.getPlacementId());
                    }
                    // video close
                    clearTempEntity(s);
                    if (listener != null) {
                        listener.onVideoClose();
                    }
                }

            }
        }
    }


    /**
     * The game id comes from the ad unit's network app id. The listener is added before initialize
     * so that init errors and early ready events are not missed.
     */
    @Override
    public void init(Context context, AdUnitEntity adUnitEntity,
                     OnVideoPlacementAvailableListener availableListener) {
        String gameId = adUnitEntity.getNetworkAppId();
        errorLog(TAG, "init gameId : " + gameId);
        initUnityAds();
        // The test flag follows the adapter's isDebug setting.
        UnityAds.initialize(context, gameId, isDebug(), true);
    }

    /**
     * Freeing the key is what allows the next load or show cycle on that placement.
     */
    private void clearTempEntity(String pid) {
        unityAdsAdapterTempMap.remove(pid);
    }

    /**
     * Fails every request in the map with code -1 and the given message. A record already in its
     * show phase still gets its load listener called.
     */
    private void deliverPendingLoadFailed(String msg) {
        // The map is copied and cleared before any callback runs. Listeners that start new loads
        // then change only the live map, not the copy being iterated, and their new records
        // survive.
        Map<String, UnityAdsAdapterTemp> pending =
                new HashMap<String, UnityAdsAdapterTemp>(unityAdsAdapterTempMap);
        unityAdsAdapterTempMap.clear();
        for (UnityAdsAdapterTemp adapterTemp : pending.values()) {
            if (adapterTemp == null) {
                continue;
            }
            if (adapterTemp.getAdType() == 1) {
                OnInterstitialLoadListener listener = adapterTemp.getInterstitialLoadListener();
                if (listener != null) {
                    listener.onInterstitialLoadFailed(-1, msg);
                }
            } else if (adapterTemp.getAdType() == 2) {
                OnRewardedVideoLoadListener listener = adapterTemp.getVideoLoadListener();
                if (listener != null) {
                    listener.onLoadFailed(-1, msg);
                }
            }
        }
    }

    /**
     * Builds a fresh entity carrying only the placement id, bid request id and config session id;
     * every other field keeps its default.
     */
    private PlacementEntity copyPlacementEntityToEvent(PlacementEntity placementEntity) {
        PlacementEntity sendData = new PlacementEntity();
        sendData.setPlacementId(placementEntity.getPlacementId());
        sendData.setBidRequestId(placementEntity.getBidRequestId());
        sendData.setConfigSessionId(placementEntity.getConfigSessionId());
        return sendData;
    }

    /**
     * True only when a non-empty adId has a recorded source and the SDK still reports that
     * placement ready. An empty adId or an adId with no ready event gives false without asking the
     * SDK.
     */
    @Override
    public boolean isInterstitialAvailable(String adId) {
        if (!TextUtils.isEmpty(adId)) {

            String sourceId = readySourceMap.get(adId);
            if (!TextUtils.isEmpty(sourceId)) {
                // The SDK is asked each time, because a placement that was ready may have been
                // shown or expired since. A false result is only logged; the mapping stays.
                boolean isReady = UnityAds.isReady(sourceId);
                if (!isReady) {
                    errorLog(TAG, "interstitial unavailable clear sourceId:" + sourceId
                            + ",adId:" + adId);
                }
                return isReady;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    /**
     * Follows the same steps as isInterstitialAvailable, reading the same readySourceMap, so one
     * ad id has one source whatever its ad type.
     */
    @Override
    public boolean isRewardedVideoAvailable(String adId) {
        if (!TextUtils.isEmpty(adId)) {

            String sourceId = readySourceMap.get(adId);
            if (!TextUtils.isEmpty(sourceId)) {
                boolean isReady = UnityAds.isReady(sourceId);
                if (!isReady) {
                    errorLog(TAG, "reward unavailable clear sourceId:" + sourceId
                            + ",adId:" + adId);

                }
                return isReady;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    /**
     * Only one request per Unity placement may be active. The record keeps the ad id, placement
     * id, ad unit and load listener, and adType 1 marks it as an interstitial for the shared
     * callbacks.
     */
    @Override
    public void loadInterstitialAd(Context context, String placementId, String sourceId,
                                   String adId, AdUnitEntity adUnitEntity,
                                   OnInterstitialLoadListener interstitialBidLoadListener) {
        if (!unityAdsAdapterTempMap.containsKey(sourceId)) {
            UnityAdsAdapterTemp adapterTemp =
                    new UnityAdsAdapterTemp();
            adapterTemp.setAdId(adId);
            adapterTemp.setPlacementId(placementId);
            adapterTemp.setAdUnitEntity(adUnitEntity);
            adapterTemp.setAdType(1);
            adapterTemp.setInterstitialLoadListener(interstitialBidLoadListener);
            // Stored before UnityAds.load, so a ready event that arrives at once still finds the
            // record.
            unityAdsAdapterTempMap.put(sourceId, adapterTemp);

            errorLog(TAG, "loadInterstitialAd ---- pid:" + sourceId);

            UnityAds.load(sourceId);

        } else {
            // A duplicate load gets an immediate failure; the earlier request and its listener are
            // left untouched.
            if (interstitialBidLoadListener != null) {
                interstitialBidLoadListener.onInterstitialLoadFailed(-1, "id is dealing");
            }
        }
    }

    /**
     * Same flow as loadInterstitialAd but with adType 2, so the shared callbacks use the rewarded
     * listeners.
     */
    @Override
    public void loadRewardedVideo(Context context, String placementId, String sourceId, String
            adId, AdUnitEntity adUnitEntity,
                                  OnRewardedVideoLoadListener rewardVideoLoadListener) {

        // A placement already loading, loaded or showing for either ad type rejects the new
        // request.
        if (!unityAdsAdapterTempMap.containsKey(sourceId)) {
            UnityAdsAdapterTemp adapterTemp =
                    new UnityAdsAdapterTemp();
            adapterTemp.setAdId(adId);
            adapterTemp.setAdType(2);
            adapterTemp.setPlacementId(placementId);
            adapterTemp.setAdUnitEntity(adUnitEntity);
            adapterTemp.setVideoLoadListener(rewardVideoLoadListener);
            unityAdsAdapterTempMap.put(sourceId, adapterTemp);

            errorLog(TAG, "loadRewardedAd ---- pid:" + sourceId);

            UnityAds.load(sourceId);
        } else {
            if (rewardVideoLoadListener != null) {
                rewardVideoLoadListener.onLoadFailed(-1, "id is dealing");
            }
        }
    }


    /**
     * Showing requires both a record from loadInterstitialAd and the SDK reporting the placement
     * ready. The context must be an Activity because of the cast before UnityAds.show.
     */
    @Override
    public void showInterstitialAd(Context context, InterstitialAd interstitialAd,
                                   OnInterstitialShowListener interstitialShowListener) {
        String placementId = interstitialAd.getPlacementId();
        String sourceId = interstitialAd.getSourceId();
        String adId = interstitialAd.getAdId();
        if (unityAdsAdapterTempMap.containsKey(sourceId)) {
            UnityAdsAdapterTemp adapterTemp =
                    unityAdsAdapterTempMap.get(sourceId);
            if (adapterTemp != null) {
                // Attaching the show listener to the record is how later start, click and finish
                // events reach this caller.
                adapterTemp.setInterstitialShowListener(interstitialShowListener);
            }
            boolean hasLoadVideo = UnityAds.isReady(sourceId);
            if (hasLoadVideo) {
                errorLog(placementId, "interstitial show start source id : " + sourceId);
                UnityAds.show(((Activity) context), sourceId);

            } else {
                errorLog(placementId, "interstitial show error,callback error");
                if (interstitialShowListener != null) {
                    // When the SDK is not ready, the error is reported but the record stays in the
                    // map.
                    interstitialShowListener.onInterstitialError(-1, "third source error");
                }

            }
        } else {
            if (interstitialShowListener != null) {
                interstitialShowListener.onInterstitialError(-1, "no load source");
            }
        }
    }

    /**
     * Same checks as showInterstitialAd. On a not-ready placement it also tells availableListener
     * that the mediation placement is unavailable before reporting the video error.
     */
    @Override
    public void showRewardedVideo(Context context, RewardedVideoAd rewardedVideoAd,
                                  OnAdapterVideoShowListener videoShowListener) {

        String adId = rewardedVideoAd.getAdId();
        String placementId = rewardedVideoAd.getPlacementId();
        String sourceId = rewardedVideoAd.getSourceId();
        if (unityAdsAdapterTempMap.containsKey(sourceId)) {
            UnityAdsAdapterTemp adapterTemp =
                    unityAdsAdapterTempMap.get(sourceId);
            if (adapterTemp != null) {
                adapterTemp.setVideoShowListener(videoShowListener);
            }
            boolean hasLoadVideo = UnityAds.isReady(sourceId);
            if (hasLoadVideo) {
                errorLog(placementId, "reward show start");
                UnityAds.show(((Activity) context), sourceId);
            } else {
                errorLog(placementId, "reward show error,callback error");
                // The mediation placement id, not the Unity source id, is reported as unavailable.
                if (availableListener != null) {
                    availableListener.onVideoPlacementAvailableListener(placementId, false);
                }
                if (videoShowListener != null) {
                    videoShowListener.onVideoError(-1, "third source error");
                }
            }
        } else {
            if (videoShowListener != null) {
                videoShowListener.onVideoError(-1, "no load source");
            }
        }
    }

    /**
     * Reports the version built into this module, independent of the value passed to the
     * constructor.
     */
    @Override
    public String getAdapterVersion() {
        return BuildConfig.VERSION_NAME;
    }
}
