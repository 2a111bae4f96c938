/*
 * Connects the mediation layer's banner, native, interstitial and rewarded calls to the Mobile Ads
 * library, and passes app-open calls on to AppOpenAdsHelper. Each load method builds a library
 * object and requests an ad. On success it stores the object in a map keyed by adIdForLoad and
 * signals the caller's load listener. The matching show or availability method later looks the
 * object up by the ad entity's getAdId(), so the two ids must be equal for a loaded ad to be
 * found. Show-time events reach callers through listener state held by the base class
 * (interstitialShowListeners, templateListeners, availableListener), and native ads move from a
 * cached map to an impression map when first read for display.
 */
package com.talvirio.sdk.ads.adapters.admob;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.talvirio.sdk.AppOpenAds;
import com.talvirio.sdk.ads.banner.ui.NoxBannerView;
import com.talvirio.sdk.ads.configration.ConfigCheckHelper;
import com.talvirio.sdk.ads.entity.BannerAd;
import com.talvirio.sdk.ads.entity.NativeAd;
import com.talvirio.sdk.ads.entity.RewardedVideoAd;
import com.talvirio.sdk.ads.listener.NoxMediaListener;
import com.talvirio.sdk.ads.listener.OnBannerAdListener;
import com.talvirio.sdk.ads.listener.OnInterstitialLoadListener;
import com.talvirio.sdk.ads.listener.OnInterstitialShowListener;
import com.talvirio.sdk.ads.listener.OnNativeTemplateStateListener;
import com.talvirio.sdk.ads.listener.OnRewardedVideoLoadListener;
import com.talvirio.sdk.ads.mediation.AbstractAdapter;
import com.talvirio.sdk.ads.mediation.OnAdapterVideoShowListener;
import com.talvirio.sdk.ads.mediation.OnNativeLoadListener;
import com.talvirio.sdk.ads.mediation.base.MediationBannerAd;
import com.talvirio.sdk.ads.mediation.base.MediationInterstitialAd;
import com.talvirio.sdk.ads.mediation.base.MediationNativeAd;
import com.talvirio.sdk.ads.mediation.base.MediationRewardedVideoAd;
import com.talvirio.sdk.ads.nativead.custom.CustomNoxNativeView;
import com.talvirio.sdk.ads.nativead.custom.ui.NoxMediaView;
import com.talvirio.sdk.ads.nativead.ui.NoxNativeView;
import com.talvirio.sdk.entity.AdUnitEntity;
import com.talvirio.sdk.export.entity.AdSize;
import com.talvirio.sdk.export.listener.AppOpenAdCallback;
import com.talvirio.sdk.export.listener.AppOpenAdShowEnable;
import com.talvirio.sdk.export.listener.OnBannerShowListener;
import com.talvirio.sdk.export.listener.OnNativeShowListener;
import com.talvirio.sdk.export.listener.OnVideoPlacementAvailableListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.HashMap;
import java.util.Map;

