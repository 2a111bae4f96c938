/*
 * Connects the mediation layer's banner, interstitial, rewarded video and native ad requests to
 * the Google Mobile Ads publisher classes. Each load method builds the Google object, attaches
 * callbacks that log and forward events to the caller's listeners, and on success stores the
 * loaded object in a map keyed by the caller's id. The matching show, availability and destroy
 * methods look the object up by that same id, so the id passed at load time must equal the ad
 * entity's getAdId() later. Interstitial and rewarded entries are removed after close or a failed
 * show, so each loaded ad is shown at most once. Native ads go from a cached map into an
 * impression map the first time they are read.
 */
package com.talvirio.sdk.ads.adapters.googledfp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.talvirio.sdk.ads.banner.ui.NoxBannerView;
import com.talvirio.sdk.ads.configration.AdPlacementManager;
import com.talvirio.sdk.ads.configration.ConfigCheckHelper;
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
import com.talvirio.sdk.export.listener.OnBannerShowListener;
import com.talvirio.sdk.export.listener.OnNativeShowListener;
import com.talvirio.sdk.export.listener.OnVideoPlacementAvailableListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements all four mediation ad-format interfaces on one adapter instance, so the maps below
 * hold every format's state for that instance side by side.
 */
public class GoogleDFPAdapter extends AbstractAdapter implements MediationBannerAd,MediationNativeAd,MediationInterstitialAd,MediationRewardedVideoAd
{
    /**
     * Loaded interstitials keyed by the id passed to loadInterstitialAd; filled in onAdLoaded,
     * emptied per id by clearShowedInterstitial after close or a failed show.
     */
    public Map<String,PublisherInterstitialAd> interstitialAds = new HashMap<>();
    /**
     * Loaded rewarded ads keyed by unit id; an entry exists only after onRewardedAdLoaded and is
     * removed on close, load failure or a failed show.
     */
    public Map<String,RewardedAd> rewardedAds = new HashMap<>();
    /**
     * Native ads that have finished loading, keyed by ad id, waiting to be read through
     * getDFPAppInstallImpressionSource.
     */
    public Map<String, UnifiedNativeAd> nativeDfpAppInstallCachedSources = new HashMap<>();
    /**
     * Native ads that have been read at least once, keyed by ad id; destroyNativeAd and
     * removeDFPAppInstallSource drop them together with the cached entry.
     */
    public Map<String, UnifiedNativeAd> nativeDfpAppInstallImpressionSources= new HashMap<>();
    public final Object nativeDfpImpressionLock = new Object();
    /**
     * Records which banner ad ids have already completed a first load, so a later onAdLoaded for
     * the same id neither stores the view again nor calls the load listener again.
     */
    public Map<String,Boolean> bannerLoad = new HashMap<>();
    /**
     * Loaded banner views keyed by ad id, written on the first onAdLoaded and read by showBannerAd
     * and destroyBannerAd.
     */
    public Map<String,PublisherAdView>  dfpBannerViews = new HashMap<>();

    public GoogleDFPAdapter(String sourceName)
    {
        super(sourceName);
    }

    /**
     * Returns an adapter only when the Google Mobile Ads class can be found at runtime, and null
     * otherwise, so callers must handle a null result when the library is not packaged.
     */
    public static GoogleDFPAdapter setupAdapter(String sourceName)
    {
        if(ConfigCheckHelper.checkIfPackageMainClass("com.google.android.gms.ads.MobileAds"))
        {
            return new GoogleDFPAdapter(sourceName);
        }
        return null;
    }

    @Override
    public void init(Context context, AdUnitEntity adUnitEntity, OnVideoPlacementAvailableListener videoAvailableListener)
    {

    }

