/*
 * Runs one ad load through a single mediation adapter, for banner, interstitial, rewarded or
 * native formats, and reports the outcome through an ExecutorCallback. Each load method looks up
 * the placement, adapter, context and ad unit, and stops early if checkPreconditions rejects them.
 * It then writes bid settings or an ad unit id override onto the ad unit, starts a countdown,
 * initialises the adapter, and asks for the ad only from the init success callback. The fields
 * timedOut, adapter, callback and timer are shared by the load method, its anonymous listeners and
 * the timer, so each load overwrites what the previous one set. Each result and init-failure path
 * checks timedOut and cancels the timer before reporting, so whichever of expiry or adapter answer
 * comes first is the one reported, while an init failure goes to LoadEventTracker as an event
 * instead of to the callback.
 */
package com.talvirio.sdk.mediation;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.talvirio.sdk.ads.MainContext;
import com.talvirio.sdk.ads.configration.AdPlacementManager;
import com.talvirio.sdk.ads.configration.AdUnitManager;
import com.talvirio.sdk.ads.entity.BannerAd;
import com.talvirio.sdk.ads.entity.InterstitialAd;
import com.talvirio.sdk.ads.entity.NativeAd;
import com.talvirio.sdk.ads.entity.RewardedVideoAd;
import com.talvirio.sdk.ads.listener.OnBannerAdListener;
import com.talvirio.sdk.ads.listener.OnInterstitialLoadListener;
import com.talvirio.sdk.ads.listener.OnNativeTemplateStateListener;
import com.talvirio.sdk.ads.listener.OnRewardedVideoLoadListener;
import com.talvirio.sdk.ads.mediation.AbstractAdapter;
import com.talvirio.sdk.ads.mediation.OnAdapterInitListener;
import com.talvirio.sdk.ads.mediation.OnNativeLoadListener;
import com.talvirio.sdk.common.util.DebugLog;
import com.talvirio.sdk.core.proxy.ContextProxy;
import com.talvirio.sdk.crazycache.config.CrazyCacheConfig;
import com.talvirio.sdk.entity.AdUnitEntity;
import com.talvirio.sdk.entity.PlacementEntity;
import com.talvirio.sdk.entity.SDKBidResponseEntity;
import com.talvirio.sdk.export.entity.AdSize;
import com.talvirio.sdk.export.listener.OnBannerShowListener;
import com.talvirio.sdk.export.listener.OnNativeShowListener;
import com.talvirio.sdk.logging.Logger;

import java.util.List;

/**
 * Executes a single adapter-level load request for a given network.
 * <p>
 * Handles the full lifecycle: network resolution, adapter initialisation,
 * ad loading for Banner / Interstitial / Rewarded / Native formats,
 * timeout management, and callback dispatching.
 * </p>
 */
public class MediationExecutor {

    /** Load timeout for MoPub adapters (ms). */
    private static final long TIMEOUT_MOPUB_MS = 120_000L;
    /** Load timeout for other network adapters (ms). */
    private static final long TIMEOUT_DEFAULT_MS = 300_000L;
    /** Timer tick interval (ms). */
    private static final long TIMER_TICK_MS = 60_000L;

    /**
     * Set by the timer's onFinish; every load-result and init-failure listener returns early while
     * it is true, so an adapter that answers after expiry cannot produce a second report.
     */
    public boolean timedOut = false;

    /**
     * Adapter picked by the most recent load call; the timer's expiry handler resets it and the
     * listeners call into it, so each load assigns it before checkPreconditions reads it.
     */
    public AbstractAdapter adapter;
    /**
     * Raw-typed callback of the most recent load, kept in a field so the timer's onFinish can
     * report a timeout without knowing the ad type; each load method replaces it first.
     */
    public ExecutorCallback callback = null;

    /**
     * Countdown of the latest startTimeout call; a new call replaces the reference, after which
     * cancelTimer can no longer reach the earlier timer.
     */
    public CountDownTimer timer;