public class AdMobAdapter extends AbstractAdapter
    implements MediationBannerAd, MediationNativeAd, MediationInterstitialAd, MediationRewardedVideoAd {
    public static final String TEST_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";
    public static final String TEST_BANNER = "ca-app-pub-3940256099942544/6300978111";
    public static final String TEST_REWARDED = "ca-app-pub-3940256099942544/5224354917";
    public static final String TEST_NATIVE = "ca-app-pub-3940256099942544/2247696110";

    /**
     * Loaded interstitials keyed by adIdForLoad. An entry is added only in onAdLoaded and is
     * removed on close or on a failed show attempt.
     */
    public Map<String, InterstitialAd> interstitialAds;
    /**
     * Loaded rewarded ads keyed by adIdForLoad. Entries are added on load success and removed on
     * load failure, on close, or when a show finds nothing ready.
     */
    public Map<String, RewardedAd> rewardedAds;

    /**
     * Native ads just delivered by the loader, keyed by adIdForLoad. Each one waits here until
     * getAdmobAppInstallImpressionSource copies it into the impression map.
     */
    public Map<String, UnifiedNativeAd> nativeAdmobAppInstallCachedSources;
    /**
     * Native ads that have been read for display, keyed by ad id. A newer cached ad for the same
     * id replaces the entry on the next read.
     */
    public Map<String, UnifiedNativeAd> nativeAdmobAppInstallImpressionSources;

    /**
     * Marks ids whose banner has completed a first load. No method here removes an entry, so after
     * the first success for an id, later successful loads of a different view under that id are
     * not saved.
     */
    public Map<String, Boolean> bannerLoad = new HashMap<>();
    /**
     * Banner views that completed their first load, keyed by adIdForLoad. showBannerAd and
     * destroyBannerAd look them up by the banner entity's id.
     */
    public Map<String, AdView> admobBannerViews;

    /**
     * Creates every per-id map empty; serviceId is handed to the base adapter.
     */
    public AdMobAdapter(String serviceId) {
        super(serviceId);

        interstitialAds = new HashMap<>();
        rewardedAds = new HashMap<>();

        nativeAdmobAppInstallCachedSources = new HashMap<>();
        nativeAdmobAppInstallImpressionSources = new HashMap<>();

        admobBannerViews = new HashMap<>();
    }

    /**
     * Returns null when no banner view has been saved for the id.
     */
    private AdView getAdmobBannerView(String adIdForShow) {
        if (admobBannerViews.containsKey(adIdForShow)) {
            return admobBannerViews.get(adIdForShow);
        }
        return null;
    }

    private void removeAdmobBannerView(String adIdForShow) {
        admobBannerViews.remove(adIdForShow);
    }

    private void saveAdmobBannerViewByAdId(String adIdForLoad, AdView bannerView) {
        admobBannerViews.put(adIdForLoad, bannerView);
    }


    /**
     * Returns null when ConfigCheckHelper reports that the library's MobileAds class is absent, so
     * callers must null-check the result before using the adapter.
     */
    public static AdMobAdapter setupAdapter(String serviceId) {
        if (ConfigCheckHelper.checkIfPackageMainClass("com.google.android.gms.ads.MobileAds"))
            return new AdMobAdapter(serviceId);
        else
            return null;
    }

    /**
     * Dropping the entry makes isInterstitialAvailable return false for this id until a new load
     * succeeds.
     */
    public void clearShowedInterstitial(String adIdForShow) {
        interstitialAds.remove(adIdForShow);
    }

    /**
     * Dropping the entry makes isRewardedVideoAvailable return false for this id until a new load
     * succeeds.
     */
    public void clearShowedReward(String adIdForShow) {
        rewardedAds.remove(adIdForShow);
    }

    /**
     * Runs the base close first, then asks the shared helper to close its app-open ad.
     */
    @Override
    public void closeAppOpenAds() {
        super.closeAppOpenAds();
        AppOpenAdsHelper.getInstance().closeAppOpenAds();
    }

    /**
     * Clears the listener before destroying, so the destroyed view cannot invoke adapter
     * callbacks. The map entry is removed even when no view was saved.
     */
    @Override
    public void destroyBannerAd(BannerAd bannerAd) {
        String adIdForShow = bannerAd.getAdId();
        AdView mAdView = getAdmobBannerView(adIdForShow);

        errorLog("banner destroy");

        if (mAdView != null) {
            mAdView.setAdListener(null);
            mAdView.destroy();
        }

        removeAdmobBannerView(adIdForShow);
    }

    /**
     * The lookup first promotes any cached ad, so the object destroyed is the most recently loaded
     * one; both native maps are then cleared for the id.
     */
    @Override
    public void destroyNativeAd(String adIdForShow) {
        UnifiedNativeAd nativeAd = getAdmobAppInstallImpressionSource(adIdForShow);
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        removeAdmobAppInstallSource(adIdForShow);
    }

    /**
     * Replaces the container's children with a new MediaView that fills it. A null container
     * returns without doing anything.
     */
    @Override
    public void fillNoxMediaView(
        NoxMediaView noxMediaView, NativeAd nativeAdTemplate, NoxMediaListener onNoxMediaListener) {
        if (noxMediaView == null) {
            return;
        }

        MediaView mediaView = new MediaView(noxMediaView.getContext());
        FrameLayout.LayoutParams layoutParams =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        noxMediaView.removeAllViews();
        noxMediaView.addView(mediaView, layoutParams);
    }

    /**
     * If a cached ad exists for the id, it is copied into the impression map (it also stays in the
     * cache), so the result is the latest loaded ad. Otherwise it is the ad promoted earlier.
     * Example: load A, then read, gives A. Load B, then read again, and B replaces A in the
     * impression map. A null or empty id returns null.
     */
    public UnifiedNativeAd getAdmobAppInstallImpressionSource(String adIdForShow) {
        if (TextUtils.isEmpty(adIdForShow)) {
            return null;
        }
        UnifiedNativeAd cachedSource = nativeAdmobAppInstallCachedSources.get(adIdForShow);
        if (cachedSource != null) {
            nativeAdmobAppInstallImpressionSources.put(adIdForShow, cachedSource);
        }
        return nativeAdmobAppInstallImpressionSources.get(adIdForShow);
    }

    /**
     * Returns the ad's headline, or null when the template is null or no ad is stored for its id.
     */
    @Override
    public String getNativeAdTitle(NativeAd nativeAdTemplate) {
        if (nativeAdTemplate == null) {
            return null;
        }
        UnifiedNativeAd nativeAd = getAdmobAppInstallImpressionSource(nativeAdTemplate.getAdId());
        if (nativeAd != null) {
            return nativeAd.getHeadline();
        }
        return null;
    }

    /**
     * Starts the library with the given context and applies the base class mute flag to its ads.
     */
    @Override
    public void init(Context context, AdUnitEntity adUnitEntity, OnVideoPlacementAvailableListener listener) {

        MobileAds.initialize(context);
        MobileAds.setAppMuted(isMuted());

    }

    /**
     * Only the first call, guarded by the base isInit flag, initializes the library and forces it
     * muted. The helper is initialized on every call with the latest ad id and then receives the
     * logging flag.
     */
    @Override
    public void initAppOpenAds(Application application, String adIdForLoad) {
        if (!isInit()) {
            setInit(true);
            errorLog("init AppOpenAds");
            MobileAds.initialize(application);
            MobileAds.setAppMuted(true);
        }
        AppOpenAdsHelper.getInstance().init(application, adIdForLoad);
        AppOpenAdsHelper.getInstance().setLogable(logable());
    }

    /**
     * True only when an interstitial is stored for the id and the library reports it loaded.
     * Unknown ids give false.
     */
    @Override
    public boolean isInterstitialAvailable(String adIdForShow) {
        if (interstitialAds.containsKey(adIdForShow)) {
            InterstitialAd interstitialAd = interstitialAds.get(adIdForShow);
            if (interstitialAd != null) {
                return interstitialAd.isLoaded();
            }
        }
        return false;
    }

    /**
     * The lookup also promotes a cached native ad into the impression map, so checking validity
     * changes which ad later show calls receive.
     */
    @Override
    public boolean isNativeAdValid(String adIdForShow) {
        return getAdmobAppInstallImpressionSource(adIdForShow) != null;
    }

    /**
     * True only when a rewarded ad is stored for the id and the library reports it loaded.
     */
    @Override
    public boolean isRewardedVideoAvailable(String adIdForShow) {
        if (rewardedAds.containsKey(adIdForShow)) {
            RewardedAd rewardedAd = rewardedAds.get(adIdForShow);
            if (rewardedAd != null) {
                return rewardedAd.isLoaded();
            }
        }

        return false;
    }

    /**
     * Only a successful first load saves the view and notifies the listener. The view is placed on
     * screen later by showBannerAd.
     */
    @Override
    public void loadBannerAd(
        Context context,
        final String placementId,
        String adIdFromAdSource,
        final String adIdForLoad,
        final AdUnitEntity adUnitEntity,
        AdSize adSize,
        final OnBannerAdListener bannerAdListener) {

        final AdView adView = new AdView(context);
        adView.setAdUnitId(adIdFromAdSource);

        // Exact sizes map to fixed library sizes: 320x50 to BANNER, 320x100 to LARGE_BANNER,
        // 300x250 to MEDIUM_RECTANGLE. Any other size, such as 728x90, falls through to
        // SMART_BANNER.
        if (adSize.getWidth() == 320 && adSize.getHeight() == 50) {
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        } else if (adSize.getWidth() == 320 && adSize.getHeight() == 100) {
            adView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        } else if (adSize.getWidth() == 300 && adSize.getHeight() == 250) {
            adView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
        } else {
            adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        }

        // Bridges library banner events to bannerAdListener. Only click, load failure and load
        // success reach it; the other events are only logged.
        adView.setAdListener(
            new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();

                    errorLog(placementId, "banner onAdClicked");

                    if (bannerAdListener != null) {
                        bannerAdListener.onAdClick();
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    errorLog(placementId, "banner onAdClosed");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                    super.onAdFailedToLoad(loadAdError);

                    errorLog(
                        placementId,
                        "banner onAdFailedToLoad new code:" + loadAdError.getCode() + ",message:" + loadAdError
                            .getMessage());

                    if (bannerAdListener != null) {
                        bannerAdListener.onAdError(loadAdError.getCode(), loadAdError.getMessage());
                    }

                    // A failed view is destroyed unless it is the view saved for this id. A failed
                    // refresh of the view already on screen therefore leaves it in place.
                    if (getAdmobBannerView(adIdForLoad) != adView) {
                        adView.destroy();
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();

                    errorLog(placementId, "banner onAdImpression");
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();

                    errorLog(placementId, "banner onAdLeftApplication");
                }

                @Override
                public void onAdLoaded() {

                    super.onAdLoaded();
                    errorLog(placementId, "banner onAdLoaded");

                    // On the first success for the id, the view is saved and the listener is
                    // notified. Later successes of the saved view itself, such as refreshes, do
                    // nothing. A different view loading later under the same id is destroyed.
                    if (!bannerLoad.containsKey(adIdForLoad)) {

                        bannerLoad.put(adIdForLoad, true);
                        saveAdmobBannerViewByAdId(adIdForLoad, adView);
                        if (bannerAdListener != null) {
                            bannerAdListener.onAdLoaded(null);
                        }
                    } else if (getAdmobBannerView(adIdForLoad) != adView) {
                        adView.destroy();
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    errorLog(placementId, "banner onAdOpened");
                }
            });

        errorLog(placementId, "banner load start");
        // Sends a default request with no targeting; the result arrives through the listener
        // above.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds the interstitial with the base class getContext() rather than the context argument.
     * Show-time events are routed through the interstitialShowListeners entry that
     * showInterstitialAd registers just before calling show.
     */
    @Override
    public void loadInterstitialAd(
        Context context,
        final String placementId,
        String adIdFromAdSource,
        final String adIdForLoad,
        final AdUnitEntity adUnitEntity,
        final OnInterstitialLoadListener coreListener) {

        final InterstitialAd interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(adIdFromAdSource);
        interstitialAd.setAdListener(
            new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    errorLog(placementId, "interstitial loadInterstitialAd  onAdClicked");
                    // The listener is looked up at event time, so it reflects whatever
                    // showInterstitialAd registered for this id.
                    OnInterstitialShowListener listener = interstitialShowListeners.get(adIdForLoad);
                    if (listener != null) {
                        listener.onInterstitialClick();
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    errorLog(placementId, "interstitial onAdClosed");

                    // Close notifies the show listener, then drops both the listener and the
                    // stored ad, so the id must be loaded again before another show.
                    OnInterstitialShowListener listener = interstitialShowListeners.get(adIdForLoad);
                    if (listener != null) {
                        listener.onInterstitialClose();
                    }
                    interstitialShowListeners.remove(adIdForLoad);

                    clearShowedInterstitial(adIdForLoad);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    errorLog(
                        placementId,
                        "interstitial onAdFailedToLoad new---code:" + loadAdError.getCode() + ",message:" + loadAdError
                            .getMessage());
                    // A failed load only reports the error; nothing is stored, so availability for
                    // the id keeps its previous state.
                    if (coreListener != null) {
                        coreListener.onInterstitialLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    errorLog(placementId, "interstitial onAdImpression");
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();

                    errorLog(placementId, "interstitial onAdLeftApplication");
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    errorLog(placementId, "interstitial  onAdLoaded");

                    // The ad is stored only here, so isInterstitialAvailable turns true for an id
                    // only after a successful load.
                    interstitialAds.put(adIdForLoad, interstitialAd);

                    if (coreListener != null) {
                        coreListener.onInterstitialLoadSuccess(null);
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    errorLog(placementId, "interstitial onAdOpened");

                    // The library's opened event is reported to the caller as the interstitial
                    // impression.
                    OnInterstitialShowListener listener = interstitialShowListeners.get(adIdForLoad);
                    if (listener != null) {
                        listener.onInterstitialImpression();
                    }
                }
            });

        errorLog(placementId, "interstitial load start");
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The loader uses the base class getContext() and asks for landscape images. Successful ads
     * are stored in the cached map under adIdForLoad. Click and impression events are routed to
     * templateListeners keyed by placementId rather than by ad id.
     */
    @Override
    public void loadNativeAd(
        Context context,
        final String placementId,
        String adIdFromAdSource,
        final String adIdForLoad,
        final AdUnitEntity adUnitEntity,
        AdSize adSize,
        final OnNativeLoadListener nativeAdListener) {

        AdLoader adLoader = (new AdLoader.Builder(getContext(), adIdFromAdSource))
            .forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                        errorLog(placementId, "native onUnifiedNativeAdLoaded");

                        // A success callback carrying a null ad is reported as a load failure with
                        // code -1.
                        if (nativeAd != null) {

                            // Storing overwrites any earlier cached ad for this id; it becomes
                            // visible to show calls on the next impression-source read.
                            saveAdmobAppInstallSource(adIdForLoad, nativeAd);

                            if (nativeAdListener != null) {
                                nativeAdListener.onNativeLoadSuccess(null);
                            }
                        } else {
                            if (nativeAdListener != null) {
                                nativeAdListener.onNativeLoadFailed(-1, "success but null");
                            }
                        }
                    }
                })
            .withAdListener(
                new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        errorLog(placementId, "native onAdClicked");
                        // Looked up at event time, so a template listener registered after loading
                        // still receives the click.
                        OnNativeTemplateStateListener listener = templateListeners.get(placementId);
                        if (listener != null) {
                            listener.onTemplateClick();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        errorLog(placementId, "native onAdClosed");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        errorLog(
                            placementId,
                            "native onAdFailedToLoad new code:" + loadAdError.getCode() + ",message:" + loadAdError
                                .getMessage());
                        // Load errors pass the library's code and message straight through to the
                        // caller.
                        if (nativeAdListener != null) {
                            nativeAdListener.onNativeLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        errorLog(placementId, "native onAdImpression");
                        // Impressions reported by the library are forwarded to the placement's
                        // template listener, if one is registered.
                        OnNativeTemplateStateListener listener = templateListeners.get(placementId);
                        if (listener != null) {
                            listener.onTemplateImpression();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                        errorLog(placementId, "native onAdClosed");
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        errorLog(placementId, "native onAdLoaded");
                    }

                    @Override
                    public void onAdOpened() {

                        super.onAdOpened();
                        errorLog(placementId, "native onAdOpened");
                    }
                })
            .withNativeAdOptions(
                (new NativeAdOptions.Builder()).setImageOrientation(NativeAdOptions.ORIENTATION_LANDSCAPE).build())
            .build();

        errorLog(placementId, "native load start");
        // Sends a default request with no targeting; results arrive through the two listeners
        // configured above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Unlike the interstitial and native loaders, this one builds the ad with the context
     * argument. Success stores the ad and notifies the caller. Failure marks the placement
     * unavailable through the base availableListener before reporting the error.
     */
    @Override
    public void loadRewardedVideo(
        Context context,
        final String placementId,
        String adIdFromAdSource,
        final String adIdForLoad,
        final AdUnitEntity adUnitEntity,
        final OnRewardedVideoLoadListener videoAdListener) {

        final RewardedAd rewardedAd = new RewardedAd(context, adIdFromAdSource);

        errorLog(placementId, "reward load start");
        rewardedAd.loadAd(
            new AdRequest.Builder().build(),
            new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                    super.onRewardedAdFailedToLoad(loadAdError);
                    errorLog(
                        placementId,
                        "reward onRewardedVideoAdFailedToLoad new---code:" + loadAdError.getCode() + ",message:"
                            + loadAdError.getMessage());
                    if (availableListener != null) {
                        availableListener.onVideoPlacementAvailableListener(placementId, false);
                    }
                    if (videoAdListener != null) {
                        videoAdListener.onLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
                    }

                    // Removing any previously stored ad for the id means an older loaded ad is not
                    // shown after a reload of the same id fails.
                    clearShowedReward(adIdForLoad);
                }

                @Override
                public void onRewardedAdLoaded() {
                    errorLog(placementId, "reward onRewardedAdLoaded");

                    // Stored only on success, so isRewardedVideoAvailable and showRewardedVideo
                    // see this ad from now on.
                    rewardedAds.put(adIdForLoad, rewardedAd);
                    if (videoAdListener != null) {
                        videoAdListener.onLoadSuccess(null);
                    }
                }
            });
    }

    /**
     * An empty or null id is ignored. Otherwise both native maps drop the id without calling
     * destroy on the stored ads.
     */
    public void removeAdmobAppInstallSource(String adIdForShow) {
        if (TextUtils.isEmpty(adIdForShow)) {
            return;
        }
        nativeAdmobAppInstallImpressionSources.remove(adIdForShow);
        nativeAdmobAppInstallCachedSources.remove(adIdForShow);
    }

    /**
     * Replaces any earlier cached ad under the same id.
     */
    public void saveAdmobAppInstallSource(String adIdForLoad, UnifiedNativeAd nativeAd) {
        nativeAdmobAppInstallCachedSources.put(adIdForLoad, nativeAd);
    }

    /**
     * The base class keeps the callback, and the shared helper receives the same instance for
     * app-open events.
     */
    @Override
    public void setAppOpenAdsCallback(AppOpenAdCallback callback) {
        super.setAppOpenAdsCallback(callback);
        errorLog("setAppOpenAdsCallback");
        AppOpenAdsHelper.getInstance().setAppOpenAdsCallback(callback);
    }

    /**
     * Stores the flag in the base class first, then forwards it to the shared helper.
     */
    @Override
    public void setAppOpenAdsEnable(boolean enable) {
        super.setAppOpenAdsEnable(enable);
        AppOpenAdsHelper.getInstance().setAppOpenAdsEnable(enable);
    }

    /**
     * Settings are recorded in the base class and then handed to the shared helper.
     */
    @Override
    public void setAppOpenAdsSettings(AppOpenAds.AppOpenAdsSettings settings) {
        super.setAppOpenAdsSettings(settings);
        AppOpenAdsHelper.getInstance().setAppOpenAdsSettings(settings);
    }

    /**
     * Looks up the saved view by the banner entity's id and places it centred horizontally at
     * wrap-content size. The impression callback fires once per BannerAd object, guarded by its
     * showed flag. With no saved view, the listener gets error -1.
     */
    @Override
    public void showBannerAd(NoxBannerView bannerAdContainer, BannerAd bannerAd, OnBannerShowListener bannerAdListener) {

        ViewGroup mAdView = getAdmobBannerView(bannerAd.getAdId());
        if (mAdView != null) {
            errorLog(bannerAd.getPlacementId(), "banner show start");
            // An Android View can have only one parent, so the banner is detached from its
            // previous container before being added to this one.
            if (mAdView.getParent() != null) {
                ((NoxBannerView) mAdView.getParent()).removeView(mAdView);
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            // Clearing the container first leaves the banner as its only child.
            bannerAdContainer.removeAllViews();
            bannerAdContainer.addView(mAdView, layoutParams);

            // Showing the same BannerAd again re-attaches the view but does not report a second
            // impression.
            if (!bannerAd.isShowed()) {
                bannerAd.setShowed(true);

                if (bannerAdListener != null) {
                    bannerAdListener.onBannerImpression();
                }
            }
        } else {
            if (bannerAdListener != null) {
                bannerAdListener.onBannerError(-1, "third source error");
            }
        }
    }

    /**
     * The show listener is registered under the ad id before show(), so the load-time AdListener
     * can reach it for open, click and close.
     */
    @Override
    public void showInterstitialAd(
        Context context,
        com.talvirio.sdk.ads.entity.InterstitialAd interstitialAd,
        OnInterstitialShowListener interstitialAdListener) {
        String adIdForShow = interstitialAd.getAdId();
        String placementId = interstitialAd.getPlacementId();
        InterstitialAd calledInterstitialAd = interstitialAds.get(adIdForShow);
        if (calledInterstitialAd != null && calledInterstitialAd.isLoaded()) {
            // Registering overwrites any listener left from an earlier show of the same id.
            interstitialShowListeners.put(adIdForShow, interstitialAdListener);

            errorLog(placementId, "interstitial show start");
            calledInterstitialAd.show();
        } else {
            // With no loaded ad, the caller gets error -1 and the stored entry is cleared, so the
            // id must be loaded again.
            errorLog(placementId, "interstitial show error,callback error");
            if (interstitialAdListener != null) {
                interstitialAdListener.onInterstitialError(-1, "third source error");
            }

            clearShowedInterstitial(adIdForShow);
        }
    }

    /**
     * Only a template type of -1 in a CustomNoxNativeView is filled, by
     * AdMobCustomNativeViewFiller. Any other template type or container reports a "not support"
     * error. Reading the ad first promotes any cached ad for the id.
     */
    @Override
    public void showNativeAd(
        NoxNativeView nativeAdContainer, NativeAd nativeAdTemplate, OnNativeShowListener templateAdListener) {
        int templateType = nativeAdTemplate.getTemplateType();
        UnifiedNativeAd nativeAd = getAdmobAppInstallImpressionSource(nativeAdTemplate.getAdId());

        errorLog(nativeAdTemplate.getPlacementId(), "native show start");
        // TEMPLATE_TYPE == -1 表示自定义模板
        if (templateType == -1) {
            if (nativeAdContainer instanceof CustomNoxNativeView) {
                AdMobCustomNativeViewFiller.fillAdmobNative(
                    (CustomNoxNativeView) nativeAdContainer, nativeAdTemplate, nativeAd, templateAdListener);
            } else {
                if (templateAdListener != null) {
                    templateAdListener.onTemplateError(-1, "not support");
                }
            }
        } else {
            if (templateAdListener != null) {
                templateAdListener.onTemplateError(-1, "not support fixed template.");
            }
        }
    }

    /**
     * Takes the ad stored under the entity's id and shows it with a per-show callback, so events
     * go straight to videoAdListener. The context is cast to Activity for show().
     */
    @Override
    public void showRewardedVideo(
        Context context, RewardedVideoAd rewardedVideoAd, OnAdapterVideoShowListener videoAdListener) {
        String adIdForShow = rewardedVideoAd.getAdId();
        String placementId = rewardedVideoAd.getPlacementId();
        RewardedAd rewardedAd = rewardedAds.get(adIdForShow);
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            errorLog(placementId, "reward show start");
            rewardedAd.show(
                (Activity) context,
                new RewardedAdCallback() {
                    @Override
                    public void onRewardedAdClosed() {
                        // Close notifies the caller and clears the stored ad, so another show
                        // needs a fresh load.
                        errorLog(placementId, "reward  onRewardedVideoAdClosed");
                        if (videoAdListener != null) {
                            videoAdListener.onVideoClose();
                        }

                        clearShowedReward(adIdForShow);
                    }

                    @Override
                    public void onRewardedAdFailedToShow(AdError adError) {
                        super.onRewardedAdFailedToShow(adError);
                        errorLog(
                            placementId,
                            "reward onRewardedAdFailedToShow code:" + adError.getCode()
                                + ",message:" + adError.getMessage());
                        // A show failure is reported, but the stored ad is not cleared here.
                        if (videoAdListener != null) {
                            videoAdListener.onVideoError(adError.getCode(), adError.getMessage());
                        }
                    }

                    @Override
                    public void onRewardedAdOpened() {
                        // The library's opened event is reported to the caller as the start of the
                        // video.
                        errorLog(placementId, "reward  onRewardedVideoAdOpened");
                        if (videoAdListener != null) {
                            videoAdListener.onVideoStart();
                        }
                    }

                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        errorLog(placementId, "reward  onRewarded");

                        if (videoAdListener != null) {
                            // A null reward item counts as amount 0. The amount is passed as text,
                            // so an amount of 10 becomes "10", along with the placement id.
                            int amount = rewardItem != null ? rewardItem.getAmount() : 0;
                            videoAdListener.onVideoRewarded(String.valueOf(amount), placementId);
                        }
                    }
                });
        } else {
            // Nothing ready: the placement is marked unavailable, the caller gets error -1, and
            // any stored entry for the id is cleared.
            errorLog(placementId, "reward show error,callback error");
            if (availableListener != null) {
                availableListener.onVideoPlacementAvailableListener(placementId, false);
            }
            if (videoAdListener != null) {
                videoAdListener.onVideoError(-1, "third source error");
            }

            clearShowedReward(adIdForShow);
        }
    }

    @Override
    public String getAdapterVersion() {
        return "19.6.0.1";
    }

    /**
     * Overload taking an AppOpenAdShowEnable. Like the boolean version, it records the value in
     * the base class and then forwards it to the shared helper.
     */
    @Override
    public void setAppOpenAdsEnable(AppOpenAdShowEnable enable) {
        super.setAppOpenAdsEnable(enable);
        AppOpenAdsHelper.getInstance().setAppOpenAdsEnable(enable);
    }
}