    /**
     * Requests a banner for thirdUnitId; the view is kept and reported as loaded only once its
     * first onAdLoaded arrives, and showBannerAd later attaches that stored view.
     */
    @Override
    public void loadBannerAd(Context context, String placementId, String thirdUnitId, String adId, AdUnitEntity adUnitEntity,
                             com.talvirio.sdk.export.entity.AdSize adSize, OnBannerAdListener bannerLoadListener)
    {
        final PublisherAdView adView = new PublisherAdView(context);

        adView.setAdUnitId(thirdUnitId);

        // Maps the requested size to a fixed Google size: 320x50 gives BANNER, 320x100 gives
        // LARGE_BANNER, 300x250 gives MEDIUM_RECTANGLE, and any other pair, such as 728x90, falls
        // back to SMART_BANNER.
        if(adSize.getWidth() == 320 && adSize.getHeight() == 50)
        {
            adView.setAdSizes(com.google.android.gms.ads.AdSize.BANNER);
        }
        else if(adSize.getWidth() == 320 && adSize.getHeight() == 100)
        {
            adView.setAdSizes(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        }
        else if(adSize.getWidth() == 300 && adSize.getHeight() == 250)
        {
            adView.setAdSizes(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
        }
        else
        {
            adView.setAdSizes(com.google.android.gms.ads.AdSize.SMART_BANNER);
        }

        // Most callbacks only log; the leave-application callback is reported as the click, and
        // only the LoadAdError failure variant forwards an error to the listener.
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked()
            {
                super.onAdClicked();
                errorLog(placementId,"banner onAdClicked");
            }

            @Override
            public void onAdClosed()
            {
                super.onAdClosed();
                errorLog(placementId,"banner onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int i)
            {
                super.onAdFailedToLoad(i);
                errorLog(placementId,"banner onAdFailedToLoad code:"+i);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                errorLog(placementId,"banner onAdImpression");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                errorLog(placementId,"banner onAdLeftApplication");
                // The leave-application event, not onAdClicked, is what reaches the caller's
                // listener as a click.
                if(bannerLoadListener != null)
                {
                    bannerLoadListener.onAdClick();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                errorLog(placementId,"banner onAdLoaded");

                // Only the first load for this adId stores the view and notifies. For example, a
                // second onAdLoaded for the same adId finds the key already present and does
                // nothing.
                if(!bannerLoad.containsKey(adId))
                {
                    bannerLoad.put(adId,true);
                    saveDFPBannerViewByAdId(adId,adView);
                    if(bannerLoadListener != null)
                    {
                        bannerLoadListener.onAdLoaded(null);
                    }
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                errorLog(placementId,"banner onAdOpened");
            }

            // Only this overload passes the error to the caller; the int-code overload above just
            // logs it.
            @Override
            public void onAdFailedToLoad(LoadAdError adError)
            {
                super.onAdFailedToLoad(adError);
                errorLog(placementId,"banner onAdFailedToLoad new code:"+adError.getCode()+",message:"+adError.getMessage());
                if(bannerLoadListener != null)
                {
                    bannerLoadListener.onAdError(adError.getCode(), adError.getMessage());
                }
            }
        });

        errorLog(placementId,"banner load start");
        // Sends the request; the result arrives later through the listener above, so the view is
        // not in dfpBannerViews when this method returns.
        adView.loadAd(new PublisherAdRequest.Builder().build());
    }

    /**
     * destroy banner
     */
    @Override
    public void destroyBannerAd(BannerAd bannerAd) {
        // Detaches the listener before destroying so no further callbacks run for this view, then
        // drops the map entry even when no view was stored.
        errorLog("destroy banner");
        String adId = bannerAd.getAdId();

        PublisherAdView adView = getDFPBannerView(adId);

        if(adView != null)
        {
            adView.setAdListener(null);
            adView.destroy();
        }
        removeDFPBannerView(adId);
    }

    /**
     * Puts the stored banner view, horizontally centered, into the container, or reports error -1
     * when no view was stored for the ad id.
     */
    @Override
    public void showBannerAd(NoxBannerView noxBannerView, BannerAd bannerAd, OnBannerShowListener bannerShow) {
        String placementId = bannerAd.getPlacementId();

        PublisherAdView adView = getDFPBannerView(bannerAd.getAdId());

        if(adView != null)
        {
            errorLog(placementId,"banner show start");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Clears the container first so only this banner view is shown in it.
            noxBannerView.removeAllViews();
            noxBannerView.addView(adView,params);
            if(bannerShow != null)
            {
                // The impression is reported as soon as the view is added, not from the Google
                // onAdImpression callback.
                bannerShow.onBannerImpression();
            }
        }
        else
        {
            errorLog(placementId,"banner show error,callback error");
            if(bannerShow != null)
            {
                bannerShow.onBannerError(-1,"third source error");
            }
        }
    }

    /**
     * Loads an interstitial whose callbacks use unitId as the key both for the loaded ad and for
     * the show listener registered later by showInterstitialAd.
     */
    @Override
    public void loadInterstitialAd(final Context context, String placementId, String thirdUnitId, final String unitId, AdUnitEntity adUnitEntity, final OnInterstitialLoadListener interstitialLoadListener) {

        // The ad is built from the adapter's getContext() result; the context parameter is used
        // only for the frequency count on close.
        final PublisherInterstitialAd interstitialAd = new PublisherInterstitialAd(getContext());
        interstitialAd.setAdUnitId(thirdUnitId);
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked()
            {
                super.onAdClicked();
                errorLog(placementId,"interstitial  onAdClicked");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                errorLog(placementId,"interstitial  onAdClosed");
                // The show listener was registered under the same unitId by showInterstitialAd; it
                // is null if the ad closes without having been shown through that method.
                OnInterstitialShowListener interstitialShowListener = interstitialShowListeners.get(unitId);
                if(interstitialShowListener != null)
                {
                    interstitialShowListener.onInterstitialClose();
                }

                // Each close counts one more display toward this placement's frequency in the
                // shared AdPlacementManager.
                AdPlacementManager.getInstance().increaseFrequency(context,placementId);

                // Removes both the show listener and the loaded ad, so the same interstitial
                // cannot be shown again and a new load is needed.
                interstitialShowListeners.remove(unitId);
                clearShowedInterstitial(unitId);
            }

            @Override
            public void onAdFailedToLoad(int i)
            {
                super.onAdFailedToLoad(i);
                errorLog(placementId,"interstitial  onAdFailedToLoad---i:"+i);
            }

            @Override
            public void onAdImpression()
            {
                super.onAdImpression();
                errorLog(placementId,"interstitial onAdImpression");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

                errorLog(placementId,"interstitial  onAdLeftApplication");

                // As with banners, leaving the application is what the caller receives as a click.
                OnInterstitialShowListener interstitialShowListener = interstitialShowListeners.get(unitId);
                if(interstitialShowListener != null)
                {
                    interstitialShowListener.onInterstitialClick();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                errorLog(placementId,"interstitial  onAdOpened");

                // The open event is what the caller receives as the impression.
                OnInterstitialShowListener interstitialShowListener = interstitialShowListeners.get(unitId);
                if(interstitialShowListener != null)
                {
                    interstitialShowListener.onInterstitialImpression();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError)
            {
                super.onAdFailedToLoad(loadAdError);

                errorLog(placementId,"interstitial  onAdFailedToLoad new---code:"+loadAdError.getCode()+",message:"+loadAdError.getMessage());
                if(interstitialLoadListener != null)
                {
                    interstitialLoadListener.onInterstitialLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                errorLog(placementId,"interstitial  onAdLoaded");
                // Stores the ad only on success, so isInterstitialAvailable and showInterstitialAd
                // find nothing for this id until the load completes.
                interstitialAds.put(unitId,interstitialAd);

                if(interstitialLoadListener != null)
                {
                    interstitialLoadListener.onInterstitialLoadSuccess(null);
                }
            }
        });

        errorLog(placementId,"interstitial load start");
        interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
    }

    @Override
    public void showInterstitialAd(Context context, InterstitialAd interstitialAd, OnInterstitialShowListener interstitialShowListener) {
        String adId = interstitialAd.getAdId();
        String placementId = interstitialAd.getPlacementId();
        // Looks up the ad by the entity's ad id, which has to be the unitId used when loading.
        PublisherInterstitialAd publisherAd = interstitialAds.get(adId);

        // Requires both a stored ad and a loaded state; otherwise the error branch reports -1 and
        // clears the entry.
        if(publisherAd != null && publisherAd.isLoaded())
        {
            errorLog(placementId,"interstitial show start");
            // Registers the show listener before show() so the open, leave-application and close
            // callbacks can find it by ad id.
            interstitialShowListeners.put(adId,interstitialShowListener);
            publisherAd.show();
        }
        else
        {
            errorLog(placementId,"interstitial show error,callback error");
            if(interstitialShowListener != null)
            {
                interstitialShowListener.onInterstitialError(-1,"third source error");
            }
            clearShowedInterstitial(adId);
        }
    }

    /**
     * Returns true only when an entry exists for unitId, it is non-null and Google reports it
     * loaded.
     */
    @Override
    public boolean isInterstitialAvailable(String unitId)
    {
        if(interstitialAds.containsKey(unitId))
        {
            PublisherInterstitialAd interstitialAd = interstitialAds.get(unitId);

            if(interstitialAd != null)
            {
                return interstitialAd.isLoaded();
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * Loads a rewarded ad and stores it under unitId on success; on the LoadAdError failure it
     * reports the placement unavailable, calls the load listener and removes any entry for that
     * id.
     */
    @Override
    public void loadRewardedVideo(final Context context, String placementId, String thirdUnitId, final String unitId, AdUnitEntity adUnitEntity, final OnRewardedVideoLoadListener videoListener)
    {
        errorLog(placementId,"reward load start");
        // The request uses the passed context, unlike the interstitial and native loads, which use
        // getContext().
        final RewardedAd rewardedAd = new RewardedAd(context, thirdUnitId);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdFailedToLoad(int i)
            {
                errorLog(placementId,"reward  onRewardedAdFailedToLoad---i:"+i);
            }

            @Override
            public void onRewardedAdLoaded()
            {
                errorLog(placementId,"reward onRewardedAdLoaded");
                rewardedAds.put(unitId,rewardedAd);

                if(videoListener != null)
                {
                    videoListener.onLoadSuccess(null);
                }
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                super.onRewardedAdFailedToLoad(loadAdError);

                errorLog(placementId,"reward  onRewardedAdFailedToLoad new---code:"+loadAdError.getCode()+",message:"+loadAdError.getMessage());
                // availableListener is an inherited field; when set it is told the placement has
                // no video available.
                if(availableListener != null)
                {
                    availableListener.onVideoPlacementAvailableListener(placementId,false);
                }
                if(videoListener != null)
                {
                    videoListener.onLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
                }
                clearShowedReward(unitId);
            }
        };
        // The load runs in the background; the callbacks above fire later, so rewardedAds has no
        // entry for unitId when this returns.
        rewardedAd.loadAd(new PublisherAdRequest.Builder().build(), adLoadCallback);
    }

    /**
     * Same check as for interstitials: present in rewardedAds, non-null and loaded.
     */
    @Override
    public boolean isRewardedVideoAvailable(String unitId)
    {
        if(rewardedAds.containsKey(unitId))
        {
            RewardedAd rewardedAd = rewardedAds.get(unitId);

            if(rewardedAd != null)
            {
                return rewardedAd.isLoaded();
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * Shows a stored rewarded ad; the context must be an Activity because it is cast for show(),
     * and any other Context type throws ClassCastException.
     */
    @Override
    public void showRewardedVideo(Context context, RewardedVideoAd rewardedVideoAd, OnAdapterVideoShowListener videoShowListener)
    {
        String videoAdId = rewardedVideoAd.getAdId();
        String placementId = rewardedVideoAd.getPlacementId();
        RewardedAd rewardedAd = rewardedAds.get(videoAdId);

        // When no loaded ad exists for the id, the else branch marks the placement unavailable,
        // reports -1 and clears the entry.
        if(rewardedAd != null && rewardedAd.isLoaded())
        {
            errorLog(placementId,"reward show start");
            // Each Google show callback is forwarded to the adapter listener: opened becomes
            // start, closed becomes close, earned reward becomes rewarded, and a show failure
            // becomes an error with the Google code.
            rewardedAd.show((Activity) context, new RewardedAdCallback() {
                @Override
                public void onRewardedAdClosed()
                {
                    errorLog(placementId,"reward  onRewardedAdClosed");
                    if(videoShowListener != null)
                    {
                        videoShowListener.onVideoClose();
                    }
                    // Removes the ad after closing so a second show for this id takes the error
                    // path until another load succeeds.
                    clearShowedReward(videoAdId);
                }

                @Override
                public void onRewardedAdFailedToShow(int i) {
                    errorLog(placementId,"reward onRewardedAdFailedToShow code:"+i);
                    if(videoShowListener != null)
                    {
                        videoShowListener.onVideoError(i,"google dfp reward show error");
                    }
                }

                @Override
                public void onRewardedAdOpened()
                {
                    errorLog(placementId,"reward  onRewardedAdOpened");
                    if(videoShowListener != null)
                    {
                        videoShowListener.onVideoStart();
                    }
                }

                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    errorLog(placementId,"reward  onUserEarnedReward");
                    if(videoShowListener != null)
                    {
                        // Sends the reward amount as a string, with 0 when no reward item is
                        // given. For example, an item with amount 10 is delivered as "10".
                        int rewardPrice = 0;
                        if(rewardItem != null)
                        {
                            rewardPrice = rewardItem.getAmount();
                        }

                        videoShowListener.onVideoRewarded(String.valueOf(rewardPrice),placementId);
                    }
                }
            });
        }
        else
        {
            errorLog(placementId,"reward show error,callback error");
            if(availableListener != null)
            {
                availableListener.onVideoPlacementAvailableListener(placementId,false);
            }
            if(videoShowListener != null)
            {
                videoShowListener.onVideoError(-1,"third source error");
            }
            // Clears the entry even when it is absent or not loaded, so a stale unloaded ad does
            // not stay stored.
            clearShowedReward(videoAdId);
        }
    }

    /**
     * Builds a native-only AdLoader that asks for landscape images; a successful load goes through
     * deliveryNativeAdLoaded into the cached map, and clicks and impressions go to the template
     * listener registered for the placement.
     */
    @Override
    public void loadNativeAd(Context context, String placementId, String thirdUnitId, final String adId, AdUnitEntity adUnitEntity, com.talvirio.sdk.export.entity.AdSize adSize, final OnNativeLoadListener nativeLoadListener)
    {
        // Like interstitials, the loader is built from getContext() and not from the context
        // parameter.
        AdLoader adLoader = new AdLoader.Builder(getContext(),thirdUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd)
                    {
                        errorLog(placementId,"native onUnifiedNativeAdLoaded");
                        deliveryNativeAdLoaded(unifiedNativeAd,placementId,adId,nativeLoadListener);
                    }
                })
                .withAdListener(new com.google.android.gms.ads.AdListener()
                {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();

                        errorLog(placementId,"native onAdClicked");
                        // templateListeners is an inherited map keyed by placement id; when no
                        // listener is registered for this placement, clicks are only logged.
                        OnNativeTemplateStateListener templateStateListener = templateListeners.get(placementId);
                        if(templateStateListener != null)
                        {
                            templateStateListener.onTemplateClick();
                        }
                    }

                    @Override
                    public void onAdClosed()
                    {
                        super.onAdClosed();
                        errorLog(placementId,"native onAdClosed");
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);

                        errorLog(placementId,"native onAdFailedToLoad code:"+i);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();

                        errorLog(placementId,"native onAdImpression");
                        OnNativeTemplateStateListener templateStateListener = templateListeners.get(placementId);
                        if(templateStateListener != null)
                        {
                            templateStateListener.onTemplateImpression();
                        }
                    }

                    @Override
                    public void onAdLeftApplication()
                    {
                        super.onAdLeftApplication();
                        errorLog(placementId,"native onAdLeftApplication");
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        errorLog(placementId,"native onAdLoaded");
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        errorLog(placementId,"native onAdOpened");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        errorLog(placementId,"native onAdFailedToLoad new code:"+loadAdError.getCode()+",message:"+loadAdError.getMessage());

                        if(nativeLoadListener != null)
                        {
                            nativeLoadListener.onNativeLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setImageOrientation(NativeAdOptions.ORIENTATION_LANDSCAPE)
                        .build()).build();

        // The request is asynchronous; the ad only becomes readable by adId after
        // onUnifiedNativeAdLoaded runs.
        errorLog(placementId,"native load start");
        adLoader.loadAd(new PublisherAdRequest.Builder().build());
    }

    /**
     * Logs the loaded fields, caches the ad under adId and reports success; a null ad is reported
     * as a load failure instead.
     */
    private void deliveryNativeAdLoaded(UnifiedNativeAd unifiedNativeAd, String placementId, String adId, OnNativeLoadListener nativeLoadListener) {
        if(unifiedNativeAd != null)
        {
            errorLog(placementId,"native adload finish:"+unifiedNativeAd);
            errorLog(placementId,"native adload finish:headline:::"+unifiedNativeAd.getHeadline());
            errorLog(placementId,"native adload finish:icon:::"+unifiedNativeAd.getIcon());
            errorLog(placementId,"native adload finish:images:::"+unifiedNativeAd.getImages());
            errorLog(placementId,"native adload finish:starRating:::"+unifiedNativeAd.getStarRating());
            errorLog(placementId,"native adload finish:adChoicesInfo:::text::::"+unifiedNativeAd.getAdChoicesInfo());
            errorLog(placementId,"native adload finish:body::::"+unifiedNativeAd.getBody());
            errorLog(placementId,"native adload finish:calltoAction::::"+unifiedNativeAd.getCallToAction());

            // Goes only into the cached map; the impression map gets the ad the first time
            // getDFPAppInstallImpressionSource is called for this adId.
            saveGoogleDFPAppInstallSource(adId,unifiedNativeAd);

            if(nativeLoadListener != null)
            {
                nativeLoadListener.onNativeLoadSuccess(null);
            }
        }
        else
        {
            if(nativeLoadListener != null)
            {
                // Error -1 marks the case where the success callback delivered no ad.
                nativeLoadListener.onNativeLoadFailed(-1,"success but null");
            }
        }
    }

    /**
     * Returns the headline of the ad stored for this ad id, or null when the argument is null or
     * nothing is stored.
     */
    @Override
    public String getNativeAdTitle(NativeAd nativeAd)
    {
        if(nativeAd == null)
        {
            return null;
        }

        // This read also copies the cached entry into the impression map.
        UnifiedNativeAd unifiedNativeAd = getDFPAppInstallImpressionSource(nativeAd.getAdId());
        if(unifiedNativeAd != null)
        {
            return unifiedNativeAd.getHeadline();
        }
        return null;
    }

    /**
     * True when the impression lookup yields an ad; the lookup copies the cached entry into the
     * impression map as a side effect, so a validity check counts as a read.
     */
    @Override
    public boolean isNativeAdValid(String adId)
    {
        UnifiedNativeAd unifiedNativeAd = getDFPAppInstallImpressionSource(adId);
        if(unifiedNativeAd != null)
        {
            return true;
        }

        return false;
    }

    /**
     * Replaces the contents of the given container with a fresh Google MediaView filling it, and
     * does nothing when the container is null.
     */
    @Override
    public void fillNoxMediaView(NoxMediaView noxMediaView, NativeAd nativeAd, NoxMediaListener mediaListener)
    {
        if(noxMediaView == null)
        {
            return;
        }
        // The nativeAd and mediaListener arguments are not used here; the MediaView is created
        // from the container's own context.
        MediaView mediaView = new MediaView(noxMediaView.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        noxMediaView.removeAllViews();
        noxMediaView.addView(mediaView,params);
    }

    /**
     * Renders a native ad only for template type -1 in a CustomNoxNativeView; every other
     * combination reports "not support" through the show listener.
     */
    @Override
    public void showNativeAd(NoxNativeView noxNativeView, NativeAd nativeAd, OnNativeShowListener showListener)
    {
        errorLog(nativeAd.getPlacementId(),"native show start");
        int nativeTemplateType = nativeAd.getTemplateType();

        // Fetched before the type check, so even the unsupported paths move the cached ad into the
        // impression map.
        UnifiedNativeAd unifiedNativeAd = getDFPAppInstallImpressionSource(nativeAd.getAdId());

        if(nativeTemplateType == -1)
        {
            if(noxNativeView instanceof CustomNoxNativeView)
            {
                // The filler gets the ad looked up above, which is null when nothing was loaded
                // for this ad id.
                DFPCustomNativeViewFiller.fillDFPNative((CustomNoxNativeView)noxNativeView,nativeAd,unifiedNativeAd,showListener);
            }
            else
            {
                if(showListener != null)
                {
                    showListener.onTemplateError(-1,"not support");
                }
            }
        }
        else
        {
            if(showListener != null)
            {
                showListener.onTemplateError(-1,"not support");
            }
        }
    }

    /**
     * Destroys the stored Google native ad when there is one and then drops the entries for this
     * ad id from both native maps.
     */
    @Override
    public void destroyNativeAd(String adId)
    {
        // Reading through the impression lookup also finds an ad that so far sits only in the
        // cached map, so it is destroyed too.
        UnifiedNativeAd unifiedNativeAd = getDFPAppInstallImpressionSource(adId);

        if(unifiedNativeAd != null)
        {
            unifiedNativeAd.destroy();
        }

        removeDFPAppInstallSource(adId);
    }

    private void saveDFPBannerViewByAdId(String adId,PublisherAdView adView)
    {
        this.dfpBannerViews.put(adId,adView);
    }

    /**
     * Returns the view stored for adId, or null when none was stored.
     */
    private PublisherAdView getDFPBannerView(String adId)
    {
        if(this.dfpBannerViews.containsKey(adId))
        {
            return this.dfpBannerViews.get(adId);
        }

        return null;
    }

    private void removeDFPBannerView(String adId)
    {
        this.dfpBannerViews.remove(adId);
    }

    @Override
    public String getAdapterVersion()
    {
        return "19.6.0.1";
    }

    /**
     * Drops the loaded interstitial for this id; removing an absent id does nothing.
     */
    public void clearShowedInterstitial(String showedUnitId)
    {
        interstitialAds.remove(showedUnitId);
    }

    /**
     * Drops the rewarded ad for this id; called after close, load failure and failed show.
     */
    public void clearShowedReward(String showedUnitId)
    {
        rewardedAds.remove(showedUnitId);
    }

    /**
     * Removes the ad id from both native maps; a null or empty id returns at once and changes
     * nothing.
     */
    public void removeDFPAppInstallSource(String adId)
    {
        if(TextUtils.isEmpty(adId))
        {
            return;
        }
        nativeDfpAppInstallImpressionSources.remove(adId);
        nativeDfpAppInstallCachedSources.remove(adId);
    }

    /**
     * Stores the ad in the cached map only, replacing any earlier ad with the same id.
     */
    public void saveGoogleDFPAppInstallSource(String adId, UnifiedNativeAd nativeAd)
    {
        nativeDfpAppInstallCachedSources.put(adId,nativeAd);
    }

    /**
     * Returns the native ad for adId after copying the current cached entry into the impression
     * map, or null for a null or empty id.
     */
    public UnifiedNativeAd getDFPAppInstallImpressionSource(String adId)
    {
        if(TextUtils.isEmpty(adId))
        {
            return null;
        }
        // move the cached ad into the impression map and return it from there
        UnifiedNativeAd nativeAd = nativeDfpAppInstallCachedSources.get(adId);
        // Overwrites the impression entry each call with whatever the cached map holds, so if
        // there is no cached entry, null is stored and null is returned.
        nativeDfpAppInstallImpressionSources.put(adId, nativeAd);

        return nativeDfpAppInstallImpressionSources.get(adId);
    }

}