    /** Stops the running load timer, if any. */
    public void cancelTimer() {
        // Null until the first startTimeout call, so the guard lets cancelTimer be called at any
        // point without failing.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Arms the load deadline: when the period ends, onFinish marks the load as timed out, resets
     * the adapter and reports code -1 with "time out" to the stored callback.
     */
    public void startTimeout(final String networkName) {
        // Only an exact match on the one special network name gets 120 000 ms; every other value
        // gets 300 000 ms, including the aliased id that resolveAdapterName rewrites, because no
        // alias mapping happens here.
        long timeoutMs = "MoPub".equals(networkName) ? TIMEOUT_MOPUB_MS : TIMEOUT_DEFAULT_MS;

        // onTick is empty, so the 60 000 ms tick interval has no visible effect; only onFinish at
        // the end of the full period matters.
        timer = new CountDownTimer(timeoutMs, TIMER_TICK_MS) {
            @Override
            public void onTick(long millisUntilFinished) { }

            @Override
            public void onFinish() {
                // Set before the reset and the callback, so any adapter listener fired during or
                // after them sees the flag and stays silent.
                timedOut = true;
                // Resets whichever adapter the last load assigned at the moment the timer fires.
                if (adapter != null) {
                    adapter.resetAdapter();
                }

                // The timeout code is -1, the same code used for local failures, so callers can
                // tell it apart only by the message.
                if (callback != null) {
                    callback.onExecutorFailed(-1, "time out");
                }
            }
        };

        // Started before the adapter is initialised, so one deadline covers both init and load.
        timer.start();
    }

    /**
     * Converts a network id (e.g. "AdMob") to its mediation adapter name
     * (e.g. "AdMobMediation") used by {@link AdUnitManager}.
     */
    public final String resolveAdapterName(String id) {
        // Example: an id "Foo" gives "FooMediation"; the single aliased id is first swapped for
        // the id it is compared against, so both reach the same adapter name.
        if ("PrebidMoPub".equals(id)) {
            id = "MoPub";
        }
        // A null id is not rejected here; string concatenation turns it into "nullMediation".
        return id + "Mediation";
    }

    // ------------------------------------------------------------------
    // Banner
    // ------------------------------------------------------------------

    public void loadBanner(final String id,
                           final AdSize adSize,
                           final String networkName,
                           SDKBidResponseEntity bidResponseEntity,
                           boolean isFlushCache,
                           ExecutorCallback<BannerAd> bannerCallback) {

        // Stored before any check so that the timer, once armed, reports to this load's callback;
        // precondition failures use the parameter directly.
        this.callback = bannerCallback;

        // Banner, rewarded and native loads take the placement from AdPlacementManager by
        // networkName; a null result ends the load in checkPreconditions with "placement not
        // available".
        final PlacementEntity placement = AdPlacementManager.getInstance().getPlacement(networkName);
        DebugLog.debug("[MediationManagerExecutor]", "invalid----" + placement + "----placement:" + networkName);
        // A null adapter here makes checkPreconditions fail the load with "mediation branch
        // error".
        this.adapter = AdUnitManager.getInstance().getAvailableAdapter(resolveAdapterName(id));
        // The cast assumes the default context is a MainContext; a null context passes the cast
        // and is rejected later by checkPreconditions.
        final MainContext context = (MainContext) ContextProxy.getDefaultContext();
        // The ad unit is keyed by both networkName and id; the settings applyBidConfig writes on
        // this object travel with it to the adapter's init and load calls.
        final AdUnitEntity adUnit = CrazyCacheConfig.getInstance().getAdUnit(networkName, id);

        // Pre-flight checks
        if (checkPreconditions(bannerCallback, placement, context, adUnit)) return;

        Logger.debug("[MediationManagerExecutor]work for pid:" + networkName
                + ",mediation banner load start");

        // Runs only after checkPreconditions because it dereferences adUnit without a null check
        // of its own.
        applyBidConfig(networkName, bidResponseEntity, adUnit);

        // Timed on the network id, not networkName, so the shorter limit depends on id alone.
        startTimeout(id);

        try {
            // The banner is requested only from onInitSuccess, so an adapter that never reports
            // init is ended only by the timer.
            adapter.initAdapterForResult(networkName, context, adUnit, new OnAdapterInitListener() {
                @Override
                public void onInitSuccess() {
                    LoadEventTracker.getInstance().onAdapterInitSuccess(id);
                    // performBannerLoad reads the same adapter, timedOut and timer fields as this
                    // method, so it must run for the load that set them.
                    performBannerLoad(adUnit, adSize, placement, bannerCallback, networkName);
                }

                @Override
                public void onInitFailed() {
                    // After a timeout the callback has already heard "time out", so a late init
                    // failure is dropped.
                    if (timedOut) return;

                    cancelTimer();
                    // An init failure is not sent to bannerCallback here; the request's arguments,
                    // callback included, are packaged as an event and handed to LoadEventTracker.
                    LoadEventTracker.LoadEvent event = LoadEventTracker.getInstance()
                            .createBannerEvent(id, adSize, networkName, bidResponseEntity, bannerCallback);
                    LoadEventTracker.getInstance().addEvent(event);
                }
            });
        } catch (Exception | Error e) {
            // Error is caught as well as Exception, so a linkage failure inside the adapter also
            // becomes an "adapter exception" report instead of leaving the load call.
            e.printStackTrace();
            // Same guard as the listeners, so a load already reported as timed out gets no second
            // failure.
            if (timedOut) return;

            cancelTimer();

            if (bannerCallback != null) {
                bannerCallback.onExecutorFailed(-1, "adapter exception");
            }
        }
    }

    // ------------------------------------------------------------------
    // Interstitial
    // ------------------------------------------------------------------

    public void loadInterstitial(final String id,
                                 final String networkName,
                                 SDKBidResponseEntity bidResponseEntity,
                                 boolean isFlushCache,
                                 ExecutorCallback<InterstitialAd> interstitialCallback) {

        // Same sequence as the banner load: the callback is stored for the timer before any
        // lookup.
        this.callback = interstitialCallback;

        // Unlike the other formats, the interstitial placement is read from CrazyCacheConfig
        // rather than AdPlacementManager.
        final PlacementEntity placement = CrazyCacheConfig.getInstance().getPlacement(networkName);
        DebugLog.debug("[MediationManagerExecutor]", "invalid----" + placement + "----placement:" + networkName);
        this.adapter = AdUnitManager.getInstance().getAvailableAdapter(resolveAdapterName(id));
        final MainContext context = (MainContext) ContextProxy.getDefaultContext();
        final AdUnitEntity adUnit = CrazyCacheConfig.getInstance().getAdUnit(networkName, id);

        // Pre-flight checks
        if (checkPreconditions(interstitialCallback, placement, context, adUnit)) return;

        Logger.debug("[MediationManagerExecutor]work for pid:" + networkName
                + ",mediation interstitial load start");

        applyBidConfig(networkName, bidResponseEntity, adUnit);

        startTimeout(id);

        try {
            adapter.initAdapterForResult(networkName, context, adUnit, new OnAdapterInitListener() {
                @Override
                public void onInitSuccess() {
                    LoadEventTracker.getInstance().onAdapterInitSuccess(id);
                    // The second argument is null; this listener is the only path by which the
                    // loaded ad reaches interstitialCallback.
                    adapter.loadAdapterInterstitialAd(adUnit, null, placement, new OnInterstitialLoadListener() {
                        @Override
                        public void onInterstitialLoadSuccess(InterstitialAd interstitialAd) {
                            // A result after expiry is ignored, since the timer has already reset
                            // the adapter and sent "time out".
                            if (timedOut) return;

                            cancelTimer();

                            if (interstitialCallback != null) {
                                interstitialCallback.onExecutorSuccess(interstitialAd);
                            }
                        }

                        @Override
                        public void onInterstitialLoadFailed(int code, String message) {
                            // The adapter's own code and message are forwarded unchanged, unlike
                            // the -1 used for local failures.
                            if (timedOut) return;

                            cancelTimer();

                            if (interstitialCallback != null) {
                                interstitialCallback.onExecutorFailed(code, message);
                            }
                        }
                    });
                }

                @Override
                public void onInitFailed() {
                    if (timedOut) return;

                    cancelTimer();
                    // As for banners, an init failure becomes a tracker event carrying the
                    // interstitial callback instead of a direct failure.
                    LoadEventTracker.LoadEvent event = LoadEventTracker.getInstance()
                            .createInterstitialEvent(id, networkName, bidResponseEntity, interstitialCallback);
                    LoadEventTracker.getInstance().addEvent(event);
                }
            });
        } catch (Exception | Error e) {
            e.printStackTrace();
            if (timedOut) return;

            cancelTimer();

            if (interstitialCallback != null) {
                interstitialCallback.onExecutorFailed(-1, "adapter exception");
            }
        }
    }

    // ------------------------------------------------------------------
    // Rewarded Video
    // ------------------------------------------------------------------

    public void loadRewarded(final String id,
                             final String networkName,
                             SDKBidResponseEntity bidResponseEntity,
                             boolean isFlushCache,
                             ExecutorCallback<RewardedVideoAd> rewardedCallback) {

        // Rewarded follows the interstitial flow, but takes the placement from AdPlacementManager
        // as banners do.
        this.callback = rewardedCallback;

        final PlacementEntity placement = AdPlacementManager.getInstance().getPlacement(networkName);
        DebugLog.debug("[MediationManagerExecutor]", "invalid----" + placement + "----placement:" + networkName);
        this.adapter = AdUnitManager.getInstance().getAvailableAdapter(resolveAdapterName(id));
        final MainContext context = (MainContext) ContextProxy.getDefaultContext();
        final AdUnitEntity adUnit = CrazyCacheConfig.getInstance().getAdUnit(networkName, id);

        // Pre-flight checks
        if (checkPreconditions(rewardedCallback, placement, context, adUnit)) return;

        Logger.debug("[MediationManagerExecutor]work for pid:" + networkName
                + ",mediation reward load start");

        applyBidConfig(networkName, bidResponseEntity, adUnit);

        startTimeout(id);

        try {
            adapter.initAdapterForResult(networkName, context, adUnit, new OnAdapterInitListener() {
                @Override
                public void onInitSuccess() {
                    LoadEventTracker.getInstance().onAdapterInitSuccess(id);
                    // Both results below follow the shared rule: check timedOut, cancel the timer,
                    // then report once.
                    adapter.loadAdapterRewardedVideo(adUnit, null, placement, new OnRewardedVideoLoadListener() {
                        @Override
                        public void onLoadSuccess(RewardedVideoAd videoAd) {
                            if (timedOut) return;

                            cancelTimer();

                            if (rewardedCallback != null) {
                                rewardedCallback.onExecutorSuccess(videoAd);
                            }
                        }

                        @Override
                        public void onLoadFailed(int code, String message) {
                            if (timedOut) return;

                            cancelTimer();

                            if (rewardedCallback != null) {
                                rewardedCallback.onExecutorFailed(code, message);
                            }
                        }
                    });
                }

                @Override
                public void onInitFailed() {
                    if (timedOut) return;

                    cancelTimer();
                    // The event keeps the same fields as the interstitial one, so the tracker
                    // holds everything this request was made with.
                    LoadEventTracker.LoadEvent event = LoadEventTracker.getInstance()
                            .createRewardedEvent(id, networkName, bidResponseEntity, rewardedCallback);
                    LoadEventTracker.getInstance().addEvent(event);
                }
            });
        } catch (Exception | Error e) {
            e.printStackTrace();
            if (timedOut) return;

            cancelTimer();

            if (rewardedCallback != null) {
                rewardedCallback.onExecutorFailed(-1, "adapter exception");
            }
        }
    }

    /**
     * Validates common preconditions (placement, adapter, context, adUnit).
     *
     * @return {@code true} if any precondition fails and the callback has been notified.
     */
    public final boolean checkPreconditions(ExecutorCallback callback,
                                            PlacementEntity placement,
                                            MainContext context,
                                            AdUnitEntity adUnit) {
        // Checks run in a fixed order and stop at the first failure, each reporting code -1; a
        // call with both a null placement and a null adapter reports only "placement not
        // available".
        if (placement == null) {
            if (callback != null) {
                callback.onExecutorFailed(-1, "placement not available");
            }
            return true;
        }
        // Reads the adapter field rather than a parameter, so the load method must assign adapter
        // before calling this.
        if (adapter == null) {
            if (callback != null) {
                callback.onExecutorFailed(-1, "mediation branch error");
            }
            return true;
        }
        if (context == null) {
            if (callback != null) {
                callback.onExecutorFailed(-1, "mediation context error");
            }
            return true;
        }
        if (adUnit == null) {
            if (callback != null) {
                callback.onExecutorFailed(-1, "config error");
            }
            return true;
        }
        // false lets the caller go on to apply bid settings, start the timer and initialise the
        // adapter.
        return false;
    }

    // ------------------------------------------------------------------
    // Bid configuration
    // ------------------------------------------------------------------

    /**
     * Applies (or clears) Criteo / prebid bid configuration on the ad unit
     * based on the bid response.
     */
    public final void applyBidConfig(String networkName,
                                     SDKBidResponseEntity bidResponseEntity,
                                     AdUnitEntity adUnit) {
        // With a response, each bid kind is set or cleared on its own: a response whose first flag
        // is true but that has no top bid sets the bid ad unit id and clears the keywords.
        if (bidResponseEntity != null) {
            // Criteo configuration
            if (bidResponseEntity.isCriteoBid()) {
                // Flag and ad unit id are written together, and the else branch clears both, so
                // they never disagree.
                adUnit.setCriteoBid(true);
                adUnit.setCriteoAdUnitId(bidResponseEntity.getCriteoAdUnitId());
            } else {
                adUnit.setCriteoBid(false);
                adUnit.setCriteoAdUnitId(null);
            }

            // Prebid / bidding configuration
            if (bidResponseEntity.isContainTopBid()) {
                // Keywords come from the response only when it contains the top bid; otherwise
                // they are nulled with the flag.
                adUnit.setPreBid(true);
                adUnit.setBidKeywords(bidResponseEntity.getKeywords());
            } else {
                adUnit.setPreBid(false);
                adUnit.setBidKeywords(null);
            }
        } else {
            // No response clears all four bid fields, so values written by an earlier load on the
            // same ad unit object are not reused.
            adUnit.setCriteoBid(false);
            adUnit.setPreBid(false);
            adUnit.setCriteoAdUnitId(null);
            adUnit.setBidKeywords(null);
        }

        // Apply configured ad unit id override
        String serverOverrideUnitId = CrazyCacheConfig.getInstance().getAdUnitIdOverride(networkName);
        // TextUtils.isEmpty treats null and "" alike, so only a non-empty override replaces the ad
        // unit id, with or without a bid response.
        if (!TextUtils.isEmpty(serverOverrideUnitId)) {
            adUnit.setAdUnitId(serverOverrideUnitId);
        }
    }

    /**
     * Executes the actual banner load after adapter initialisation succeeds.
     */
    public final void performBannerLoad(AdUnitEntity adUnit,
                                        AdSize adSize,
                                        PlacementEntity placement,
                                        final ExecutorCallback<BannerAd> callback,
                                        final String networkName) {
        // The fourth argument is null; this listener both ends the load, by loaded or error, and
        // later forwards click and impression events of the shown banner.
        adapter.loadAdapterBannerAd(adUnit, adSize, placement, null, new OnBannerAdListener() {
            @Override
            public void onAdLoaded(BannerAd bannerAd) {
                // Load and error follow the timedOut-then-cancel rule; click and impression below
                // skip it because they come after a load has finished.
                if (timedOut) return;

                cancelTimer();

                if (callback != null) {
                    callback.onExecutorSuccess(bannerAd);
                }
            }

            @Override
            public void onAdError(int code, String message) {
                if (timedOut) return;

                cancelTimer();

                Logger.debug("[MediationManagerExecutor]work for pid:" + networkName
                        + ",mediation banner error,code:" + code
                        + ",message:" + message);
                // The context is fetched fresh on each event instead of reusing the one from the
                // load call.
                MainContext context = (MainContext) ContextProxy.getDefaultContext();
                if (context == null) return;

                // The error goes first to the show listener registered for this networkName and
                // then to the executor callback.
                OnBannerShowListener listener = context.getBannerShowListener(networkName);
                if (listener != null) {
                    listener.onBannerError(code, message);
                }

                if (callback != null) {
                    callback.onExecutorFailed(code, message);
                }
            }

            @Override
            public void onAdClick() {
                // Click and impression only log and forward to the show listener; they never touch
                // timedOut, the timer or the executor callback.
                Logger.debug("[MediationManagerExecutor]work for pid:" + networkName
                        + ",mediation banner click");
                MainContext context = (MainContext) ContextProxy.getDefaultContext();
                if (context == null) return;

                OnBannerShowListener listener = context.getBannerShowListener(networkName);
                if (listener != null) {
                    listener.onBannerClick();
                }
            }

            @Override
            public void onAdImpression() {
                Logger.debug("[MediationManagerExecutor]work for pid:" + networkName
                        + ",mediation banner impression");
                MainContext context = (MainContext) ContextProxy.getDefaultContext();
                if (context == null) return;

                OnBannerShowListener listener = context.getBannerShowListener(networkName);
                if (listener != null) {
                    listener.onBannerImpression();
                }
            }
        });
    }

    // ------------------------------------------------------------------
    // Native
    // ------------------------------------------------------------------

    public void loadNative(final String id,
                           final int adCount,
                           final AdSize adSize,
                           final String networkName,
                           SDKBidResponseEntity bidResponseEntity,
                           boolean isFlushCache,
                           final ExecutorCallback<NativeAd> nativeCallback) {

        // The native flow mirrors the other formats but skips applyBidConfig, so the ad unit's bid
        // fields keep whatever values they already had; only the id override is applied.
        this.callback = nativeCallback;

        final PlacementEntity placement = AdPlacementManager.getInstance().getPlacement(networkName);
        DebugLog.debug("[MediationManagerExecutor]", "invalid----" + placement + "----placement:" + networkName);
        this.adapter = AdUnitManager.getInstance().getAvailableAdapter(resolveAdapterName(id));
        final MainContext context = (MainContext) ContextProxy.getDefaultContext();
        final AdUnitEntity adUnit = CrazyCacheConfig.getInstance().getAdUnit(networkName, id);

        // Pre-flight checks
        if (checkPreconditions(nativeCallback, placement, context, adUnit)) return;

        Logger.debug("[MediationManagerExecutor]work for pid:" + networkName
                + ",mediation native load start");

        // Apply configured ad unit id override for native
        String overrideId = CrazyCacheConfig.getInstance().getAdUnitIdOverride(networkName);
        // Same empty check as in applyBidConfig: only a non-empty override replaces the id.
        if (!TextUtils.isEmpty(overrideId)) {
            adUnit.setAdUnitId(overrideId);
        }

        startTimeout(id);

        try {
            adapter.initAdapterForResult(networkName, context, adUnit, new OnAdapterInitListener() {
                @Override
                public void onInitSuccess() {
                    LoadEventTracker.getInstance().onAdapterInitSuccess(id);
                    // Registered before the load starts, so impression, click and error events for
                    // networkName reach whichever show listener the context holds at event time.
                    adapter.registerNativeStateListener(networkName, new OnNativeTemplateStateListener() {
                        @Override
                        public void onTemplateImpression() {
                            Logger.debug("[MediationManagerExecutor]work for pid:" + networkName
                                    + ",mediation native impression");
                            MainContext ctx = (MainContext) ContextProxy.getDefaultContext();
                            if (ctx == null) return;

                            OnNativeShowListener listener = ctx.getTemplateNativeListener(networkName);
                            if (listener != null) {
                                listener.onTemplateImpression();
                            }
                        }

                        @Override
                        public void onTemplateClick() {
                            Logger.debug("[MediationManagerExecutor]work for pid:" + networkName
                                    + ",mediation native click");
                            MainContext ctx = (MainContext) ContextProxy.getDefaultContext();
                            if (ctx == null) return;

                            OnNativeShowListener listener = ctx.getTemplateNativeListener(networkName);
                            if (listener != null) {
                                listener.onTemplateClick();
                            }
                        }

                        @Override
                        public void onTemplateError(int code, String message) {
                            Logger.debug("[MediationManagerExecutor]work for pid:" + networkName
                                    + ",mediation native error,code:" + code
                                    + ",message:" + message);
                            MainContext ctx = (MainContext) ContextProxy.getDefaultContext();
                            if (ctx == null) return;

                            OnNativeShowListener listener = ctx.getTemplateNativeListener(networkName);
                            if (listener != null) {
                                listener.onTemplateError(code, message);
                            }
                        }
                    });

                    // adCount is passed on to the adapter, but only the first ad of the returned
                    // list reaches the callback.
                    adapter.loadAdapterNativeAd(adUnit, adSize, placement, adCount, new OnNativeLoadListener() {
                        @Override
                        public void onNativeLoadSuccess(List<NativeAd> nativeAds) {
                            if (timedOut) return;

                            cancelTimer();

                            // A null or empty list still counts as success and delivers null to
                            // onExecutorSuccess; a list of three ads delivers the first and drops
                            // the other two.
                            NativeAd nativeAd = null;
                            if (nativeAds != null && nativeAds.size() > 0) {
                                nativeAd = nativeAds.get(0);
                            }

                            if (nativeCallback != null) {
                                nativeCallback.onExecutorSuccess(nativeAd);
                            }
                        }

                        @Override
                        public void onNativeLoadFailed(int code, String message) {
                            if (timedOut) return;

                            cancelTimer();

                            if (nativeCallback != null) {
                                nativeCallback.onExecutorFailed(code, message);
                            }
                        }
                    });
                }

                @Override
                public void onInitFailed() {
                    if (timedOut) return;

                    cancelTimer();
                    // The native event also keeps adCount and adSize, so the tracker has the full
                    // request.
                    LoadEventTracker.LoadEvent event = LoadEventTracker.getInstance()
                            .createNativeEvent(id, adCount, adSize, networkName, bidResponseEntity, nativeCallback);
                    LoadEventTracker.getInstance().addEvent(event);
                }
            });
        } catch (Exception | Error e) {
            e.printStackTrace();
            if (timedOut) return;

            cancelTimer();

            if (nativeCallback != null) {
                nativeCallback.onExecutorFailed(-1, "adapter exception");
            }
        }
    }

    // ------------------------------------------------------------------
    // Entry points used by MediationManager: the network id, then the placement id
    // ------------------------------------------------------------------

    public void loadBannerAd(String id, AdSize adSize, String placementId, SDKBidResponseEntity bidResponseEntity,
                             boolean isFlushCache, ExecutorCallback<BannerAd> callback) {
        // The placement id arrives in the parameter the load methods call networkName, while id
        // stays the network id.
        loadBanner(id, adSize, placementId, bidResponseEntity, isFlushCache, callback);
    }

    public void loadInterstitialAd(String id, String placementId, SDKBidResponseEntity bidResponseEntity,
                                   boolean isFlushCache, ExecutorCallback<InterstitialAd> callback) {
        loadInterstitial(id, placementId, bidResponseEntity, isFlushCache, callback);
    }

    public void loadRewardedVideoAd(String id, String placementId, SDKBidResponseEntity bidResponseEntity,
                                    boolean isFlushCache, ExecutorCallback<RewardedVideoAd> callback) {
        loadRewarded(id, placementId, bidResponseEntity, isFlushCache, callback);
    }

    public void loadNativeAd(String id, int adCount, AdSize adSize, String placementId, SDKBidResponseEntity bidResponseEntity,
                             boolean isFlushCache, ExecutorCallback<NativeAd> callback) {
        loadNative(id, adCount, adSize, placementId, bidResponseEntity, isFlushCache, callback);
    }
}
