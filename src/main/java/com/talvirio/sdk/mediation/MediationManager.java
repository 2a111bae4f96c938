/*
 * Caches at most one loaded ad per placement id for each of four formats (native, banner,
 * interstitial and rewarded video) and drives their loading, retrying and showing through a
 * mediation executor and per-source adapters. A load marks the placement as loading, requests a
 * bid, and then runs the executor whatever the bid outcome. On success it stores the ad, resets
 * the retry count and backoff delay, clears the loading flag and fires a one-shot wait listener;
 * on failure it tracks the result and hands over to either an uncapped doubling backoff or a
 * capped three-second retry, chosen by source. isAdAvailable checks the cached ad, discarding it
 * and asking for a reload when it is missing or invalid; the pop methods hand out a clone and
 * empty the slot; the show methods pop an ad, show it through the adapter and reload after it
 * closes or fails. All state lives in plain HashMaps and a main-looper Handler, with no locking.
 */
package com.talvirio.sdk.mediation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talvirio.sdk.Noxmobi;
import com.talvirio.sdk.ads.MainContext;
import com.talvirio.sdk.ads.bid.BidContext;
import com.talvirio.sdk.ads.configration.AdUnitManager;
import com.talvirio.sdk.ads.entity.BannerAd;
import com.talvirio.sdk.ads.entity.InterstitialAd;
import com.talvirio.sdk.ads.entity.NativeAd;
import com.talvirio.sdk.ads.entity.NoxAd;
import com.talvirio.sdk.ads.entity.RewardedVideoAd;
import com.talvirio.sdk.ads.listener.OnBidResponseListener;
import com.talvirio.sdk.ads.mediation.AbstractAdapter;
import com.talvirio.sdk.ads.mediation.OnAdapterVideoShowListener;
import com.talvirio.sdk.ads.rewarded.RewardedContext;
import com.talvirio.sdk.core.proxy.ContextProxy;
import com.talvirio.sdk.crazycache.config.CrazyCacheConfig;
import com.talvirio.sdk.crazycache.entity.ConfigRequestTempEntity;
import com.talvirio.sdk.entity.AdUnitEntity;
import com.talvirio.sdk.entity.PlacementEntity;
import com.talvirio.sdk.entity.SDKBidResponseEntity;
import com.talvirio.sdk.export.entity.AdSize;
import com.talvirio.sdk.export.listener.OnAdCacheStartListener;
import com.talvirio.sdk.export.listener.OnInterstitialShowListener;
import com.talvirio.sdk.export.listener.OnRewardedVideoShowListener;
import com.talvirio.sdk.export.listener.OnWaitListener;
import com.talvirio.sdk.log.Logger;
import com.talvirio.sdk.other.FirebaseLog;

import java.util.HashMap;
import java.util.Map;

public class MediationManager {
    /**
     * Shared instance created on the first getInstance call; getInstance never replaces it once
     * set, so the per-instance maps below live as long as this object.
     */
    public static MediationManager instance;

    /**
     * Ad caches keyed by placement id, static so that every instance sees the same cache. A key
     * can be present with a null value after a pop or after isAdAvailable discards an invalid ad,
     * so the getters treat a missing key and a null value alike as "no ad".
     */
    public static Map<String,InterstitialAd> interstitialAds = new HashMap<>();
    public static Map<String, RewardedVideoAd> rewardedVideoAds = new HashMap<>();
    public static Map<String, BannerAd> bannerAds = new HashMap<>();
    public static Map<String, NativeAd> nativeAds = new HashMap<>();

    /**
     * Per-placement load-in-progress flag, set true at the start of a request. It goes false on
     * success, when the fixed retry scheme gives up, on rewarded failure code -3, and briefly in a
     * retry runnable just before it re-requests. A missing key reads as not loading in isLoading,
     * but the reload methods act only on a key that is present and false.
     */
    public Map<String, Boolean> loading = new HashMap<>();
    /**
     * Retry attempt counter keyed by placement id only, so both retry schemes and all four formats
     * share one entry per placement; success resets it to 0.
     */
    public Map<String, Integer> retryCounts = new HashMap<>();
    /**
     * Time in ms from scheduling a retry to running it, stored by the retry runnables and reported
     * as the load duration of the retried request.
     */
    public Map<String, Long> loadDurations = new HashMap<>();
    /**
     * At most one waiter per placement; notifyWaitListener calls it on the next successful load
     * and then removes it.
     */
    public Map<String, OnWaitListener> waitListeners = new HashMap<>();

    /**
     * Backoff waits in seconds for the schedule*Retry methods, one map per format. An entry first
     * appears with value 2, doubles on each further scheduling, and is set to 1 on success so that
     * the next wait is 2 again.
     */
    public Map<String, Integer> bannerDelays = new HashMap<>();
    public Map<String, Integer> nativeDelays = new HashMap<>();
    /**
     * Runs all retry runnables on the main looper.
     */
    public Handler handler;
    public Map<String, Integer> interstitialDelays = new HashMap<>();
    public Map<String, Integer> rewardDelays = new HashMap<>();

    /**
     * Strict-mode flags raised by setLoading while an interstitial or rewarded ad is being shown,
     * and read only by isStrictModeBlocked.
     */
    public Map<String, Boolean> strictFlags = new HashMap<>();

