/*
 * Runs interstitial bidding between a DSP ad, loaded through the MoPub mediation adapter with
 * prebid keywords, and AppLovin MAX. A prefetch chain runs requestBiddingConfigAsync,
 * requestBiddingConfig, an optional config fetch, requestPrebid and requestMopubAd, and ends by
 * storing a priced DspAd in DspManager. The shared loading flag is set before the first
 * asynchronous step and cleared on each success or failure branch, so only one chain runs at a
 * time. At show time judgeBiddingWin compares the stored DSP price with the MAX price, and
 * showBiddingInterstitial shows the DSP ad and starts the next chain.
 */
package com.talvirio.sdk.ads.bidding;

import android.text.TextUtils;

import com.talvirio.sdk.ads.MainContext;
import com.talvirio.sdk.ads.bid.BidContext;
import com.talvirio.sdk.ads.bidding.dsp.BiddingConfigContext;
import com.talvirio.sdk.ads.bidding.dsp.DspAd;
import com.talvirio.sdk.ads.bidding.dsp.DspManager;
import com.talvirio.sdk.ads.bidding.max.MaxBiddingManager;
import com.talvirio.sdk.ads.configration.AdUnitManager;
import com.talvirio.sdk.ads.entity.InterstitialAd;
import com.talvirio.sdk.ads.listener.OnBidResponseListener;
import com.talvirio.sdk.ads.listener.OnBiddingConfigResponseListener;
import com.talvirio.sdk.ads.listener.OnInterstitialLoadListener;
import com.talvirio.sdk.ads.mediation.AbstractAdapter;
import com.talvirio.sdk.ads.mediation.OnAdapterInitListener;
import com.talvirio.sdk.core.proxy.ContextProxy;
import com.talvirio.sdk.crazycache.config.CrazyCacheConfig;
import com.talvirio.sdk.entity.AdUnitEntity;
import com.talvirio.sdk.entity.PlacementEntity;
import com.talvirio.sdk.entity.SDKBidResponseEntity;
import com.talvirio.sdk.entity.SDKBiddingConfigResponseEntity;
import com.talvirio.sdk.export.listener.OnInterstitialShowListener;
import com.talvirio.sdk.log.Logger;
import com.talvirio.sdk.network.util.TaskExecutor;
import com.talvirio.sdk.other.FirebaseLog;
import com.talvirio.sdk.rcconfig.RCConfigManager;
import com.talvirio.sdk.rcconfig.ThirdSpecialMediationManagerHelper;

public class BiddingManager {
    /**
     * Created lazily on the first getInstance call; later calls return the same object, so the
     * loading flag and ids are shared by every caller.
     */
    public static BiddingManager instance;

    public static BiddingManager getInstance() {
        if (instance == null) {
            instance = new BiddingManager();
        }
        return instance;
    }

    /**
     * True from the start of a config or prebid request until the MoPub load finishes or a step
     * fails; requestBiddingConfig rejects new requests while it is set.
     */
    public boolean loading = false;

    /**
     * Both fields are written only through setBiddingIds; requestBiddingConfig passes its
     * third-party source id in as the keywords value.
     */
    public String bidKeywords = null;
    public String bidPlacementId = null;

    public BiddingManager() {
    }

    public String getBidPlacementId() {
        return bidPlacementId;
    }

    public String getBidKeywords() {
        return bidKeywords;
    }

    /**
     * The DSP path needs both the remote-config switch for this placement and a ready DSP ad in
     * DspManager.
     */
    public boolean canUseDsp(String placementId) {
        return isBiddingEnabled(placementId) && DspManager.getInstance().isDspReady();
    }

    public final boolean isBiddingEnabled(String placementId) {
        return RCConfigManager.getInstance().isRCConfigNoxBiddingEnable(placementId);
    }

