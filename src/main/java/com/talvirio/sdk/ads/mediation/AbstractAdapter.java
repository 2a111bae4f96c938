/*
 * Base class that each ad-network adapter extends to plug one network into the SDK's mediation
 * layer. A subclass picks its ad formats by also implementing the MediationBannerAd,
 * MediationInterstitialAd, MediationNativeAd or MediationRewardedVideoAd interfaces. The final
 * load/show/destroy methods here check that format support with instanceof, validate ids and
 * context, then pass the work to the subclass through a cast of this. On load success they give
 * callers a new SDK-side ad object that carries a generated ad id and the placement and ad-unit
 * details. Both init entry points must run first: they store the Context that every later load and
 * show call passes to the network.
 */
package com.talvirio.sdk.ads.mediation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvirio.sdk.AppOpenAds;
import com.talvirio.sdk.Noxmobi;
import com.talvirio.sdk.ads.banner.ui.NoxBannerView;
import com.talvirio.sdk.ads.entity.BannerAd;
import com.talvirio.sdk.ads.entity.InterstitialAd;
import com.talvirio.sdk.ads.entity.NativeAd;
import com.talvirio.sdk.ads.entity.RewardedVideoAd;
import com.talvirio.sdk.ads.listener.NoxMediaListener;
import com.talvirio.sdk.ads.listener.OnBannerAdListener;
import com.talvirio.sdk.ads.listener.OnInterstitialLoadListener;
import com.talvirio.sdk.ads.listener.OnInterstitialShowListener;
import com.talvirio.sdk.ads.listener.OnNativeTemplateStateListener;
import com.talvirio.sdk.ads.listener.OnRewardedVideoLoadListener;
import com.talvirio.sdk.ads.mediation.base.MediationBannerAd;
import com.talvirio.sdk.ads.mediation.base.MediationInterstitialAd;
import com.talvirio.sdk.ads.mediation.base.MediationNativeAd;
import com.talvirio.sdk.ads.mediation.base.MediationRewardedVideoAd;
import com.talvirio.sdk.ads.nativead.custom.ui.NoxMediaView;
import com.talvirio.sdk.ads.nativead.ui.NoxNativeView;
import com.talvirio.sdk.common.context.BaseContext;
import com.talvirio.sdk.core.util.IdGenerator;
import com.talvirio.sdk.core.util.TimeUtils2;
import com.talvirio.sdk.entity.AdUnitEntity;
import com.talvirio.sdk.entity.PlacementEntity;
import com.talvirio.sdk.export.entity.AdSize;
import com.talvirio.sdk.export.listener.AppOpenAdCallback;
import com.talvirio.sdk.export.listener.AppOpenAdShowEnable;
import com.talvirio.sdk.export.listener.OnBannerShowListener;
import com.talvirio.sdk.export.listener.OnNativeShowListener;
import com.talvirio.sdk.export.listener.OnVideoPlacementAvailableListener;
import com.talvirio.sdk.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public abstract class AbstractAdapter {

    public static final String TAG = "AbstractAdapter";
    /**
     * Replaced on every initAdapter call, including calls made after the adapter is already
     * initialised; initAdapterForResult leaves it as it is.
     */
    public OnVideoPlacementAvailableListener availableListener;
    /**
     * Set from BaseContext by both init entry points. Banner and native loads report "params
     * error" when it is null, and rewarded show needs it to be an Activity.
     */
    public Context context;
    public String adapterName;

    /**
     * Filled by registerNativeStateListener and keyed by the generated ad id; a second put with
     * the same id replaces the earlier listener.
     */
    public Map<String, OnNativeTemplateStateListener> templateListeners = new HashMap<>();

    public Map<String, OnAdapterVideoShowListener> videoShowListeners = new HashMap<>();

    public Map<String, OnInterstitialShowListener> interstitialShowListeners = new HashMap<>();



    /**
     * The name is used as the log prefix and, with "Adapter" removed, as the source name stamped
     * on every ad object this class creates.
     */
    public AbstractAdapter(String adapterName) {
        this.adapterName = adapterName;
    }

    /**
     * Read by logable(), so turning it on enables this adapter's logs even while Logger is
     * globally disabled.
     */
    public boolean isDebug = false;
    /**
     * Shared by initAdapter and initAdapterForResult, so an adapter started through either path
     * counts as initialised for the other.
     */
    public boolean isInit = false;
    /**
     * Set only while an initAdapterForResult call is waiting for its callback; a second call made
     * during that time is refused rather than queued.
     */
    public boolean isIniting = false;

    public String getAdapterName() {
        return adapterName;
    }

    /**
     * Must contain at least one dot, because getDefaultMediationSDKVersion cuts the string at its
     * last dot.
     */
    public abstract String getAdapterVersion();


    /**
     * Lets a subclass or caller clear the flag, which is the only way initAdapter will run init()
     * again.
     */
    public void setInit(boolean init) {
        isInit = init;
    }

    /**
     * Empty default; an adapter with a network debugging screen overrides it.
     */
    public void startDebuggerView(Context context, AdUnitEntity adId) {

    }


    /**
     * Only stores the flag; a subclass that also switches the network's own test mode must
     * override this and keep the assignment.
     */
    public void setDebugMode(Context context, AdUnitEntity adId, boolean isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * Called by initAdapter only while isInit is false, with the same context that is stored in
     * the context field.
     */
    public abstract void init(Context context, AdUnitEntity adId, OnVideoPlacementAvailableListener listener);

    /**
     * An override must call listener.onInitSuccess or onInitFailed once. With this empty default
     * no callback arrives, isIniting stays true, and every later initAdapterForResult call reports
     * onInitFailed.
     */
    public void initForResult(Context context, AdUnitEntity adId, OnAdapterInitListener listener) {

    }

    /**
     * Default derives the network SDK version from the adapter version; an adapter whose versions
     * do not follow that pattern overrides this.
     */
    public String getMediationSDKVersion() {
        return getDefaultMediationSDKVersion();
    }

    /**
     * This and the app-open hooks below are empty defaults, so an adapter without app-open support
     * ignores these calls silently.
     */
    public void initAppOpenAds(Application app, String sourceId) {

    }

    public void closeAppOpenAds() {

    }

    public void setAppOpenAdsSettings(AppOpenAds.AppOpenAdsSettings settings) {

    }

    public void setAppOpenAdsEnable(AppOpenAdShowEnable showEnable) {

    }

    public void setAppOpenAdsEnable(boolean enable) {

    }


    public void setAppOpenAdsCallback(AppOpenAdCallback callback) {

    }

    /**
     * @return 去掉最后一段的适配器版本号
     */
    public final String getDefaultMediationSDKVersion() {
        String adapterVersion = getAdapterVersion();
        // If the version has no dot, lastIndexOf returns -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        return adapterVersion.substring(0, adapterVersion.lastIndexOf("."));
    }


    /**
     * Writes through Logger only when logable() is true, prefixing the message with the adapter
     * name in brackets, e.g. "[ExampleAdapter] load start".
     */
    public final void errorLog(String msg) {
        if (logable()) {
            Logger.log("[" + getAdapterName() + "] " + msg);
        }
    }

    /**
     * No space follows the bracket, so ("banner", "timeout") logs "[ExampleAdapter]work for
     * banner,timeout".
     */
    public final void errorLog(String modeType, String msg) {
        if (logable()) {
            Logger.log("[" + getAdapterName() + "]" + "work for " + modeType + "," + msg);
        }
    }


    public final boolean isDebug() {
        return isDebug;
    }

    public final boolean isInit() {
        return isInit;
    }


    public final Context getContext() {
        return context;
    }

    /**
     * Reads the mute flag from the global SDK options each time it is called, so a change to those
     * options affects the next ad that asks.
     */
    public final boolean isMuted() {
        return Noxmobi.getInstance().getNoxmobiOptions().isMuted();
    }

    /**
     * Default returns null; adapters that can read a title from their loaded native ad override
     * it.
     */
    public String getNativeAdTitle(NativeAd ad){
        return null;
    }

    /**
     * Empty default: an adapter without custom media-view rendering leaves the view unfilled and
     * never calls mediaListener.
     */
    public void fillNoxMediaView(NoxMediaView mediaView, NativeAd ad, NoxMediaListener mediaListener) {

    }

    /**
     * Empty default hook; any state a subclass must clear between sessions is handled in its
     * override.
     */
    public void resetAdapter() {

    }

    /**
     * Does nothing unless the subclass implements MediationNativeAd. It passes the ad id, not the
     * object, so the agent must find the network ad by the id generated in loadAdapterNativeAd.
     */
    public final void destroyAdapterNativeAd(NativeAd ad) {
        if (isNativeSupport() && getNativeAgent() != null) {
            if (ad == null) {
                return;
            }
            String adId = ad.getAdId();
            getNativeAgent().destroyNativeAd(adId);
        }
    }

    /**
     * Returns false if native is unsupported, the ad or its id is missing, or the ad is older than
     * the window checked below. Only then does it ask the agent, so the cheap checks can skip the
     * network call.
     */
    public final boolean isAdapterNativeAdValid(NativeAd ad) {
        if (isNativeSupport() && getNativeAgent() != null) {
            if (ad == null) {
                return false;
            }
            String adId = ad.getAdId();
            if (TextUtils.isEmpty(adId)) {
                return false;
            }
            // 1 * 60 * 60 = 3600 is passed as the interval together with the creation time that
            // createNoxNativeAd stamped from System.currentTimeMillis().
            if (!isInPeriodTime(ad.getCreateTime(), 1 * 60 * 60)) {
                return false;
            }
            return getNativeAgent().isNativeAdValid(adId);
        }
        return false;
    }

    /**
     * Not final, so a subclass can change the expiry rule used by isAdapterNativeAdValid.
     */
    public boolean isInPeriodTime(long createTime, long interval) {
        return TimeUtils2.isInPeriod(createTime, interval);
    }


    /**
     * Unlike native destroy, the banner agent receives the whole BannerAd object. A null ad or a
     * missing banner capability returns without doing anything.
     */
    public final void destroyAdapterBannerAd(BannerAd ad) {
        if (!isBannerSupport()) {
            return;
        }
        if (ad == null) {
            return;
        }
        if (getBannerAgent() == null) {
            return;
        }
        getBannerAgent().destroyBannerAd(ad);
    }

    /**
     * True when global logging is on or this adapter's debug flag is set; both errorLog overloads
     * depend on it.
     */
    public final boolean logable() {
        return Logger.isEnabled() || isDebug();
    }

    /**
     * Builds the SDK-side banner object, stamped with the current time and the given id. Placement
     * fields come only from a non-null placementEntity, and network fields only from a non-null
     * adUnitEntity; otherwise those fields stay unset. The network source name and source type get
     * the same value from getSourceName.
     */
    public final BannerAd createNoxBannerAd(String adId, @Nullable PlacementEntity placementEntity, @Nullable AdUnitEntity adUnitEntity) {
        BannerAd bannerAd = new BannerAd();
        bannerAd.setCreateTime(System.currentTimeMillis());
        bannerAd.setAdId(adId);
        if (placementEntity != null) {
            bannerAd.setPlacementId(placementEntity.getPlacementId());
            bannerAd.setBidRequestId(placementEntity.getBidRequestId());
            bannerAd.setSessionId(placementEntity.getConfigSessionId());
        }
        if (adUnitEntity != null) {
            bannerAd.setNetworkSourceName(getSourceName());
            bannerAd.setSourceType(getSourceName());
            bannerAd.setAppId(adUnitEntity.getNetworkAppId());
            bannerAd.setSourceId(adUnitEntity.getSourceId());
        }
        return bannerAd;
    }

    /**
     * Same mapping as the banner factory, but no creation time is set here.
     */
    public final InterstitialAd createNoxInterstitialAd(String adId, PlacementEntity placementEntity, AdUnitEntity adUnitEntity) {
        InterstitialAd interstitialAd = new InterstitialAd();
        interstitialAd.setAdId(adId);
        if (placementEntity != null) {
            interstitialAd.setPlacementId(placementEntity.getPlacementId());
            interstitialAd.setBidRequestId(placementEntity.getBidRequestId());
            interstitialAd.setSessionId(placementEntity.getConfigSessionId());
        }
        if (adUnitEntity != null) {
            interstitialAd.setNetworkSourceName(getSourceName());
            interstitialAd.setSourceType(getSourceName());
            interstitialAd.setSourceId(adUnitEntity.getSourceId());
            interstitialAd.setAppId(adUnitEntity.getNetworkAppId());
        }
        return interstitialAd;
    }

    /**
     * Only the native and banner factories set a creation time. isAdapterNativeAdValid reads it
     * for native ads, so templateType and the timestamp both travel with the returned object.
     */
    public final NativeAd createNoxNativeAd(String adId, PlacementEntity placementEntity, AdUnitEntity adUnitEntity, int templateType) {
        NativeAd nativeAd = new NativeAd();
        nativeAd.setTemplateType(templateType);
        nativeAd.setCreateTime(System.currentTimeMillis());
        nativeAd.setAdId(adId);
        if (placementEntity != null) {
            nativeAd.setPlacementId(placementEntity.getPlacementId());
            nativeAd.setBidRequestId(placementEntity.getBidRequestId());
            nativeAd.setSessionId(placementEntity.getConfigSessionId());
        }
        if (adUnitEntity != null) {
            nativeAd.setNetworkSourceName(getSourceName());
            nativeAd.setSourceType(getSourceName());
            nativeAd.setSourceId(adUnitEntity.getSourceId());
            nativeAd.setAppId(adUnitEntity.getNetworkAppId());
        }
        return nativeAd;
    }

    /**
     * Fills the same placement and ad-unit fields as the interstitial factory, and likewise sets
     * no creation time.
     */
    public final RewardedVideoAd createNoxRewardedVideoAd(String adId, PlacementEntity placementEntity, AdUnitEntity adUnitEntity) {
        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd();
        rewardedVideoAd.setAdId(adId);
        if (placementEntity != null) {
            rewardedVideoAd.setPlacementId(placementEntity.getPlacementId());
            rewardedVideoAd.setBidRequestId(placementEntity.getBidRequestId());
            rewardedVideoAd.setSessionId(placementEntity.getConfigSessionId());
        }
        if (adUnitEntity != null) {
            rewardedVideoAd.setSourceType(getSourceName());
            rewardedVideoAd.setNetworkSourceName(getSourceName());
            rewardedVideoAd.setSourceId(adUnitEntity.getSourceId());
            rewardedVideoAd.setAppId(adUnitEntity.getNetworkAppId());
        }
        return rewardedVideoAd;
    }

    /**
     * Hashes the suffix followed by the current millisecond time; two calls with the same
     * placement id in the same millisecond give IdGenerator the same input.
     */
    public final String generateAdId(String afterfix) {
        return IdGenerator.generate(afterfix + System.currentTimeMillis());
    }

    /**
     * Checks only that banner support exists; unlike the interstitial and rewarded checks, it asks
     * nothing about a specific placement.
     */
    public final boolean isAdapterBannerAvailable() {
        if (!isBannerSupport()) {
            return false;
        }
        if (getBannerAgent() == null) {
            return false;
        }
        return true;
    }


    /**
     * Checks run in order (support, agent, placement, ids and context, size), and each failure
     * reports -1 to the listener and stops before the network is called. bannerContainer is
     * accepted but not passed to the agent.
     */
    public final void loadAdapterBannerAd(@NonNull AdUnitEntity adUnitEntity, @Nullable AdSize adSize, @Nullable PlacementEntity placementEntity, NoxBannerView bannerContainer, @Nullable OnBannerAdListener listener) {
        if (!isBannerSupport()) {
            if (listener != null) {
                listener.onAdError(-1, "not support");
            }
            return;
        }
        if (getBannerAgent() == null) {
            if (listener != null) {
                listener.onAdError(-1, "not support");
            }
            return;
        }
        if (placementEntity == null) {
            if (listener != null) {
                listener.onAdError(-1, "params error");
            }
            return;
        }
        String placementId = placementEntity.getPlacementId();
        String sourceId = adUnitEntity.getSourceId();
        if (TextUtils.isEmpty(placementId) || TextUtils.isEmpty(sourceId) || context == null) {
            if (listener != null) {
                listener.onAdError(-1, "params error");
            }
            return;
        }
        if (adSize == null) {
            if (listener != null) {
                listener.onAdError(-1, "size error");
            }
            return;
        }
        // The id is generated only after validation and is captured by the callback below, so the
        // agent and the returned BannerAd share it.
        String adId = generateAdId(placementId);
        // The agent's BannerAd argument is not forwarded; onAdLoaded hands the listener a new
        // object from createNoxBannerAd, while error, click and impression events are relayed
        // unchanged.
        getBannerAgent().loadBannerAd(context, placementId, sourceId, adId, adUnitEntity, adSize, new OnBannerAdListener() {
            @Override
            public void onAdLoaded(BannerAd bannerAd) {
                BannerAd openBannerAd = createNoxBannerAd(adId, placementEntity, adUnitEntity);
                // The ad unit's third-party auto-refresh flag is copied onto the new object so
                // that callers of the loaded banner can read it.
                openBannerAd.setThirdAutoRefreshSupport(adUnitEntity.isThirdBannerAutoRefreshSupport());
                if (listener != null) {
                    listener.onAdLoaded(openBannerAd);
                }
            }

            @Override
            public void onAdError(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onAdError(errorCode, errorMsg);
                }
            }

            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdImpression() {
                if (listener != null) {
                    listener.onAdImpression();
                }
            }
        });
    }

    /**
     * After the support and null checks, the caller's showListener goes straight to the agent
     * without a wrapper, so every banner show event comes from the subclass.
     */
    public final void showAdapterBannerAd(@Nullable NoxBannerView bannerContainer, @Nullable BannerAd ad, @Nullable OnBannerShowListener showListener) {
        if (!isBannerSupport()) {
            if (showListener != null) {
                showListener.onBannerError(-1, "not support");
            }
            return;
        }
        if (getBannerAgent() == null) {
            if (showListener != null) {
                showListener.onBannerError(-1, "not support");
            }
            return;
        }
        if (ad == null || bannerContainer == null) {
            if (showListener != null) {
                showListener.onBannerError(-1, "third params error");
            }
            return;
        }
        getBannerAgent().showBannerAd(bannerContainer, ad, showListener);
    }


    /**
     * An empty placement id returns false before the agent is asked.
     */
    public final boolean isAdapterInterstitialAvailable(String placementId) {
        if (!isInterstitialSupport()) {
            return false;
        }
        if (TextUtils.isEmpty(placementId)) {
            return false;
        }
        if (getInterstitialAgent() == null) {
            return false;
        }
        return getInterstitialAgent().isInterstitialAvailable(placementId);
    }

    /**
     * placementEntity must not be null because its id is read right away. Only the source id is
     * checked here: an empty placement id or a null context still reaches the agent.
     */
    public final void loadAdapterInterstitialAd(@NonNull AdUnitEntity adUnitEntity, AdSize adSize, @NonNull PlacementEntity placementEntity, @Nullable OnInterstitialLoadListener loadListener) {
        if (!isInterstitialSupport()) {
            if (loadListener != null) {
                loadListener.onInterstitialLoadFailed(-1, "not support");
            }
            return;
        }
        if (getInterstitialAgent() == null) {
            if (loadListener != null) {
                loadListener.onInterstitialLoadFailed(-1, "not support");
            }
            return;
        }
        String placementId = placementEntity.getPlacementId();
        String sourceId = adUnitEntity.getSourceId();
        String adId = generateAdId(placementId);
        if (TextUtils.isEmpty(sourceId)) {
            if (loadListener != null) {
                loadListener.onInterstitialLoadFailed(-1, "params error");
            }
            return;
        }
        getInterstitialAgent().loadInterstitialAd(context, placementId, sourceId, adId, adUnitEntity, new OnInterstitialLoadListener() {
            @Override
            public void onInterstitialLoadSuccess(InterstitialAd interstitialAd) {
                // The listener gets a new InterstitialAd with the generated id, not the agent's
                // object; showAdapterInterstitialAd later needs this object's ad, placement and
                // source ids.
                InterstitialAd openInterstitialAd = createNoxInterstitialAd(adId, placementEntity, adUnitEntity);
                if (loadListener != null) {
                    loadListener.onInterstitialLoadSuccess(openInterstitialAd);
                }
            }

            @Override
            public void onInterstitialLoadFailed(int errorCode, String errorMsg) {
                if (loadListener != null) {
                    loadListener.onInterstitialLoadFailed(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Refuses an ad missing its ad, placement or source id. Ads from createNoxInterstitialAd have
     * a placement and source id only when non-null entities were passed at load time.
     */
    public final void showAdapterInterstitialAd(InterstitialAd ad, OnInterstitialShowListener showListener) {
        if (!isInterstitialSupport()) {
            if (showListener != null) {
                showListener.onInterstitialError(-1, "not support");
            }
            return;
        }
        if (getInterstitialAgent() == null) {
            if (showListener != null) {
                showListener.onInterstitialError(-1, "not support");
            }
            return;
        }
        if (ad == null) {
            if (showListener != null) {
                showListener.onInterstitialError(-1, "third params error");
            }
            return;
        }
        String placementId = ad.getPlacementId();
        String adId = ad.getAdId();
        String sourceId = ad.getSourceId();
        if (TextUtils.isEmpty(adId) || TextUtils.isEmpty(placementId) || TextUtils.isEmpty(sourceId)) {
            if (showListener != null) {
                showListener.onInterstitialError(-1, "third params error");
            }
            return;
        }
        // The stored context is passed unchecked; the wrapper relays impression, click, close and
        // error to showListener and skips any that arrive after a null listener.
        getInterstitialAgent().showInterstitialAd(context, ad, new OnInterstitialShowListener() {
            @Override
            public void onInterstitialImpression() {
                if (showListener != null) {
                    showListener.onInterstitialImpression();
                }
            }

            @Override
            public void onInterstitialClick() {
                if (showListener != null) {
                    showListener.onInterstitialClick();
                }
            }

            @Override
            public void onInterstitialClose() {
                if (showListener != null) {
                    showListener.onInterstitialClose();
                }
            }

            @Override
            public void onInterstitialError(int errorCode, String errorMsg) {
                if (showListener != null) {
                    showListener.onInterstitialError(errorCode, errorMsg);
                }
            }
        });
    }


    /**
     * placementEntity must not be null. The source id and context are both checked, but an empty
     * placement id is still passed on to the agent.
     */
    public final void loadAdapterNativeAd(@NonNull AdUnitEntity adUnitEntity, AdSize adSize, @NonNull PlacementEntity placementEntity, final int templateType, @Nullable OnNativeLoadListener listener) {
        if (!isNativeSupport()) {
            if (listener != null) {
                listener.onNativeLoadFailed(-1, "not support");
            }
            return;
        }
        if (getNativeAgent() == null) {
            if (listener != null) {
                listener.onNativeLoadFailed(-1, "not support");
            }
            return;
        }
        String placementId = placementEntity.getPlacementId();
        String sourceId = adUnitEntity.getSourceId();
        if (TextUtils.isEmpty(sourceId) || getContext() == null) {
            if (listener != null) {
                listener.onNativeLoadFailed(-1, "params error");
            }
            return;
        }
        String adId = generateAdId(placementId);
        getNativeAgent().loadNativeAd(context, placementId, sourceId, adId, adUnitEntity, adSize, new OnNativeLoadListener() {
            @Override
            public void onNativeLoadSuccess(List<NativeAd> nativeAds) {
                // The list from the agent is ignored, and the listener always gets a one-item list
                // whose template type is the one given to this load.
                NativeAd nativeAd = createNoxNativeAd(adId, placementEntity, adUnitEntity, templateType);
                List<NativeAd> list = new ArrayList<>();
                list.add(nativeAd);
                if (listener != null) {
                    listener.onNativeLoadSuccess(list);
                }
            }

            @Override
            public void onNativeLoadFailed(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onNativeLoadFailed(-1, "success but null");
                }
            }
        });
    }

    /**
     * A HashMap accepts a null adId, so one null-keyed listener can be stored; registering again
     * with the same id replaces the previous listener.
     */
    public final void registerNativeStateListener(String adId, OnNativeTemplateStateListener stateListener) {
        templateListeners.put(adId, stateListener);
    }

    /**
     * Like banner show, the showListener goes to the agent without a wrapper once support, the ad
     * and the container have been checked.
     */
    public final void showAdapterNativeAd(@Nullable NoxNativeView nativeContainer, @Nullable NativeAd ad, @Nullable OnNativeShowListener showListener) {
        if (!isNativeSupport()) {
            if (showListener != null) {
                showListener.onTemplateError(-1, "not support");
            }
            return;
        }
        if (getNativeAgent() == null) {
            if (showListener != null) {
                showListener.onTemplateError(-1, "not support");
            }
            return;
        }
        if (ad == null || nativeContainer == null) {
            if (showListener != null) {
                showListener.onTemplateError(-1, "third params error");
            }
            return;
        }
        getNativeAgent().showNativeAd(nativeContainer, ad, showListener);
    }


    /**
     * Same order as the interstitial check: support, placement id, agent, then the agent's own
     * answer for that placement.
     */
    public final boolean isAdapterRewardedVideoAvailable(String placementId) {
        if (!isRewardedVideoSupport()) {
            return false;
        }
        if (TextUtils.isEmpty(placementId)) {
            return false;
        }
        if (getRewardAgent() == null) {
            return false;
        }
        return getRewardAgent().isRewardedVideoAvailable(placementId);
    }


    /**
     * Mirrors the interstitial load, including the checks it skips, but passes no AdSize to the
     * agent.
     */
    public final void loadAdapterRewardedVideo(@NonNull AdUnitEntity adUnitEntity, AdSize adSize, @NonNull PlacementEntity placementEntity, @Nullable OnRewardedVideoLoadListener loadListener) {
        if (!isRewardedVideoSupport()) {
            if (loadListener != null) {
                loadListener.onLoadFailed(-1, "not support");
            }
            return;
        }
        if (getRewardAgent() == null) {
            if (loadListener != null) {
                loadListener.onLoadFailed(-1, "not support");
            }
            return;
        }
        String placementId = placementEntity.getPlacementId();
        String sourceId = adUnitEntity.getSourceId();
        if (TextUtils.isEmpty(sourceId)) {
            if (loadListener != null) {
                loadListener.onLoadFailed(-1, "params error");
            }
            return;
        }
        String adId = generateAdId(placementId);
        getRewardAgent().loadRewardedVideo(context, placementId, sourceId, adId, adUnitEntity, new OnRewardedVideoLoadListener() {

            @Override
            public void onLoadSuccess(RewardedVideoAd rewardedVideoAd) {
                // The listener receives the SDK-side object with the generated id, and a later
                // showAdapterRewardedVideo call checks that object's ids.
                RewardedVideoAd openRewardedVideo = createNoxRewardedVideoAd(adId, placementEntity, adUnitEntity);
                if (loadListener != null) {
                    loadListener.onLoadSuccess(openRewardedVideo);
                }
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMsg) {
                if (loadListener != null) {
                    loadListener.onLoadFailed(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Beyond the interstitial checks, this requires the stored context to be an Activity. The
     * context comes from the last init call, so an adapter set up with an application context can
     * never show rewarded video.
     */
    public final void showAdapterRewardedVideo(RewardedVideoAd ad, OnAdapterVideoShowListener showListener) {
        if (!isRewardedVideoSupport()) {
            if (showListener != null) {
                showListener.onVideoError(-1, "not support");
            }
            return;
        }
        if (getRewardAgent() == null) {
            if (showListener != null) {
                showListener.onVideoError(-1, "not support");
            }
            return;
        }
        if (ad == null) {
            if (showListener != null) {
                showListener.onVideoError(-1, "third params error");
            }
            return;
        }
        String adId = ad.getAdId();
        String placementId = ad.getPlacementId();
        String sourceId = ad.getSourceId();
        if (TextUtils.isEmpty(adId) || TextUtils.isEmpty(placementId) || TextUtils.isEmpty(sourceId)) {
            if (showListener != null) {
                showListener.onVideoError(-1, "third params error");
            }
            return;
        }
        // instanceof is already false for null, so the null test adds nothing to the result;
        // either case reports -1 "third params error".
        if (context == null || !(context instanceof Activity)) {
            if (showListener != null) {
                showListener.onVideoError(-1, "third params error");
            }
            return;
        }
        // Relays all seven playback events one to one, including the reward name and amount, so
        // each subclass callback reaches the caller unchanged.
        getRewardAgent().showRewardedVideo(context, ad, new OnAdapterVideoShowListener() {
            @Override
            public void onVideoStart() {
                if (showListener != null) {
                    showListener.onVideoStart();
                }
            }

            @Override
            public void onVideoPlaying() {
                if (showListener != null) {
                    showListener.onVideoPlaying();
                }
            }

            @Override
            public void onVideoFinish() {
                if (showListener != null) {
                    showListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoError(int errorCode, String errorMsg) {
                if (showListener != null) {
                    showListener.onVideoError(errorCode, errorMsg);
                }
            }

            @Override
            public void onVideoClick() {
                if (showListener != null) {
                    showListener.onVideoClick();
                }
            }

            @Override
            public void onVideoClose() {
                if (showListener != null) {
                    showListener.onVideoClose();
                }
            }

            @Override
            public void onVideoRewarded(String rewardName, String rewardAount) {
                if (showListener != null) {
                    showListener.onVideoRewarded(rewardName, rewardAount);
                }
            }


        });
    }

    /**
     * Context and listener are replaced on every call. isInit is set before init() runs, so init()
     * is called at most once until setInit(false), even if it fails or throws.
     */
    public final void initAdapter(String logTag, @NonNull BaseContext baseContext, AdUnitEntity adUnitEntity, OnVideoPlacementAvailableListener listener) {
        this.context = baseContext.getContext();
        this.availableListener = listener;
        if (!isInit) {
            isInit = true;
            errorLog(logTag, "adapter init");
            init(baseContext.getContext(), adUnitEntity, listener);
        }
    }

    /**
     * Three states: already initialised reports success at once, in progress reports failure at
     * once, otherwise it starts initForResult. isInit is shared with initAdapter, so an adapter
     * started there succeeds here immediately without a callback from the network.
     */
    public final void initAdapterForResult(String logTag, @NonNull BaseContext baseContext, AdUnitEntity adUnitEntity, OnAdapterInitListener listener) {
        this.context = baseContext.getContext();
        if (isInit) {
            if (listener != null) {
                listener.onInitSuccess();
            }
            return;
        }
        if (isIniting) {
            if (listener != null) {
                listener.onInitFailed();
            }
            return;
        }
        // Set before initForResult so that a second call made before the callback sees the
        // in-progress state.
        isIniting = true;
        errorLog("adapter init");
        // Both outcomes clear isIniting before notifying, so a caller that retries from
        // onInitFailed starts a new attempt instead of being refused.
        initForResult(baseContext.getContext(), adUnitEntity, new OnAdapterInitListener() {
            @Override
            public void onInitSuccess() {
                errorLog("adapter init success");
                isInit = true;
                isIniting = false;
                if (listener != null) {
                    listener.onInitSuccess();
                }
            }

            @Override
            public void onInitFailed() {
                errorLog("adapter init failed");
                isInit = false;
                isIniting = false;
                if (listener != null) {
                    listener.onInitFailed();
                }
            }
        });

    }

    /**
     * Callers check isBannerSupport first, so the cast normally succeeds; a failed cast throws
     * ClassCastException, which is caught, and null is returned.
     */
    private MediationBannerAd getBannerAgent() {
        try {
            MediationBannerAd bannerAgent = (MediationBannerAd) this;
            return bannerAgent;
        } catch (Exception e) {
            String message = "class cast error:" + e.toString();
        }
        return null;
    }

    /**
     * Same pattern for interstitial: returns this as the interface, or null if the class does not
     * implement it.
     */
    private MediationInterstitialAd getInterstitialAgent() {
        try {
            MediationInterstitialAd interstitialAgent = (MediationInterstitialAd) this;
            return interstitialAgent;
        } catch (Exception e) {
            String message = "class cast error:" + e.toString();
        }
        return null;
    }

    /**
     * Same pattern for native ads, used by every native load, show, validity and destroy method.
     */
    private MediationNativeAd getNativeAgent() {
        try {
            MediationNativeAd nativeAgent = (MediationNativeAd) this;
            return nativeAgent;
        } catch (Exception e) {
            String message = "class cast error:" + e.toString();
        }
        return null;
    }

    /**
     * Same pattern for rewarded video.
     */
    private MediationRewardedVideoAd getRewardAgent() {
        try {
            MediationRewardedVideoAd rewardAgent = (MediationRewardedVideoAd) this;
            return rewardAgent;
        } catch (Exception e) {
            String message = "class cast error:" + e.toString();
        }
        return null;
    }

    /**
     * Static and synchronized on the class, so calls from any adapter run one at a time. If the
     * app label is a literal string rather than a resource, labelRes is 0, getString throws, and
     * null is returned.
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * This and the three checks below decide format support only by the interfaces the concrete
     * subclass implements; no flag or configuration is read.
     */
    private boolean isBannerSupport() {
        return this instanceof MediationBannerAd;
    }

    private boolean isInterstitialSupport() {
        return this instanceof MediationInterstitialAd;
    }

    private boolean isNativeSupport() {
        return this instanceof MediationNativeAd;
    }

    private boolean isRewardedVideoSupport() {
        return this instanceof MediationRewardedVideoAd;
    }

    /**
     * Example: "ExampleAdapter" becomes "Example". replace removes every occurrence of "Adapter",
     * and a null name gives null.
     */
    private String getSourceName() {
        try {
            if (adapterName == null) {
                return null;
            }
            return adapterName.replace("Adapter", "").trim();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        // Reached only when replace or trim throws; the unchanged name is returned as the
        // fallback.
        return adapterName;
    }
}