    /**
     * Binds the handler to the main looper, so every retry posted later runs on the main thread,
     * whatever thread the failure arrived on.
     */
    public MediationManager() {
        // these two maps are created but never kept
        new HashMap<>();
        new HashMap<>();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards; the check and
     * the assignment are not synchronized.
     */
    public static MediationManager getInstance() {
        if (instance==null) {
            instance = new MediationManager();
        }

        return instance;
    }

    /**
     * Replaces any listener already registered for the placement; a null listener may be stored,
     * and notifyWaitListener skips it.
     */
    public void setWaitListener(String placementId, OnWaitListener onWaitListener) {
      waitListeners.put(placementId, onWaitListener);
    }

    /**
     * Returns null both for an unknown placement and for a stored null.
     */
    public OnWaitListener getWaitListener(String placementId) {
        if (waitListeners.containsKey(placementId)) {
            return waitListeners.get(placementId);
        }

        return null;
    }

    /**
     * Builds a bid for the load that follows. It may add a partner bid when the config enables one
     * for the placement, then runs the prebid auction when enabled. Results go only to the
     * listener, and the request* callers treat success and failure the same, so a failed bid never
     * prevents the load; it only leaves the executor with a null bid entity.
     */
    public void requestBid(int adType, String source, String placementId, AdSize size,
                           final OnBidResponseListener listener) {
        // Any source other than the one literal checked here fails at once with code -1, before
        // any config lookup.
        if (!"MoPub".equals(source)) {
            if (listener!=null) listener.onFailed(null, -1, "not support bid");
            return;
        }

        // A single response object is built up across the partner step and the auction step. The
        // auction callback copies its fields onto this object, so partner fields set earlier are
        // kept on success.
        final SDKBidResponseEntity bidResponse = new SDKBidResponseEntity();
        // Partner bid step: when the config enables it for this placement, the partner adapter is
        // initialised with the configured app id, and the response is then marked with the partner
        // unit id. That marking happens whether or not the adapter and default context were found
        // and whether init threw.
        if (CrazyCacheConfig.getInstance().isCriteoEnabled(placementId)) {
            AbstractAdapter adapter = AdUnitManager.getInstance()
                    .getAvailableAdapter("Criteo");
            MainContext mainContext = (MainContext) ContextProxy.getDefaultContext();

            // Init is attempted only when both the partner adapter and the main context are
            // available; otherwise it is skipped silently.
            if (adapter!=null && mainContext!=null) {
                AdUnitEntity criteoAdUnit = new AdUnitEntity();
                criteoAdUnit.setNetworkAppId(CrazyCacheConfig.getInstance()
                        .getCriteoNetworkAppId(placementId));
                // Exceptions and Errors from adapter init are printed and caught, so a failing
                // partner init does not abort the bid request.
                try {
                    adapter.initAdapter(placementId, mainContext, criteoAdUnit, null);
                } catch (Exception | Error ex) {
                    ex.printStackTrace();
                }
            }

            bidResponse.setCriteoAdUnitId(CrazyCacheConfig.getInstance().getCriteoAdUnitId(placementId));
            bidResponse.setCriteoBid(true);
        }

        // With prebid off, the outcome depends only on the partner flag: a partner-only response
        // is reported as success, and anything else fails with "prebid error". With prebid on,
        // control continues to the auction with the partner fields kept.
        if (!CrazyCacheConfig.getInstance().isPrebidEnabled(placementId)) {
            if (bidResponse.isCriteoBid()) {
                if (listener!=null) listener.onSuccess(bidResponse);
            } else {
                if (listener!=null) listener.onFailed(null, -1, "prebid error");
            }
            return;
        }

        // The bid context is looked up by name through the context proxy; when it is absent, the
        // request fails with "inner error" and no auction is started.
        BidContext bidContext = (BidContext) ContextProxy.getNoxContext("aiad_bid_context");
        if (null == bidContext) {
            if (listener!=null) listener.onFailed(null, -1, "inner error");
            return;
        }

        // The auction result arrives through this callback. On this path, the outer listener is
        // only called from inside it.
        bidContext.getBidResponse(adType, placementId, size, new OnBidResponseListener() {
            @Override
            public void onSuccess(SDKBidResponseEntity bidResponseEntity) {
                // A null entity on success is reported as the failure "bid fail". Otherwise the
                // five auction fields are copied onto the shared response, and that object, not
                // the context's own entity, is what the outer listener receives.
                if (null!=bidResponseEntity) {
                    bidResponse.setContainTopBid(bidResponseEntity.isContainTopBid());
                    bidResponse.setId(bidResponseEntity.getId());
                    bidResponse.setKeywords(bidResponseEntity.getKeywords());
                    bidResponse.setSeatbid(bidResponseEntity.getSeatbid());
                    bidResponse.setKeywordsMap(bidResponseEntity.getKeywordsMap());

                    if (listener!=null) listener.onSuccess(bidResponse);
                } else {
                    if (listener!=null) listener.onFailed(null, -1, "bid fail");
                }
            }

            @Override
            public void onFailed(SDKBidResponseEntity bidResponseEntity, int code, String message) {
                if (listener!=null) listener.onFailed(null, code, message);
            }
        });
    }

    /**
     * Entry point for a first attempt: retry is false, so the load is tracked with zero retry
     * count and duration.
     */
    public void loadNativeAd(final String source, final int type, final AdSize size, final String placementId,
                             final OnAdCacheStartListener listener) {
        requestNativeAd(source, type, size, placementId, listener, false);
    }

    /**
     * Shared by the first attempt and by both retry schemes (retry true). If the placement is
     * already loading, the method returns silently, so a second caller's listener is dropped
     * rather than queued.
     */
    public void requestNativeAd(final String source, final int type, final AdSize size, final String placementId,
                                final OnAdCacheStartListener listener, final boolean retry) {
        if (isLoading(placementId)) return;

        // The flag is set before the asynchronous bid, so repeated calls during the bid are
        // rejected too.
        loading.put(placementId, true);
        // bid ad type 4: native
        requestBid(4, source, placementId, size, new OnBidResponseListener() {
            // Both bid outcomes go to the same loader; a failed bid only means a null bid entity,
            // never a skipped load.
            @Override
            public void onSuccess(SDKBidResponseEntity bidResponseEntity) {
                loadNativeAdInternal(source, type, size, placementId, bidResponseEntity, listener, retry);
            }

            @Override
            public void onFailed(SDKBidResponseEntity bidResponseEntity, int code, String message) {
                loadNativeAdInternal(source, type, size, placementId, bidResponseEntity, listener, retry);
            }
        });
    }

    /**
     * Runs one mediation load and tracks its start and its result. The loading flag set by the
     * caller stays true on failure; it is cleared by success, by a retry runnable just before it
     * re-requests, or when the fixed scheme gives up.
     */
    public void loadNativeAdInternal(final String source, final int type, final AdSize size,
                                      final String placementId, final SDKBidResponseEntity bidResponseEntity,
                                      final OnAdCacheStartListener listener, final boolean retry) {
        // Retry metrics are reported only for retries and stay 0 on a first attempt. Reading them
        // through getRetryCount and getLoadDuration also inserts 0 entries for placements not seen
        // before.
        int retryCount = 0;
        long duration = 0;
        if (retry) {
            retryCount = getRetryCount(placementId);
            duration = getLoadDuration(placementId);
        }

        // The ad unit id is used only for tracking; a placement with no ad unit for this source is
        // reported with an empty id.
        AdUnitEntity adUnitEntity = CrazyCacheConfig.getInstance().getAdUnit(placementId, source);
        final String adUnitId = adUnitEntity!=null?adUnitEntity.getAdUnitId():"";

        FirebaseLog.getInstance().trackThirdMediationRequestStart(placementId, adUnitId, retry, retryCount,
                duration, -1);

        final long startTime = System.currentTimeMillis();

        // A new executor is made for each load, so no executor state carries over between
        // placements or attempts.
        MediationExecutor mediationExecutor = new MediationExecutor();
        mediationExecutor.loadNativeAd(source, type, size, placementId, bidResponseEntity, retry,
                new ExecutorCallback<NativeAd>() {
            @Override
            public void onExecutorSuccess(NativeAd nativeAd) {
                Logger.log("[MediationManagerHelper]work for pid:" + placementId
                        + ",mediation native load success");
                // Elapsed load time in ms, measured from just after the start event was tracked.
                long longTime = System.currentTimeMillis()-startTime;

                int retryCount = 0;
                long duration = 0;

                // The metrics are read again when the callback runs. Both retry schemes raise the
                // count before re-requesting, so on a retry this is the current attempt's number.
                if (retry) {
                    retryCount = retryCountOf(MediationManager.this, placementId);
                    duration = callGetLoadDuration(MediationManager.this, placementId);
                }

                FirebaseLog.getInstance().trackThirdMediationRequest(placementId, adUnitId, retry,
                        retryCount, duration, true, longTime, "");

                // The ad is stored, and the retry count and loading flag reset, before the waiter
                // is notified, so a waiter that reads the cache in waitBack finds the new ad.
                getNativeAds().put(placementId, nativeAd);
                // Resetting the count to 0 and the backoff delay to 1 makes the next failure start
                // either retry scheme from the beginning.
                getRetryCounts(MediationManager.this).put(placementId, 0);
                getLoading(MediationManager.this).put(placementId, false);
                callResetNativeDelay(MediationManager.this, placementId);
                callNotifyWaitListener(MediationManager.this, placementId);
            }

            @Override
            public void onExecutorFailed(int code, String message) {
                Logger.log("[MediationManagerHelper]work for pid:" + placementId
                        + ",mediation native load failed");
                // Failure time is measured from the same start point as on success, so the two
                // tracked durations are comparable.
                long longTime = System.currentTimeMillis()-startTime;

                int retryCount = 0;
                long duration = 0;

                if (retry) {
                    retryCount = retryCountOf(MediationManager.this, placementId);
                    duration = callGetLoadDuration(MediationManager.this, placementId);
                }

                FirebaseLog.getInstance().trackThirdMediationRequest(placementId, adUnitId, retry,
                        retryCount, duration, false, longTime, String.valueOf(code)+message);

                // No listener is notified here. The failure goes to the retry dispatcher with the
                // loading flag still true, which blocks new requests until the retry runs or gives
                // up.
                callDispatchNativeLoad(MediationManager.this, source, type, size, placementId, listener);
            }
        });
    }

    /**
     * Banner entry for a first attempt; the size goes to the bid and to the executor and is later
     * written onto the stored ad.
     */
    public void loadBannerAd(final String source, final AdSize size, final String placementId,
                             final OnAdCacheStartListener listener) {
        requestBannerAd(source, size, placementId, listener, false);
    }

    /**
     * Same guard and bid-then-load flow as requestNativeAd, using the banner bid type.
     */
    public void requestBannerAd(final String source, final AdSize size, final String placementId,
                                final OnAdCacheStartListener listener, final boolean retry) {
        if (isLoading(placementId)) return;

        loading.put(placementId, true);
        // bid ad type 1: banner
        requestBid(1, source, placementId, size, new OnBidResponseListener() {
            @Override
            public void onSuccess(SDKBidResponseEntity bidResponseEntity) {
                // Both bid outcomes lead to the banner loader, as in requestNativeAd.
                loadBannerAdInternal(source, size, placementId, bidResponseEntity, listener, retry);
            }

            @Override
            public void onFailed(SDKBidResponseEntity bidResponseEntity, int code, String message) {
                loadBannerAdInternal(source, size, placementId, bidResponseEntity, listener, retry);
            }
        });
    }

    /**
     * Banner loader with the same bookkeeping as the native loader, except that its timer starts
     * before the start event is tracked and a failure is tracked but not logged.
     */
    public void loadBannerAdInternal(final String source, final AdSize size, final String placementId,
                                      final SDKBidResponseEntity bidResponseEntity,
                                      final OnAdCacheStartListener listener, final boolean retry) {
        final long startTime = System.currentTimeMillis();
        int retryCount = 0;
        long duration = 0;

        if (retry) {
            retryCount = getRetryCount(placementId);
            duration = getLoadDuration(placementId);
        }

        // An empty ad unit id is tracked when no banner unit is configured for this source.
        AdUnitEntity adUnitEntity = CrazyCacheConfig.getInstance().getAdUnit(placementId, source);
        final String adUnitId = adUnitEntity!=null?adUnitEntity.getAdUnitId():"";

        FirebaseLog.getInstance().trackThirdMediationRequestStart(placementId, adUnitId, retry, retryCount,
                duration, -1);

        MediationExecutor mediationExecutor = new MediationExecutor();
        mediationExecutor.loadBannerAd(source, size, placementId, bidResponseEntity, retry, new ExecutorCallback<BannerAd>() {
            @Override
            public void onExecutorSuccess(BannerAd bannerAd) {
                Logger.log("[MediationManagerHelper]work for pid:" + placementId
                        + ",mediation banner load success");
                long longTime = System.currentTimeMillis()-startTime;
                int retryCount = 0;
                long duration = 0;

                if (retry) {
                    retryCount = retryCountOf(MediationManager.this, placementId);
                    duration = callGetLoadDuration(MediationManager.this, placementId);
                }

                FirebaseLog.getInstance().trackThirdMediationRequest(placementId, adUnitId, retry,
                        retryCount, duration, true, longTime, "");

                // A null banner is not stored, but the success bookkeeping below still runs, so
                // the placement ends up not loading with no ad cached.
                if (bannerAd!=null) {
                    // The requested size is written onto the ad so that whoever later pops the
                    // cached banner gets the size it was loaded for.
                    bannerAd.setAdSize(size);
                    getBannerAds().put(placementId, bannerAd);
                }

                // Same reset order as the native loader: count, loading flag, delay, then waiter.
                getRetryCounts(MediationManager.this).put(placementId, 0);
                getLoading(MediationManager.this).put(placementId, false);
                callResetBannerDelay(MediationManager.this, placementId);
                callNotifyWaitListener(MediationManager.this, placementId);
            }

            @Override
            public void onExecutorFailed(int code, String message) {
                long longTime = System.currentTimeMillis()-startTime;
                int retryCount = 0;
                long duration = 0;

                if (retry) {
                    retryCount = retryCountOf(MediationManager.this, placementId);
                    duration = callGetLoadDuration(MediationManager.this, placementId);
                }

                FirebaseLog.getInstance().trackThirdMediationRequest(placementId, adUnitId, retry,
                        retryCount, duration, false, longTime, String.valueOf(code)+message);
                // Failure goes to the banner retry dispatcher with loading still true.
                callDispatchBannerLoad(MediationManager.this, source, size, placementId, listener);
            }
        });
    }

    /**
     * Rewarded entry for a first attempt; no size is involved, so the bid is requested with a null
     * size.
     */
    public void loadRewardedVideoAd(final String source, final String placementId,
                                    final OnAdCacheStartListener listener) {
        requestRewardedVideoAd(source, placementId, listener, false);
    }

    /**
     * Same guard and bid-then-load flow as the other request methods, using the rewarded bid type.
     */
    public void requestRewardedVideoAd(final String source, final String placementId,
                                       final OnAdCacheStartListener listener, final boolean retry) {
        if (isLoading(placementId)) return;

        loading.put(placementId, true);
        // bid ad type 5: rewarded video
        requestBid(5, source, placementId, null, new OnBidResponseListener() {
            @Override
            public void onSuccess(SDKBidResponseEntity bidResponseEntity) {
                loadRewardedVideoAdInternal(source, placementId, bidResponseEntity, listener, retry);
            }

            @Override
            public void onFailed(SDKBidResponseEntity bidResponseEntity, int code, String message) {
                loadRewardedVideoAdInternal(source, placementId, bidResponseEntity, listener, retry);
            }
        });
    }

    /**
     * Rewarded loader. It logs the start before any tracking, and on success clears loading before
     * storing the ad, the reverse of the other loaders; both still happen before the waiter is
     * notified.
     */
    public void loadRewardedVideoAdInternal(final String source, final String placementId,
                                             final SDKBidResponseEntity bidResponseEntity,
                                             final OnAdCacheStartListener listener, final boolean retry) {
        Logger.log("[MediationManagerHelper]work for pid:" + placementId
                + ",mediation reward load start");

        int retryCount = 0;
        long duration = 0;

        if (retry) {
            retryCount = getRetryCount(placementId);
            duration = getLoadDuration(placementId);
        }

        // The ad unit id is looked up for tracking only, with an empty id when none is configured.
        AdUnitEntity adUnitEntity = CrazyCacheConfig.getInstance().getAdUnit(placementId, source);
        final String adUnitId = adUnitEntity!=null?adUnitEntity.getAdUnitId():"";

        FirebaseLog.getInstance().trackThirdMediationRequestStart(placementId, adUnitId, retry, retryCount,
                duration, -1);

        final long startTime = System.currentTimeMillis();

        MediationExecutor mediationExecutor = new MediationExecutor();
        mediationExecutor.loadRewardedVideoAd(source, placementId, bidResponseEntity, retry,
                new ExecutorCallback<RewardedVideoAd>() {
            @Override
            public void onExecutorSuccess(RewardedVideoAd rewardedVideoAd) {
                Logger.log("[MediationManagerHelper]work for pid:" + placementId
                        + ",mediation reward load success");
                long longTime = System.currentTimeMillis()-startTime;

                int retryCount = 0;
                long duration = 0;

                if (retry) {
                    retryCount = retryCountOf(MediationManager.this, placementId);
                    duration = callGetLoadDuration(MediationManager.this, placementId);
                }

                FirebaseLog.getInstance().trackThirdMediationRequest(placementId, adUnitId, retry,
                        retryCount, duration, true, longTime, "");

                // Loading is cleared first, then the ad is stored and the count reset, so a waiter
                // called below sees both.
                getLoading(MediationManager.this).put(placementId, false);
                getRewardedVideoAds().put(placementId, rewardedVideoAd);
                getRetryCounts(MediationManager.this).put(placementId, 0);
                callResetRewardDelay(MediationManager.this, placementId);
                callNotifyWaitListener(MediationManager.this, placementId);
            }

            @Override
            public void onExecutorFailed(int code, String message) {
                Logger.log("[MediationManagerHelper]work for pid:" + placementId
                        + ",mediation reward load failed,code:" + code + ",message:" + message);
                long longTime = System.currentTimeMillis()-startTime;
                int retryCount = 0;
                long duration = 0;

                if (retry) {
                    retryCount = retryCountOf(MediationManager.this, placementId);
                    duration = callGetLoadDuration(MediationManager.this, placementId);
                }

                FirebaseLog.getInstance().trackThirdMediationRequest(placementId, adUnitId, retry,
                        retryCount, duration, false, longTime, String.valueOf(code)+message);

                // Failure code -3 ends the attempt: loading is cleared and no retry is scheduled,
                // while the retry count and backoff delay are left unchanged.
                if (code==-3) {
                    getLoading(MediationManager.this).put(placementId, false);
                    return;
                }

                // Any other failure goes to the rewarded retry dispatcher with loading still true.
                callDispatchRewardedRequest(MediationManager.this, source, placementId, listener);
            }
        });
    }

    /**
     * Interstitial entry for a first attempt, with a null listener allowed, as the show and reload
     * paths pass.
     */
    public void loadInterstitialAd(final String source, final String placementId,
                                   final OnAdCacheStartListener listener) {
        requestInterstitialAd(source, placementId, listener, false);
    }

    /**
     * Same guard and flow as the other request methods, except that the loader is reached through
     * the static callLoadInterstitialAd helper.
     */
    public void requestInterstitialAd(final String source, final String placementId,
                                      final OnAdCacheStartListener listener, final boolean retry) {
        if (isLoading(placementId)) return;

        loading.put(placementId, true);
        // bid ad type 3: interstitial
        requestBid(3, source, placementId, null, new OnBidResponseListener() {
            @Override
            public void onSuccess(SDKBidResponseEntity bidResponseEntity) {
                callLoadInterstitialAd(MediationManager.this, source, placementId, bidResponseEntity, listener, retry);
            }

            @Override
            public void onFailed(SDKBidResponseEntity bidResponseEntity, int code, String message) {
                callLoadInterstitialAd(MediationManager.this, source, placementId, bidResponseEntity, listener, retry);
            }
        });
    }

    /**
     * Interstitial loader with the same bookkeeping as the native loader. Every failure is logged
     * with its code and message and handed to the retry dispatcher; there is no stop code here as
     * in the rewarded loader.
     */
    public final void loadInterstitialAdInternal(final String source, final String placementId,
                                            final SDKBidResponseEntity bidResponseEntity,
                                            final OnAdCacheStartListener listener, final boolean retry) {
        int retryCount = 0;
        long duration = 0;

        if (retry) {
            retryCount = getRetryCount(placementId);
            duration = getLoadDuration(placementId);
        }

        // An empty ad unit id is tracked when no interstitial unit is configured for this source.
        AdUnitEntity adUnitEntity = CrazyCacheConfig.getInstance().getAdUnit(placementId, source);
        final String adUnitId = adUnitEntity!=null?adUnitEntity.getAdUnitId():"";

        FirebaseLog.getInstance().trackThirdMediationRequestStart(placementId, adUnitId, retry, retryCount,
                duration, -1);

        final long startTime = System.currentTimeMillis();
        MediationExecutor mediationExecutor = new MediationExecutor();
        mediationExecutor.loadInterstitialAd(source, placementId, bidResponseEntity, retry,
                new ExecutorCallback<InterstitialAd>() {
            @Override
            public void onExecutorSuccess(InterstitialAd interstitialAd) {
                Logger.log("[MediationManagerHelper]work for pid:" + placementId
                        + ",mediation interstitial load success");

                long longTime = System.currentTimeMillis()-startTime;

                int retryCount = 0;
                long duration = 0;

                if (retry) {
                    retryCount = retryCountOf(MediationManager.this, placementId);
                    duration = callGetLoadDuration(MediationManager.this, placementId);
                }

                FirebaseLog.getInstance().trackThirdMediationRequest(placementId, adUnitId, retry,
                        retryCount, duration, true, longTime, "");

                // The ad is stored, and the count, loading flag and delay reset, before the waiter
                // is notified.
                getInterstitialAds().put(placementId, interstitialAd);
                getRetryCounts(MediationManager.this).put(placementId, 0);
                getLoading(MediationManager.this).put(placementId, false);
                callResetInterstitialDelay(MediationManager.this, placementId);
                callNotifyWaitListener(MediationManager.this, placementId);
            }

            @Override
            public void onExecutorFailed(int code, String message) {
                Logger.log("[MediationManagerHelper]work for pid:" + placementId
                        + ",mediation interstitial error,code:" + code + ",message:" + message);
                long longTime = System.currentTimeMillis()-startTime;
                int retryCount = 0;
                long duration = 0;

                if (retry) {
                    retryCount = retryCountOf(MediationManager.this, placementId);
                    duration = callGetLoadDuration(MediationManager.this, placementId);
                }

                FirebaseLog.getInstance().trackThirdMediationRequest(placementId, adUnitId, retry,
                        retryCount, duration, false, longTime, String.valueOf(code)+message);

                // Failure goes to the interstitial retry dispatcher with loading still true.
                callDispatchInterstitialRequest(MediationManager.this, source, placementId, listener);
            }
        });
    }

    /**
     * Shows the cached interstitial and starts the next load once this one ends. setLoading raises
     * only the strict-mode flag, not the loading map, so while the ad is up reloadInterstitialAd
     * is blocked in strict mode but a direct load request is not. Every path that ends the show
     * (no ad, no adapter, error, close, exception) lowers the flag again; clicks and impressions
     * leave it raised.
     */
    public void showInterstitialAd(final String source, final String placementId,
                                   final OnInterstitialShowListener listener) {
        setLoading(placementId, true);
        // Popping empties the cache slot and returns a clone. Unlike popNativeAd and popBannerAd
        // it starts no refill, which is why the error, close and exception paths below call
        // loadInterstitialAd.
        final InterstitialAd interstitialAd = popInterstitialAd(placementId);

        // With no cached ad, the listener gets -1 and no reload is started here.
        if (null==interstitialAd) {
            callSetLoading(MediationManager.this, placementId, false);
            if (listener!=null) listener.onInterstitialError(-1, "ad source not available");
            return;
        }

        // The adapter name comes from getMediationName. When no adapter is registered, the popped
        // ad is already gone from the cache and no reload is started.
        AbstractAdapter adapter = AdUnitManager.getInstance().getAvailableAdapter(getMediationName(source));
        if (null==adapter) {
            callSetLoading(MediationManager.this, placementId, false);
            if (listener!=null) listener.onInterstitialError(-1, "not support branch");
            return;
        }

        try {
            adapter.showAdapterInterstitialAd(interstitialAd,
                    new com.talvirio.sdk.ads.listener.OnInterstitialShowListener() {
                // A show error reported by the adapter lowers the strict flag, starts a fresh load
                // with no listener, then forwards the error, so the refill is not tied to this
                // caller's listener.
                @Override
                public void onInterstitialError(int code, String message) {
                    callSetLoading(MediationManager.this, placementId, false);
                    loadInterstitialAd(source, placementId, null);

                    Logger.log("[MediationManagerHelper]work for pid:" + placementId
                            + ",mediation interstitial error,code:" + code + ",message:" + message);

                    if (listener!=null) listener.onInterstitialError(code, message);
                }

                @Override
                public void onInterstitialClose() {
                    callSetLoading(MediationManager.this, placementId, false);
                    loadInterstitialAd(source, placementId, null);

                    Logger.log("[MediationManagerHelper]work for pid:" + placementId
                            + ",mediation interstitial close");

                    if (listener!=null) listener.onInterstitialClose();
                }

                @Override
                public void onInterstitialClick() {
                    Logger.log("[MediationManagerHelper]work for pid:" + placementId
                            + ",mediation interstitial click");

                    // Clicks and impressions are tracked with the source id of the clone captured
                    // at pop time.
                    FirebaseLog.getInstance().trackThirdMediationClick(placementId, interstitialAd.getSourceId());

                    if (listener!=null) listener.onInterstitialClick();
                }

                @Override
                public void onInterstitialImpression() {
                    Logger.log("[MediationManagerHelper]work for pid:" + placementId
                            + ",mediation interstitial impression");

                    FirebaseLog.getInstance().trackThirdMediationShow(placementId, interstitialAd.getSourceId());

                    if (listener!=null) listener.onInterstitialImpression();
                }
            });
        } catch (Exception | Error ex) {
            // Exceptions and Errors thrown by the show call itself are treated like a show error:
            // flag lowered, reload started, and the listener told -1.
            ex.printStackTrace();
            setLoading(placementId, false);
            loadInterstitialAd(source, placementId, null);

            Logger.log("[MediationManagerHelper]work for pid:" + placementId
                    + ",mediation interstitial exception,code:" + -1 + ",message:Adapter Exception");
            if (listener!=null) listener.onInterstitialError(-1, "Adapter Exception");
        }
    }

    /**
     * Rewarded counterpart of showInterstitialAd with the same strict-flag, pop and refill
     * handling; the start event is tracked as the show, and the finish and playing events are only
     * logged and forwarded.
     */
    public void showRewardedVideoAd(final String source, final String placementId, final OnRewardedVideoShowListener listener) {
            setLoading(placementId, true);
            final RewardedVideoAd rewardedVideoAd = popRewardedVideoAd(placementId);

            if (null==rewardedVideoAd) {
                setLoading(placementId, false);
                if (listener!=null) listener.onRewardedVideoError(-1, "ad source not available");
                return;
            }

            // As for interstitials, a missing adapter leaves the ad popped and starts no reload.
            AbstractAdapter adapter = AdUnitManager.getInstance().getAvailableAdapter(getMediationName(source));
            if (null==adapter) {
                setLoading(placementId, false);
                if (listener!=null) listener.onRewardedVideoError(-1, "not support branch");
                return;
            }

            try {
                adapter.showAdapterRewardedVideo(rewardedVideoAd, new OnAdapterVideoShowListener() {
                    @Override
                    public void onVideoStart() {
                        Logger.log("[MediationManagerHelper]work for pid:" + placementId
                                + ",mediation reward start");
                        // The show is tracked when the video starts, with the source id of the
                        // popped clone.
                        FirebaseLog.getInstance().trackThirdMediationShow(placementId, rewardedVideoAd.getSourceId());

                        if (listener!=null) listener.onRewardedVideoStart();
                    }

                    @Override
                    public void onVideoFinish() {
                        Logger.log("[MediationManagerHelper]work for pid:" + placementId
                                + ",mediation reward finish");

                        if(listener!=null) listener.onRewardedVideoFinish();
                    }

                    @Override
                    public void onVideoPlaying() {
                        Logger.log("[MediationManagerHelper]work for pid:" + placementId
                                + ",mediation reward playing");
                        if (listener!=null) listener.onRewardedVideoPlaying();
                    }

                    @Override
                    public void onVideoClick() {
                        Logger.log("[MediationManagerHelper]work for pid:" + placementId
                                + ",mediation reward click");
                        // Clicks are tracked with the same source id as the start event.
                        FirebaseLog.getInstance().trackThirdMediationClick(placementId, rewardedVideoAd.getSourceId());
                        if (listener!=null) listener.onRewardedVideoClick();
                    }

                    @Override
                    public void onVideoClose() {
                        // Close lowers the strict flag before requesting the next ad with no
                        // listener.
                        callSetLoading(MediationManager.this, placementId, false);

                        loadRewardedVideoAd(source, placementId, null);
                        Logger.log("[MediationManagerHelper]work for pid:" + placementId
                                + ",mediation reward close");
                        if (listener!=null) listener.onRewardedVideoClose();
                    }

                    // The reward event carries its own placement id from the adapter, and that id,
                    // not the placement being shown, is used for logging and the server callback.
                    // The server callback runs only when the rewarded context is registered; the
                    // listener gets the reward item either way.
                    @Override
                    public void onVideoRewarded(final String rewardItem, final String rewardPlacementId) {
                        Logger.log("[MediationManagerHelper]work for pid:" + rewardPlacementId
                                + ",mediation reward rewarded");

                        RewardedContext rewardedContext = (RewardedContext) ContextProxy.getNoxContext("aiad_rewarded_context");
                        if (null!=rewardedContext) {
                            rewardedContext.invokeServerCallback(rewardPlacementId);
                        }

                        if (listener!=null) listener.onRewardedVideoRewarded(rewardItem);
                    }

                    @Override
                    public void onVideoError(int code, String message) {
                        // A video error ends the show like close does: flag lowered and refill
                        // requested before the caller is told.
                        callSetLoading(MediationManager.this, placementId, false);
                        loadRewardedVideoAd(source, placementId, null);

                        Logger.log("[MediationManagerHelper]work for pid:" + placementId
                                + ",mediation reward error,code:" + code + ",message:" + message);
                        if(listener!=null) listener.onRewardedVideoError(code, message);
                    }
                });

            } catch (Exception | Error ex) {
                // Exceptions and Errors from the show call are handled like a video error with
                // code -1.
                ex.printStackTrace();
                setLoading(placementId, false);

                loadRewardedVideoAd(source, placementId, null);
                Logger.log("[MediationManagerHelper]work for pid:" + placementId
                        + ",mediation reward error,code:" + -1 + ",message:Adapter Exception");
                if(listener!=null) listener.onRewardedVideoError(-1, "Adapter Exception");
            }
    }

    /**
     * Writes only strictFlags, which only isStrictModeBlocked reads; the loading map used by
     * isLoading and the reload methods is left unchanged.
     */
    public final void setLoading(String placementId, boolean loading) {
        strictFlags.put(placementId, loading);
    }


    /**
     * Returns whether a valid ad is cached. As a side effect it discards an invalid one and asks
     * for a reload when nothing usable is cached. For example, an interstitial placement whose
     * cached ad has an empty ad id gets its slot set to null, reloadInterstitialAd is called, and
     * false is returned. An ad type outside the four cases returns false without any reload.
     */
    public boolean isAdAvailable(String source, String placementId) {
        boolean available = false;
        // An empty or null placement id or source returns false before any config lookup or
        // reload.
        if (TextUtils.isEmpty(placementId) || TextUtils.isEmpty(source)) {
            return available;
        }

        // Without placement config the ad type is unknown, so nothing is checked or reloaded.
        PlacementEntity placementEntity = CrazyCacheConfig.getInstance().getPlacement(placementId);
        if (placementEntity==null) {
            return  available;
        }

        // placement ad types: 2 native, 3 rewarded video, 4 banner, 5 interstitial
        int adType = placementEntity.getAdType();
        switch (adType) {
            case 2:
                // Native: a missing ad only triggers a reload; a present one needs a non-empty ad
                // id and the adapter's validity check on the ad object.
                NativeAd nativeAd = getNativeAd(placementId);
                if (nativeAd==null) {
                    reloadNativeAd(source, placementId);
                    break;
                }

                if (!TextUtils.isEmpty(nativeAd.getAdId())) {
                    AbstractAdapter adapter = AdUnitManager.getInstance()
                            .getAvailableAdapter(getMediationName(source));

                    boolean result = false;
                    // With no adapter for the source, result stays false, so the cached ad is
                    // discarded and a reload requested.
                    if (null!=adapter) {
                        result = adapter.isAdapterNativeAdValid(nativeAd);
                    }

                    if (result) {
                        available = true;
                    } else {
                        nativeAds.put(placementId, null);
                        reloadNativeAd(source, placementId);
                    }
                } else {
                    nativeAds.put(placementId, null);
                    reloadNativeAd(source, placementId);
                }

                break;
            case 4:
                BannerAd bannerAd = getBannerAd(placementId);
                if (bannerAd!=null) {
                    // Banners need only a non-empty ad id; no adapter check is made.
                    if (!TextUtils.isEmpty(bannerAd.getAdId())) {
                        available = true;
                    } else {
                        bannerAds.put(placementId, null);
                        reloadBannerAd(source, placementId);
                    }
                } else {
                    reloadBannerAd(source, placementId);
                }
                break;
            case 5:
                NoxAd interstitialAd = getInterstitialAd(placementId);
                if (interstitialAd != null) {
                    String adIds = interstitialAd.getAdId();
                    if (!TextUtils.isEmpty(adIds)) {
                        AbstractAdapter adapter = AdUnitManager.getInstance()
                                .getAvailableAdapter(getMediationName(source));
                        boolean result = false;
                        // Interstitial availability is asked of the adapter by ad id string rather
                        // than by ad object; a missing adapter counts as unavailable.
                        if (null!=adapter) result = adapter.isAdapterInterstitialAvailable(adIds);

                        if (result) {
                            available = true;
                        } else {
                            interstitialAds.put(placementId, null);
                            reloadInterstitialAd(source, placementId);
                        }
                    } else {
                        interstitialAds.put(placementId, null);
                        reloadInterstitialAd(source, placementId);
                    }
                } else {
                    reloadInterstitialAd(source, placementId);
                }
                break;
            case 3:
                NoxAd rewardedVideoAd = getRewardedVideoAd(placementId);
                if (rewardedVideoAd!=null) {
                    String adIds = rewardedVideoAd.getAdId();
                    if (!TextUtils.isEmpty(adIds)) {
                        AbstractAdapter adapter = AdUnitManager.getInstance()
                                .getAvailableAdapter(getMediationName(source));
                        boolean result = false;
                        // Rewarded follows the interstitial pattern: adapter check by ad id, with
                        // the slot cleared and a reload requested when it fails.
                        if (null!=adapter) result = adapter.isAdapterRewardedVideoAvailable(adIds);

                        if (result) {
                            available = true;
                        } else {
                            rewardedVideoAds.put(placementId, null);
                            reloadRewardedVideoAd(source, placementId);
                        }
                    } else {
                        rewardedVideoAds.put(placementId, null);
                        reloadRewardedVideoAd(source, placementId);
                    }
                } else {
                    reloadRewardedVideoAd(source, placementId);
                }
                break;
        }

        // The logged value is the returned value, including the early-false cases of the switch.
        Logger.log("[MediationManagerHelper]work for pid:" + placementId
                + ",mediation has available:" + available);
        return available;
    }

    /**
     * Returns null both when the placement was never filled and when its slot was cleared.
     */
    public NativeAd getNativeAd(String placementId) {
        if (nativeAds.containsKey(placementId)) {
            return nativeAds.get(placementId);
        }

        return null;
    }

    public BannerAd getBannerAd(String placementId) {
        if (bannerAds.containsKey(placementId)) {
            return bannerAds.get(placementId);
        }

        return null;
    }

    public InterstitialAd getInterstitialAd(String placementId) {
        if (interstitialAds.containsKey(placementId)) {
            return interstitialAds.get(placementId);
        }

        return null;
    }

    public RewardedVideoAd getRewardedVideoAd(String placementId) {
        if (rewardedVideoAds.containsKey(placementId)) {
            return rewardedVideoAds.get(placementId);
        }

        return null;
    }

    /**
     * A placement never requested reads as not loading here, unlike in the reload methods, which
     * need an entry to exist.
     */
    public boolean isLoading(String placementId) {
        if (loading.containsKey(placementId)) {
            return loading.get(placementId);
        }

        return false;
    }

    /**
     * Backoff retry: the wait is 2 s the first time and doubles on each further scheduling while
     * no load succeeds, for example 2, 4, 8, 16 s. Success resets the stored value to 1, so the
     * next wait is 2 s again. This scheme has no attempt cap.
     */
    public final void scheduleNativeRetry(final String source, final int type, final AdSize size, final String placementId,
                                     final OnAdCacheStartListener listener) {
        final long startTime = System.currentTimeMillis();
        int delay = 2;
        if (nativeDelays.containsKey(placementId)) {
            delay = nativeDelays.get(placementId)*2;
        }

        // Stored before posting, so the next failure doubles from this value.
        nativeDelays.put(placementId, delay);

        // Normally set by the constructor; recreated on the main looper if it is null.
        if (handler==null) {
            handler = new Handler(Looper.getMainLooper());
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // In this scheme the retry count rises when the retry runs rather than when it is
                // scheduled; the new value is what the retried load reports.
                int retryCount = retryCountOf(MediationManager.this, placementId);
                getRetryCounts(MediationManager.this).put(placementId, retryCount+1);

                // Elapsed time from scheduling to running, roughly the delay, stored as the
                // duration the retried load reports.
                long longTime = System.currentTimeMillis()-startTime;
                getLoadDurations(MediationManager.this).put(placementId, longTime);
                // Loading is still true from the failed attempt; it must be cleared first because
                // requestNativeAd returns at once while it is set.
                getLoading(MediationManager.this).put(placementId, false);
                requestNativeAd(source, type, size, placementId, listener, true);
            }
        }, delay*1000);
    }

    /**
     * Banner form of scheduleNativeRetry, using its own delay map; the count and duration are
     * shared per placement.
     */
    public final void scheduleBannerRetry(final String source, final AdSize size, final String placementId,
                                     final OnAdCacheStartListener listener) {
        final long startTime = System.currentTimeMillis();
        int delay = 2;
        if (bannerDelays.containsKey(placementId)) {
            delay = bannerDelays.get(placementId)*2;
        }

        bannerDelays.put(placementId, delay);

        if (handler==null) {
            handler = new Handler(Looper.getMainLooper());
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int retryCount = retryCountOf(MediationManager.this, placementId);
                getRetryCounts(MediationManager.this).put(placementId, retryCount+1);

                long longTime = System.currentTimeMillis()-startTime;
                getLoadDurations(MediationManager.this).put(placementId, longTime);
                getLoading(MediationManager.this).put(placementId, false);
                requestBannerAd(source, size, placementId, listener, true);
            }
        }, delay*1000);
    }

    /**
     * Rewarded form of scheduleNativeRetry, using the rewarded delay map.
     */
    public final void scheduleRewardedRetry(final String source, final String placementId,
                                       final OnAdCacheStartListener listener) {
        final long startTime = System.currentTimeMillis();
        int delay = 2;
        if (rewardDelays.containsKey(placementId)) {
            delay = rewardDelays.get(placementId)*2;
        }

        rewardDelays.put(placementId, delay);

        if (handler==null) {
            handler = new Handler(Looper.getMainLooper());
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int retryCount = retryCountOf(MediationManager.this, placementId);
                getRetryCounts(MediationManager.this).put(placementId, retryCount+1);

                long longTime = System.currentTimeMillis()-startTime;
                getLoadDurations(MediationManager.this).put(placementId, longTime);
                getLoading(MediationManager.this).put(placementId, false);
                requestRewardedVideoAd(source, placementId, listener, true);
            }
        }, delay*1000);
    }

    /**
     * Interstitial form of scheduleNativeRetry; the doubling is split over two statements but
     * gives the same 2, 4, 8 sequence.
     */
    public final void scheduleInterstitialRetry(final String source, final String placementId,
                                          final OnAdCacheStartListener listener) {
        final long startTime = System.currentTimeMillis();
        int delay = 2;
        if (interstitialDelays.containsKey(placementId)) {
            delay = interstitialDelays.get(placementId);
            delay = delay*2;
        }
        interstitialDelays.put(placementId, delay);

        if (handler==null) {
            handler = new Handler(Looper.getMainLooper());
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int retryCount = retryCountOf(MediationManager.this, placementId);
                getRetryCounts(MediationManager.this).put(placementId, retryCount+1);

                long longTime = System.currentTimeMillis()-startTime;
                getLoadDurations(MediationManager.this).put(placementId, longTime);
                getLoading(MediationManager.this).put(placementId, false);
                requestInterstitialAd(source, placementId, listener, true);
            }
        }, delay*1000);
    }

    /**
     * Fixed retry: waits 3 s and allows two retries after the first failure. Trace: the first
     * failure sees count 0, stores 1 and retries; the second sees 1, stores 2 and retries; the
     * third sees 2, resets to 0, clears loading and stops, for three attempts in all.
     */
    public final void retryNativeLoad(final String source, final int type, final AdSize size, final String placementId,
                                 final OnAdCacheStartListener listener) {
        final long startTime = System.currentTimeMillis();
        int retryCount = getRetryCount(placementId);
        // Giving up clears loading so a later request or reload can start, and resets the count so
        // the next run of failures starts fresh.
        if (retryCount==2) {
            retryCounts.put(placementId, 0);
            loading.put(placementId, false);
            return;
        }
        retryCounts.put(placementId, retryCount+1);

        // The logged retry time is the count before the increment, so the first retry logs 0.
        Logger.log("[MediationManagerHelper]work for pid:" + placementId
                + ",mediation native ready to retry,retry time:"+retryCount);

        if (handler==null) {
            handler = new Handler(Looper.getMainLooper());
        }

        // The runnable records the wait and clears loading before re-requesting, as in the backoff
        // scheme, but leaves the count as already raised.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long longTime = System.currentTimeMillis()-startTime;
                getLoadDurations(MediationManager.this).put(placementId, longTime);
                getLoading(MediationManager.this).put(placementId, false);
                requestNativeAd(source, type, size, placementId, listener, true);
            }
        }, 3000L);
    }

    /**
     * Interstitial form of retryNativeLoad. It shares the same retryCounts entry, so the cap
     * counts attempts per placement id whatever the format.
     */
    public final void retryInterstitialLoad(final String source, final String placementId,
                                       final OnAdCacheStartListener listener) {
        final long startTime = System.currentTimeMillis();
        int retryCount = getRetryCount(placementId);
        if (retryCount==2) {
            retryCounts.put(placementId, 0);
            loading.put(placementId, false);
            return;
        }
        retryCounts.put(placementId, retryCount+1);

        Logger.log("[MediationManagerHelper]work for pid:" + placementId
                + ",mediation interstitial ready to retry,retry time:"+retryCount);

        if (handler==null) {
            handler = new Handler(Looper.getMainLooper());
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long longTime = System.currentTimeMillis()-startTime;
                getLoadDurations(MediationManager.this).put(placementId, longTime);
                getLoading(MediationManager.this).put(placementId, false);
                requestInterstitialAd(source, placementId, listener, true);
            }
        }, 3000L);
    }

    /**
     * Banner form of retryNativeLoad with the same cap of two retries and the same fixed 3 s wait.
     */
    public final void retryBannerLoad(final String source, final AdSize size, final String placementId,
                                 final OnAdCacheStartListener listener) {
        final long startTime = System.currentTimeMillis();
        int retryCount = getRetryCount(placementId);
        if (retryCount==2) {
            retryCounts.put(placementId, 0);
            loading.put(placementId, false);
            return;
        }
        retryCounts.put(placementId, retryCount+1);

        Logger.log("[MediationManagerHelper]work for pid:" + placementId
                + ",mediation banner ready to retry,retry time:"+retryCount);

        if (handler==null) {
            handler = new Handler(Looper.getMainLooper());
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long longTime = System.currentTimeMillis()-startTime;
                getLoadDurations(MediationManager.this).put(placementId, longTime);
                getLoading(MediationManager.this).put(placementId, false);
                requestBannerAd(source, size, placementId, listener, true);
            }
        }, 3000L);
    }

    /**
     * Rewarded form of retryNativeLoad; rewarded failure code -3 never reaches here, because the
     * loader stops before dispatching.
     */
    public final void retryRewardedVideoLoad(final String source, final String placementId,
                                        final OnAdCacheStartListener listener) {
        final long startTime = System.currentTimeMillis();
        int retryCount = getRetryCount(placementId);
        if (retryCount==2) {
            retryCounts.put(placementId, 0);
            loading.put(placementId, false);
            return;
        }
        retryCounts.put(placementId, retryCount+1);

        Logger.log("[MediationManagerHelper]work for pid:" + placementId
                + ",mediation reward ready to retry,retry time:"+retryCount);

        if (handler==null) {
            handler = new Handler(Looper.getMainLooper());
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long longTime = System.currentTimeMillis()-startTime;
                getLoadDurations(MediationManager.this).put(placementId, longTime);
                getLoading(MediationManager.this).put(placementId, false);
                requestRewardedVideoAd(source, placementId, listener, true);
            }
        }, 3000L);
    }

    /**
     * Chooses the retry scheme by source: one source literal gets the uncapped doubling backoff,
     * every other source the capped 3 s retry.
     */
    public final void dispatchNativeLoad(String source,int type, AdSize size, String placementId,
                                    OnAdCacheStartListener listener) {
        if ("AppLovin".equals(source)) {
            scheduleNativeRetry(source, type, size, placementId, listener);
        } else {
            retryNativeLoad(source, type, size, placementId, listener);
        }
    }

    /**
     * Banner dispatcher, with the same source split as dispatchNativeLoad.
     */
    public final void dispatchBannerLoad(String source, AdSize size, String placementId, OnAdCacheStartListener listener) {
        if ("AppLovin".equals(source)) {
            scheduleBannerRetry(source, size, placementId, listener);
        } else {
            retryBannerLoad(source, size, placementId, listener);
        }
    }

    /**
     * Rewarded dispatcher, with the same source split as dispatchNativeLoad.
     */
    public final void dispatchRewardedRequest(String source, String placementId, OnAdCacheStartListener listener) {
        if ("AppLovin".equals(source)) {
            scheduleRewardedRetry(source, placementId, listener);
        } else {
            retryRewardedVideoLoad(source, placementId, listener);
        }
    }

    /**
     * Interstitial dispatcher, with the same source split as dispatchNativeLoad.
     */
    public final void dispatchInterstitialRequest(String source, String placementId, OnAdCacheStartListener listener) {
        if ("AppLovin".equals(source)) {
            scheduleInterstitialRetry(source, placementId, listener);
        } else {
            retryInterstitialLoad(source, placementId, listener);
        }
    }

    /**
     * Starts a banner load only when the placement has a loading entry that is false, which is
     * only the case after an earlier request. A placement never requested, or one still loading,
     * is left alone. The size comes from the stored config request, and no listener is passed.
     */
    public final void reloadBannerAd(String source, String placementId) {
        if (loading.containsKey(placementId) && !loading.get(placementId)) {
            ConfigRequestTempEntity tempEntity = CrazyCacheConfig.getInstance().getConfigRequest(placementId);

            if (tempEntity !=null) {
                loadBannerAd(source, tempEntity.getAdSize(), placementId, null);
            }
        }
    }

    /**
     * Same gate as reloadBannerAd; the native type and size come from the stored config request.
     */
    public final void reloadNativeAd(String source, String placementId) {
        if (loading.containsKey(placementId) && !loading.get(placementId)) {
            ConfigRequestTempEntity tempEntity = CrazyCacheConfig.getInstance().getConfigRequest(placementId);

            if (tempEntity!=null) {
                loadNativeAd(source, tempEntity.getNativeType(), tempEntity.getAdSize(), placementId, null);
            }
        }
    }

    public final void reloadInterstitialAd(String source, String placementId) {
        // In strict mode, an interstitial whose strict flag is raised by an ongoing show blocks
        // its own reload.
        if (isStrictModeBlocked(placementId)) return;

        if (loading.containsKey(placementId) && !loading.get(placementId)) {
            ConfigRequestTempEntity tempEntity = CrazyCacheConfig.getInstance().getConfigRequest(placementId);
            // The config request must exist, though none of its fields are used for this load.
            if (tempEntity!=null) {
                 loadInterstitialAd(source, placementId, null);
            }
        }
    }

    /**
     * Rewarded form of reloadInterstitialAd, with the same strict-mode check, loading gate and
     * config-request requirement.
     */
    public final void reloadRewardedVideoAd(String source, String placementId) {
        if (isStrictModeBlocked(placementId)) return;

        if (loading.containsKey(placementId) && !loading.get(placementId)) {
            ConfigRequestTempEntity tempEntity = CrazyCacheConfig.getInstance().getConfigRequest(placementId);
            if (tempEntity!=null) {
                loadRewardedVideoAd(source, placementId, null);
            }
        }
    }

    /**
     * Returns a clone of the cached native ad, empties the slot, and at once requests a
     * replacement. Returns null, and starts nothing, when no ad is cached.
     */
    public NativeAd popNativeAd(String placementId) {
        NativeAd popNativeAd = null;

        if (nativeAds.containsKey(placementId)) {
            NativeAd nativeAd = nativeAds.get(placementId);

            if (null!=nativeAd) {
                popNativeAd = (NativeAd) nativeAd.clone();

                // The slot is emptied before the refill is requested, so isAdAvailable reports
                // false until the new ad arrives.
                nativeAds.put(placementId, null);
                ConfigRequestTempEntity tempEntity = CrazyCacheConfig.getInstance().getConfigRequest(placementId);
                // The refill uses the mediation source stored in the placement's config, not a
                // source supplied by the caller.
                String source = CrazyCacheConfig.getInstance().getMediation(placementId);

                if (tempEntity!=null) {
                    loadNativeAd(source, tempEntity.getNativeType(), tempEntity.getAdSize(),
                            tempEntity.getPlacementId(), null);
                }
            }
        }

        return popNativeAd;
    }

    /**
     * Banner form of popNativeAd: clone out, slot emptied, and a refill requested with the stored
     * size and configured source.
     */
    public BannerAd popBannerAd(String placementId) {
        BannerAd popBannerAd = null;

        if (bannerAds.containsKey(placementId)) {
            BannerAd bannerAd = bannerAds.get(placementId);

            if (null!=bannerAd) {
                popBannerAd = (BannerAd) bannerAd.clone();
                bannerAds.put(placementId, null);
                ConfigRequestTempEntity tempEntity = CrazyCacheConfig.getInstance().getConfigRequest(placementId);
                String source = CrazyCacheConfig.getInstance().getMediation(placementId);

                if (tempEntity!=null) {
                    loadBannerAd(source, tempEntity.getAdSize(), tempEntity.getPlacementId(), null);
                }
            }
        }

        return popBannerAd;
    }

    /**
     * Returns a clone and empties the slot, without starting a refill; the rewarded show path
     * reloads after the ad closes or fails.
     */
    public RewardedVideoAd popRewardedVideoAd(String placementId) {
        RewardedVideoAd popRewardVideoAd = null;

        if (rewardedVideoAds.containsKey(placementId)) {
            RewardedVideoAd rewardedVideoAd = rewardedVideoAds.get(placementId);

            if (null!=rewardedVideoAd) {
                popRewardVideoAd = (RewardedVideoAd) rewardedVideoAd.clone();
                rewardedVideoAds.put(placementId, null);
            }
        }

        return popRewardVideoAd;
    }

    /**
     * Returns a clone and empties the slot, without starting a refill; showInterstitialAd reloads
     * after the ad closes or fails.
     */
    public InterstitialAd popInterstitialAd(String placementId) {
        InterstitialAd popInterstitialAd = null;

        if (interstitialAds.containsKey(placementId)) {
            InterstitialAd interstitialAd = interstitialAds.get(placementId);

            if (null!=interstitialAd) {
                popInterstitialAd = (InterstitialAd) interstitialAd.clone();
                interstitialAds.put(placementId, null);
            }
        }

        return popInterstitialAd;
    }

    /**
     * Empty or null ids are ignored.
     */
    public void removeWaitListener(String placementId) {
        if (!TextUtils.isEmpty(placementId)) {
            waitListeners.remove(placementId);
        }
    }

    /**
     * Builds the adapter name: the one prebid source literal maps to its base source name, any
     * other source keeps its value, and "Mediation" is appended. For example, source "Foo" gives
     * "FooMediation", and a null source gives "nullMediation" through string concatenation.
     */
    public final String getMediationName(String source) {
        return ("PrebidMoPub".equals(source) ? "MoPub" : source) + "Mediation";
    }

    public final boolean isStrictModeBlocked(String placementId) {
        // Strict mode is a global option; when it is off, nothing is blocked whatever the flags
        // hold.
        if (!Noxmobi.getInstance().getNoxmobiOptions().isStrictMode()) {
            return false;
        }

        // A placement that has never been shown has no flag and is not blocked.
        if (strictFlags.containsKey(placementId)) {
            return strictFlags.get(placementId);
        }

        return false;
    }

    /**
     * Read with a side effect: a placement not seen before gets a 0 entry, and 0 is returned.
     */
    public final long getLoadDuration(String placementId) {
        long duration = 0;
        if (loadDurations.containsKey(placementId)) {
            duration = loadDurations.get(placementId);
        } else {
            loadDurations.put(placementId, 0L);
        }

        return duration;
    }

    /**
     * Read with a side effect: a placement not seen before gets a 0 entry, and 0 is returned,
     * which the fixed scheme treats as the first attempt.
     */
    public final int getRetryCount(String placementId) {
        int retryCount = 0;
        if (retryCounts.containsKey(placementId)) {
            retryCount = retryCounts.get(placementId);
        } else {
            retryCounts.put(placementId, 0);
        }

        return retryCount;
    }

    /**
     * Resets only an existing entry, and to 1, so the next backoff wait doubles back to 2 s;
     * placements that never used backoff get no entry.
     */
    public final void resetNativeDelay(String placementId) {
        if (nativeDelays.containsKey(placementId)) {
            nativeDelays.put(placementId, 1);
        }
    }

    /**
     * Banner delay reset with the same rule: an existing entry becomes 1, and a missing one stays
     * missing.
     */
    public final void resetBannerDelay(String placementId) {
        if (bannerDelays.containsKey(placementId)) {
            bannerDelays.put(placementId, 1);
        }
    }

    /**
     * Rewarded delay reset with the same rule as resetNativeDelay.
     */
    public final void resetRewardDelay(String placementId) {
        if (rewardDelays.containsKey(placementId)) {
            rewardDelays.put(placementId, 1);
        }
    }

    /**
     * Interstitial delay reset with the same rule as resetNativeDelay.
     */
    public final void resetInterstitialDelay(String placementId) {
        if (interstitialDelays.containsKey(placementId)) {
            interstitialDelays.put(placementId, 1);
        }
    }

    /**
     * Fires the placement's listener at most once: the entry is removed after the call, and also
     * when no listener or a null one was registered.
     */
    public final void notifyWaitListener(String placementId) {
        if (!TextUtils.isEmpty(placementId)) {
            OnWaitListener listener = getWaitListener(placementId);
            if (null!=listener) {
                listener.waitBack(placementId);
            }

            removeWaitListener(placementId);
        }
    }

    /**
     * Static forwarding helpers used from the anonymous callbacks and runnables; each one calls
     * the named instance member or returns the named map.
     */
    public static int retryCountOf(MediationManager manager, String placementId) {
        return manager.getRetryCount(placementId);
    }

    /**
     * The ad maps are returned as raw Map, so callers' put calls are not type-checked against the
     * value type.
     */
    public static Map getInterstitialAds() {
        return interstitialAds;
    }

    /**
     * Returns the live map, so writes through it change the manager's retry state directly.
     */
    public static Map getRetryCounts(MediationManager manager) {
        return manager.retryCounts;
    }

    public static void callDispatchNativeLoad(MediationManager manager, String source, int type, AdSize size, String placementId, OnAdCacheStartListener listener) {
        manager.dispatchNativeLoad(source, type, size, placementId, listener);
    }

    public static void callDispatchBannerLoad(MediationManager manager, String source, AdSize size, String placementId, OnAdCacheStartListener listener) {
        manager.dispatchBannerLoad(source, size, placementId, listener);
    }

    /**
     * Leads to loadInterstitialAdInternal; used by the bid callbacks in requestInterstitialAd.
     */
    public static void callLoadInterstitialAd(MediationManager manager, String source, String placementId, SDKBidResponseEntity bidResponseEntity, OnAdCacheStartListener listener, boolean retry) {
        manager.loadInterstitialAdInternal(source, placementId, bidResponseEntity, listener, retry);
    }

    public static void callDispatchInterstitialRequest(MediationManager manager, String source, String placementId, OnAdCacheStartListener listener) {
        manager.dispatchInterstitialRequest(source, placementId, listener);
    }

    /**
     * Forwards to setLoading, so it too writes the strict-mode flag, not the loading map.
     */
    public static void callSetLoading(MediationManager manager, String placementId, boolean loading) {
        manager.setLoading(placementId, loading);
    }

    public static long callGetLoadDuration(MediationManager manager, String placementId) {
        return manager.getLoadDuration(placementId);
    }

    public static Map getRewardedVideoAds() {
        return rewardedVideoAds;
    }

    /**
     * Returns the live loading map; the callbacks write through it to clear the flag on success
     * and before retries.
     */
    public static Map getLoading(MediationManager manager) {
        return manager.loading;
    }

    public static void callDispatchRewardedRequest(MediationManager manager, String source, String placementId, OnAdCacheStartListener listener) {
        manager.dispatchRewardedRequest(source, placementId, listener);
    }

    public static Map getBannerAds() {
        return bannerAds;
    }

    public static Map getLoadDurations(MediationManager manager) {
        return manager.loadDurations;
    }

    public static void callResetNativeDelay(MediationManager manager, String placementId) {
        manager.resetNativeDelay(placementId);
    }

    public static Map getNativeAds() {
        return nativeAds;
    }

    public static void callResetInterstitialDelay(MediationManager manager, String placementId) {
        manager.resetInterstitialDelay(placementId);
    }

    public static void callResetRewardDelay(MediationManager manager, String placementId) {
        manager.resetRewardDelay(placementId);
    }

    public static void callResetBannerDelay(MediationManager manager, String placementId) {
        manager.resetBannerDelay(placementId);
    }

    public static void callNotifyWaitListener(MediationManager manager, String placementId) {
        manager.notifyWaitListener(placementId);
    }
}