    //判断dsp胜出
    public boolean judgeBiddingWin(String placementId) {
        // Returns true when the DSP ad should be shown instead of MAX. Bidding turned off or no
        // ready DSP ad gives false; with no ready MAX bid the DSP wins only if AppLovin also has
        // no available ad for the placement.
        boolean result = false;
        if (isBiddingEnabled(placementId)) {//判断开关开启
            if (!DspManager.getInstance().isDspReady()) {
                //dsp准备失败，使用max
                FirebaseLog.getInstance().trackBiddingResult(placementId, 2, 0, 0, "dsp not ready,try to use max.");
                Logger.log("[Bidding] judge bidding dsp win:" + result + ",reason:dsp not ready");
                return result;
            }
            if (!MaxBiddingManager.getInstance().isMaxReady()) {
                //max准备失败,使用dsp
                Logger.log("[Bidding] judge bidding dsp win:" + true + ",reason:max not ready");
                boolean maxReady = ThirdSpecialMediationManagerHelper.getInstance().hasAvailableAd("AppLovin", placementId);
                FirebaseLog.getInstance().trackBiddingResult(placementId, maxReady ? 2 : 1, 0, 0, "max not ready,try to use dsp. max status:" + maxReady);
                return !maxReady;
            }
            float maxPrice = MaxBiddingManager.getInstance().getMaxPrice();
            float moPubPrice = DspManager.getInstance().getDspAd().getPrice();

            // A MAX price of -1 makes MAX win without any price comparison or tracking.
            if (maxPrice == -1) {
                return false;
            } else {
                //price bidding
                if (moPubPrice > maxPrice) {
                    result = true;
                } else {
                    result = false;
                }
                FirebaseLog.getInstance().trackBiddingResult(placementId, result ? 1 : 2, moPubPrice, maxPrice, "price bidding winner");
                Logger.log("[Bidding] judge bidding dsp win:" + result + ",reason:dsp price(" + moPubPrice + "),max price(" + maxPrice + ")");
                return result;
            }
        } else {
            Logger.log("[Bidding] judge bidding dsp win:" + result + ",reason:not support");
            return result;
        }
    }

    /**
     * Clears MaxBiddingManager state, and only for placements where bidding is switched on.
     */
    public void resetDspState(String placementId) {
        if (isBiddingEnabled(placementId)) {
            MaxBiddingManager.getInstance().reset();
        }
    }

    public void showBiddingInterstitial(String placementId, OnInterstitialShowListener showListener) {
        Logger.log("[Bidding] show bidding ad start");
        DspAd dspAd = DspManager.getInstance().getDspAd();
        AbstractAdapter adapter = null;
        InterstitialAd interstitialAd = null;
        adapter = AdUnitManager.getInstance().getAvailableAdapter("MoPubMediation");
        try {
            // If dspAd is null or holds something other than an InterstitialAd, the exception is
            // caught and interstitialAd stays null, so the null check below handles it.
            interstitialAd = (InterstitialAd) dspAd.getAd();
        } catch (Exception exception) {
            System.out.println(exception.toString());
        }
        // Any missing piece reports error -1 to the caller, and nothing is shown or refetched.
        if (dspAd == null || adapter == null || interstitialAd == null) {
            Logger.log("[Bidding] show bidding ad failed params is null");
            if (showListener != null) {
                showListener.onInterstitialError(-1, "params error");
            }
            return;
        }
        String thirdPlacementId = interstitialAd.getSourceId();
        // The stored ad is marked shown and the next config and prebid chain starts on a
        // background task before showing, with this ad's source id passed as the third-party id.
        DspManager.getInstance().onDspAdShown();
        requestBiddingConfigAsync("AppLovin", thirdPlacementId, placementId);
        final InterstitialAd shownAd = interstitialAd;
        // Adapter events are forwarded to the caller's listener; impression, click and error are
        // also tracked with the ad's source id, while close is only forwarded.
        adapter.showAdapterInterstitialAd(shownAd, new com.talvirio.sdk.ads.listener.OnInterstitialShowListener() {
            @Override
            public void onInterstitialImpression() {
                FirebaseLog.getInstance().trackBiddingShow(placementId, shownAd.getSourceId());
                Logger.log("[Bidding] show bidding ad interstitial onInterstitialImpression");
                if (showListener != null) {
                    showListener.onInterstitialImpression();
                }

            }

            @Override
            public void onInterstitialClick() {
                FirebaseLog.getInstance().trackBiddingClick(placementId, shownAd.getSourceId());
                Logger.log("[Bidding] show bidding ad interstitial onInterstitialClick");
                if (showListener != null) {
                    showListener.onInterstitialClick();
                }
            }

            @Override
            public void onInterstitialClose() {
                Logger.log("[Bidding] show bidding ad interstitial onInterstitialClose");
                if (showListener != null) {
                    showListener.onInterstitialClose();
                }
            }

            @Override
            public void onInterstitialError(int code, String message) {
                // The tracked error text joins code and message with no separator, so code 3 with
                // message "timeout" becomes "3timeout".
                FirebaseLog.getInstance().trackBiddingShowError(placementId, shownAd.getSourceId(), code + message);
                Logger.log("[Bidding] show bidding ad interstitial onInterstitialError code:" + code + ",message:" + message);
                if (showListener != null) {
                    showListener.onInterstitialError(code, message);
                }
            }

        });
    }

