/*
 * Keeps one shared SDK state: the root MainContext, the options, and two flags that let only one
 * config fetch run at a time and stop fetching after the first success. init must come first,
 * since whenConfigReady fails at once while no main context exists; init also starts the fetch
 * unless one is done or in flight. Each fetch result goes to every queued waiter, after
 * applyConfig has stored placements and started adapters on success. Showing and availability
 * calls look up the placement's mediation name in CrazyCacheConfig and pass it to
 * MediationManager.
 */
package com.talvirio.sdk;

import android.app.Activity;

import com.talvirio.sdk.ads.MainContext;
import com.talvirio.sdk.ads.bid.BidContext;
import com.talvirio.sdk.ads.bidding.dsp.BiddingConfigContext;
import com.talvirio.sdk.ads.configration.AdUnitManager;
import com.talvirio.sdk.ads.configration.NoxmobiOptions;
import com.talvirio.sdk.ads.mediation.AbstractAdapter;
import com.talvirio.sdk.ads.rewarded.RewardedContext;
import com.talvirio.sdk.common.context.BaseContext;
import com.talvirio.sdk.core.proxy.ContextProxy;
import com.talvirio.sdk.crazycache.config.CrazyCacheConfig;
import com.talvirio.sdk.entity.AdUnitEntity;
import com.talvirio.sdk.entity.PlacementEntity;
import com.talvirio.sdk.entity.SDKConfigResponseEntity;
import com.talvirio.sdk.entity.SDKRequestEntity;
import com.talvirio.sdk.export.listener.OnAdCacheStartListener;
import com.talvirio.sdk.export.listener.OnBannerShowListener;
import com.talvirio.sdk.export.listener.OnNativeShowListener;
import com.talvirio.sdk.export.listener.OnRewardedVideoShowListener;
import com.talvirio.sdk.export.listener.OnVideoPlacementAvailableListener;
import com.talvirio.sdk.log.Logger;
import com.talvirio.sdk.mediation.MediationManager;
import com.talvirio.sdk.network.callback.RequestCallback;
import com.talvirio.sdk.network.request.JsonRequest;
import com.talvirio.sdk.network.requester.BaseRequester;
import com.talvirio.sdk.network.response.NetworkResponse;
import com.talvirio.sdk.rcconfig.RCConfigManager;
import com.talvirio.sdk.setting.url.UrlConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's entry. init builds the SDK contexts on the app's activity and fetches the app's
 * placement config from the config server; once it has arrived, the adapters of every configured
 * network are initialised and waiting fetches start. Ads are then shown per placement through the
 * network the placement's config names.
 */
public class Noxmobi {
    /**
     * Created on the first getInstance call and never reset by the code here.
     */
    private static Noxmobi instance;

    /**
     * Default options until setNoxmobiOptions replaces them; logging is switched only by that
     * setter.
     */
    public NoxmobiOptions options = new NoxmobiOptions.Builder().build();
    /**
     * Null until the first init; whenConfigReady and the listener registration methods check it.
     */
    public MainContext mainContext;
    /**
     * Set once the config has been applied; nothing here clears it, so later inits do not fetch
     * again.
     */
    public boolean configLoaded = false;
    /**
     * True while a fetch is in flight; it keeps a second request from starting.
     */
    public boolean configLoading = false;
    /**
     * Told when the config has arrived (startSuccess) or could not be fetched (startFailed).
     */
    public List<OnAdCacheStartListener> configWaiters = new ArrayList<>();

    public static Noxmobi getInstance() {
        if (instance == null) {
            instance = new Noxmobi();
        }
        return instance;
    }

    public void setNoxmobiOptions(NoxmobiOptions options) {
        // options must not be null, since its test mode is read at once.
        this.options = options;
        Logger.setEnabled(options.isTestMode());
    }

    public NoxmobiOptions getNoxmobiOptions() {
        return options;
    }

    /**
     * A later init (e.g. from a new activity) moves the SDK onto that activity; the config is
     * fetched only while none has arrived yet.
     */
    public void init(Activity activity, String appId, String appKey) {
        Logger.log("init appId:" + appId);
        // Later inits keep the same MainContext and only swap its activity and app key, so objects
        // already holding it see the new activity.
        if (mainContext == null) {
            mainContext = new MainContext(null, activity);
            mainContext.appInfo = new BaseContext.AppInfo(appKey);
        } else {
            mainContext.context = activity;
            mainContext.appInfo.appkey = appKey;
        }
        // Each init registers a new bid, rewarded and bidding-config context, each given
        // mainContext and this activity.
        ContextProxy.register(ContextProxy.DEFAULT_CONTEXT, mainContext);
        ContextProxy.register("aiad_bid_context", new BidContext(mainContext, activity));
        ContextProxy.register("aiad_rewarded_context", new RewardedContext(mainContext, activity));
        ContextProxy.register("aiad_bidding_config_context", new BiddingConfigContext(mainContext, activity));
        if (!configLoaded && !configLoading) {
            requestConfig();
        }
    }

    /**
     * Runs the waiter at once when the config is there; otherwise it waits for the config, which is
     * fetched again if an earlier fetch failed. Before init the waiter fails.
     */
    public void whenConfigReady(OnAdCacheStartListener waiter) {
        if (configLoaded) {
            waiter.startSuccess();
            return;
        }
        // Waiters are only queued after init, because requestConfig reads the activity and app key
        // from mainContext.
        if (mainContext == null) {
            waiter.startFailed(-1, "sdk not init");
            return;
        }
        // All waiters queued during one fetch share that request and get its single outcome.
        configWaiters.add(waiter);
        if (!configLoading) {
            requestConfig();
        }
    }