    public void setBiddingIds(String placementId, String keywords) {
        bidPlacementId = placementId;
        bidKeywords = keywords;
    }

    public void requestBiddingConfigAsync(String thirdType, String thirdSourceId, String placementId) {
        // Runs the config request on TaskExecutor so the caller, such as the show path, does not
        // wait for it.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                requestBiddingConfig(thirdType, thirdSourceId, placementId);
            }
        });
    }

    public void requestBiddingConfig(String thirdType, String thirdSourceId, String placementId) {
        Logger.log("[Bidding] get bidding config start");
        String failMessage = null;
        // Checks run in order: empty type or placement, then the bidding switch, a type other than
        // "AppLovin", or a chain already loading; each ends with only a log line.
        if (TextUtils.isEmpty(thirdType) || TextUtils.isEmpty(placementId)) {
            failMessage = "[Bidding] get bidding config failed,params is null";
        } else if (!isBiddingEnabled(placementId) || !"AppLovin".equals(thirdType) || loading) {
            failMessage = "[Bidding] get bidding config failed not support";
        } else {
            // Status -1 marks a request start; later tracking calls use 0 for failure and 1 for
            // success.
            FirebaseLog.getInstance().trackBiddingRequest(-1, placementId, "");
            getInstance().setBiddingIds(placementId, thirdSourceId);
            // With a config still valid in DspManager the config fetch is skipped and the prebid
            // starts at once; the return also skips the final log because there is no failure.
            if (DspManager.getInstance().hasValidConfig()) {//配置仍有效，跳过配置请求
                loading = true;
                requestPrebid(placementId);
                return;
            }
            BiddingConfigContext context = (BiddingConfigContext) ContextProxy.getNoxContext("aiad_bidding_config_context");
            if (context != null) {
                // loading is set before the asynchronous call so a request arriving meanwhile is
                // rejected; onSuccess leaves it set because requestPrebid continues the chain.
                loading = true;
                context.getBiddingConfig(placementId, new OnBiddingConfigResponseListener() {
                    @Override
                    public void onSuccess(SDKBiddingConfigResponseEntity entity) {
                        Logger.log("[Bidding] get bidding config success");
                        //请求dsp预拉广告
                        requestPrebid(placementId);
                    }

                    @Override
                    public void onFailed(int errNum, String message) {
                        Logger.log("[Bidding] get bidding config failed code:" + errNum + ",message:" + message);
                        loading = false;
                        FirebaseLog.getInstance().trackBiddingRequest(0, placementId, "get config error," + errNum + message);
                    }
                });
            } else {
                // loading was never set on this branch, so there is nothing to clear.
                FirebaseLog.getInstance().trackBiddingRequest(0, placementId, "context is null");
                failMessage = "[Bidding] get bidding config failed context is null";
            }
        }
        // Only the synchronous failures reach this log; asynchronous outcomes log in their own
        // callbacks.
        if (failMessage != null) {
            Logger.log(failMessage);
        }
    }


    /**
     * Requests an interstitial bid with no size; a bid holding a top bid goes on to the MoPub
     * load, while a missing context or any bid failure clears loading and tracks status 0.
     */
    public void requestPrebid(String placementId) {
        Logger.log("[Bidding] get prebid ad start");
        BidContext context = (BidContext) ContextProxy.getNoxContext("aiad_bid_context");
        if (context == null) {
            loading = false;
            FirebaseLog.getInstance().trackBiddingRequest(0, placementId, "params error");
            Logger.log("[Bidding] get prebid ad failed : context is null");
            return;
        }
        context.getBidResponse(BidContext.BID_INTERSTITIAL, placementId, null, new OnBidResponseListener() {
            @Override
            public void onSuccess(SDKBidResponseEntity bidResponse) {
                if (bidResponse != null) {
                    Logger.log("[Bidding] get prebid ad success");
                    requestMopubAd(placementId, bidResponse);
                } else {
                    Logger.log("[Bidding] get prebid ad failed : response is null");
                    loading = false;
                    FirebaseLog.getInstance().trackBiddingRequest(0, placementId, "get bidding response failed entity null");
                }
            }

            @Override
            public void onFailed(SDKBidResponseEntity responseEntity, int errNum, String message) {
                Logger.log("[Bidding] get prebid ad failed code:" + errNum + ",message:" + message);
                loading = false;
                FirebaseLog.getInstance().trackBiddingRequest(0, placementId, "get bidding response failed," + errNum + message);
            }
        });
    }

    /**
     * Loads the prebid MoPub interstitial: the ad unit id, source id and network app id come from
     * remote config for this placement, and the bid keywords from the response are attached to the
     * unit.
     */
    public final void requestMopubAd(String placementId, SDKBidResponseEntity bidResponse) {
        Logger.log("[Bidding] get bidding mopub ad start");
        AbstractAdapter adapter = AdUnitManager.getInstance().getAvailableAdapter("MoPubMediation");
        String keywords = bidResponse.getKeywords();
        AdUnitEntity adUnitEntity = new AdUnitEntity();
        adUnitEntity.setAdSource("MoPub");
        adUnitEntity.setAdUnitId(RCConfigManager.getInstance().getRCConfigNoxBiddingMoPubSourceId(placementId));
        adUnitEntity.setSourceId(RCConfigManager.getInstance().getRCConfigNoxBiddingMoPubSourceId(placementId));
        adUnitEntity.setNetworkAppId(RCConfigManager.getInstance().getRCConfigNoxBiddingMoPubAppId(placementId));
        adUnitEntity.setPreBid(true);
        adUnitEntity.setBidKeywords(keywords);//bid response返回的bidkeywords
        PlacementEntity placementEntity = CrazyCacheConfig.getInstance().getPlacementEntity(placementId);
        MainContext context = (MainContext) ContextProxy.getDefaultContext();
        if (adapter != null) {
            // The load starts only after the adapter reports a successful init; init failure, like
            // a missing adapter, clears loading and tracks status 0.
            adapter.initAdapterForResult(placementId, context, adUnitEntity, new OnAdapterInitListener() {
                @Override
                public void onInitSuccess() {
                    adapter.loadAdapterInterstitialAd(adUnitEntity, null, placementEntity, new OnInterstitialLoadListener() {
                        @Override
                        public void onInterstitialLoadSuccess(InterstitialAd interstitialAd) {
                            // The loaded ad is wrapped with its keywords and the price parsed from
                            // them, then stored in DspManager, where judgeBiddingWin and
                            // showBiddingInterstitial read it.
                            DspAd dspAd = new DspAd<InterstitialAd>();
                            dspAd.setAd(interstitialAd);
                            dspAd.setKeywords(keywords);
                            dspAd.setPrice(parsePrice(keywords));
                            DspManager.getInstance().setDspAd(dspAd);
                            loading = false;
                            FirebaseLog.getInstance().trackBiddingRequest(1, placementId, "success keywords:" + keywords);
                            Logger.log("[Bidding] get bidding mopub ad success keywords:" + keywords);
                        }

                        @Override
                        public void onInterstitialLoadFailed(int errNum, String message) {
                            Logger.log("[Bidding] get bidding mopub ad failed,code:" + errNum + ",message:" + message);
                            loading = false;
                            FirebaseLog.getInstance().trackBiddingRequest(0, placementId, "mopub load failed," + errNum + message);
                        }
                    });
                }

                @Override
                public void onInitFailed() {
                    Logger.log("[Bidding] get bidding mopub ad failed adapter init failed");
                    loading = false;
                    FirebaseLog.getInstance().trackBiddingRequest(0, placementId, "mopub adapter init failed");
                }
            });
        } else {
            Logger.log("[Bidding] get bidding mopub ad failed adapter not found");
            loading = false;
            FirebaseLog.getInstance().trackBiddingRequest(0, placementId, "can not find mopub adapter");
        }
    }

    public final float parsePrice(String keywords) {
        // For keywords "a:1,hb_pb:1.50,b:2" the substring starts at "hb_pb:1.50,b:2", splitting on
        // commas keeps "hb_pb:1.50", removing the prefix leaves "1.50", and the price is 1.5.
        float price = 0;
        try {
            // The price ends at the next comma, or at the end when it is the last key. Missing
            // hb_pb, null keywords or an unparseable number all return 0.
            String priceText = keywords.substring(keywords.indexOf("hb_pb"));
            priceText = priceText.split(",")[0];
            priceText = priceText.replace("hb_pb:", "");
            price = Float.parseFloat(priceText);
        } catch (Exception exception) {
            exception.toString();
        }
        return price;
    }
}