    private void requestConfig() {
        // Set before the request is sent so calls arriving meanwhile queue instead of sending
        // their own.
        configLoading = true;
        SDKRequestEntity entity = new SDKRequestEntity();
        // The request carries no placement ids and no token; the token comes back in this answer
        // and is stored by applyConfig.
        entity.initRequestEntity(mainContext.getContext(), mainContext.getAppInfo().getAppkey(),
                new ArrayList<String>(), null);
        new BaseRequester<>(mainContext).sendRequest(new JsonRequest<SDKRequestEntity, SDKConfigResponseEntity>(mainContext,
                UrlConfig.CONFIG_URL, SDKConfigResponseEntity.class), entity, new RequestCallback<SDKConfigResponseEntity>() {
            @Override
            public void onSuccess(NetworkResponse<SDKConfigResponseEntity> response) {
                if (response.getData() == null) {
                    // An answer without data goes through onFailure, so waiters get startFailed
                    // with -1 and "config error:config null".
                    onFailure(new NetworkResponse<SDKConfigResponseEntity>(-1, "config null", null));
                    return;
                }
                // Applied before the flags change and the waiters run, so each startSuccess finds
                // placements stored and adapters started.
                applyConfig(response.getData());
                configLoading = false;
                configLoaded = true;
                List<OnAdCacheStartListener> waiters = new ArrayList<>(configWaiters);
                configWaiters.clear();
                for (OnAdCacheStartListener waiter : waiters) {
                    waiter.startSuccess();
                }
            }

            @Override
            public void onFailure(NetworkResponse<SDKConfigResponseEntity> response) {
                Logger.log("config failed,code:" + response.getErrNum() + ",message:" + response.getMessage());
                // configLoaded stays false, so the next init or whenConfigReady fetches again.
                configLoading = false;
                // Copying and clearing before the loop lets a waiter call whenConfigReady again:
                // it is queued for the new fetch that call starts instead of receiving this old
                // failure, and the loop is not disturbed.
                List<OnAdCacheStartListener> waiters = new ArrayList<>(configWaiters);
                configWaiters.clear();
                for (OnAdCacheStartListener waiter : waiters) {
                    waiter.startFailed(response.getErrNum(), "config error:" + response.getMessage());
                }
            }
        });
    }

    /**
     * Stores placements, remote config, token and geo, then initialises the adapter of each ad
     * unit's network (each network's SDK starts once).
     */
    private void applyConfig(SDKConfigResponseEntity config) {
        // Handed over before the null check, so null placements and remote configs still reach
        // their stores, and the config still counts as loaded though no adapter starts.
        CrazyCacheConfig.getInstance().setPlacements(config.placements);
        RCConfigManager.getInstance().setRCConfigs(config.rcConfigs);
        mainContext.appInfo.token = config.token;
        mainContext.geo = config.geo;
        if (config.placements == null) {
            return;
        }
        for (PlacementEntity placement : config.placements) {
            if (placement.getAdNetWorkUnits() == null) {
                continue;
            }
            for (AdUnitEntity adUnit : placement.getAdNetWorkUnits()) {
                // The adapter is looked up by the unit's ad source; a unit whose network has no
                // adapter is logged and skipped.
                AbstractAdapter adapter = AdUnitManager.getInstance().getAvailableAdapter(adUnit.getAdSource());
                if (adapter == null) {
                    Logger.log("no adapter for network:" + adUnit.getAdSource());
                    continue;
                }
                // The availability callback only logs here.
                adapter.initAdapter(placement.getPlacementId(), mainContext, adUnit, new OnVideoPlacementAvailableListener() {
                    @Override
                    public void onVideoPlacementAvailableListener(String placementId, boolean available) {
                        Logger.log("video placement:" + placementId + " available:" + available);
                    }
                });
            }
        }
    }

    /**
     * Checks (and, when missing or stale, reloads) the ad cached for the placement.
     */
    public boolean hasAvailableAdSource(String placementId) {
        // An unknown placement passes whatever getMediation returns for it straight to
        // MediationManager.
        return MediationManager.getInstance().isAdAvailable(CrazyCacheConfig.getInstance().getMediation(placementId), placementId);
    }

    public void showRewardedVideoAd(String placementId, OnRewardedVideoShowListener listener) {
        MediationManager.getInstance().showRewardedVideoAd(CrazyCacheConfig.getInstance().getMediation(placementId),
                placementId, listener);
    }

    public void registerBannerShowListener(String placementId, OnBannerShowListener listener) {
        // Before init there is no context, and the listener is dropped without notice.
        if (mainContext != null) {
            mainContext.bannerShowListeners.put(placementId, listener);
        }
    }

    public void removeBannerShowListener(String placementId) {
        if (mainContext != null) {
            mainContext.bannerShowListeners.remove(placementId);
        }
    }

    public void registerTemplateNativeStateListener(String placementId, OnNativeShowListener listener) {
        if (mainContext != null) {
            mainContext.templateNativeListeners.put(placementId, listener);
        }
    }

    public void removeTemplateNativeListener(String placementId) {
        if (mainContext != null) {
            mainContext.templateNativeListeners.remove(placementId);
        }
    }
}
