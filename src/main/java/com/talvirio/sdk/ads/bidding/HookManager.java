/*
 * Static hook points around AppLovin MAX interstitial loading collect the third-party placement
 * ids that bidding tracks and hand them to MaxBiddingManager once a load succeeds. All state is
 * static and shared: hookInterstitialLoadMethod must run before hookAdapterLoad so the generic
 * "inter_regular" id can be replaced with the remembered placement id.
 */
package com.talvirio.sdk.ads.bidding;

import com.talvirio.sdk.Noxmobi;
import com.talvirio.sdk.ads.bidding.max.MaxBiddingManager;
import com.talvirio.sdk.log.Logger;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

import java.util.LinkedList;
import java.util.List;

public class HookManager {

    /**
     * Bidding placement ids seen by adapter loads since the last successful interstitial load or
     * null-ad callback.
     */
    public static List<String> pendingThirdIds = new LinkedList<>();

    public static String interPlacementId = null;

    public HookManager() {
    }

    public static void hookInterstitialThirdLoadMethod(String placementId) {
        Logger.log("HookManager", "hookInterstitialThirdLoadMethod pid:" + placementId);
    }

    public static void hookInterstitialLoadMethod(String placementId, MaxAdFormat maxAdFormat) {
        Logger.log("HookManager", "hookInterstitialLoadMethod pid:" + placementId + ",maxAdFormat:" + maxAdFormat.toString());
        interPlacementId = placementId;
    }

    /**
     * 当插屏广告关联的第三方请求开始
     */
    public static void hookAdapterLoad(String adapterClassName, MaxAdapterResponseParameters parameters) {
        Logger.log("HookManager", "hookAdapterLoad class:" + adapterClassName + ",parameters third pid:" + parameters.getThirdPartyAdPlacementId() + ",response:" + parameters.getServerParameters());
        String thirdPlacementId = parameters.getThirdPartyAdPlacementId();
        // An adapter reporting "inter_regular" is mapped to the placement id from the last
        // hookInterstitialLoadMethod call.
        if ("inter_regular".equals(thirdPlacementId)) {
            thirdPlacementId = interPlacementId;
        }
        Logger.log("HookManager", "hookAdapterLoad final thirdId:" + thirdPlacementId);
        // Only ids MaxBiddingManager treats as bidding placements are queued; duplicates are kept.
        if (MaxBiddingManager.getInstance().isBiddingPlacement(thirdPlacementId)) {
            pendingThirdIds.add(thirdPlacementId);
        }
    }

    public static void hookInterstitialLoadFailed(String placementId, int code) {
        Logger.log("HookManager", "hookInterstitialLoadFailed pid:" + placementId + ",code:" + code);
    }

    public static void hookInterstitialLoadSuccess(MaxAd maxAd) {
        if (maxAd == null) {
            Logger.log("HookManager", "hookInterstitialLoadSuccess maxAd: null , return");
            pendingThirdIds = new LinkedList<>();
            return;
        }

        Logger.log("HookManager", "hookInterstitialLoadSuccess maxAd:" + maxAd.toString());

        if (pendingThirdIds != null && pendingThirdIds.size() > 0) {
            // Ids are handed over only for an interstitial ad; other formats leave them queued. A
            // new list replaces the old one instead of clearing it, so the handed-over list is not
            // changed here afterward.
            if (maxAd.getFormat() == MaxAdFormat.INTERSTITIAL) {
                MaxBiddingManager.getInstance().recordLoadedPlacements(pendingThirdIds);
                pendingThirdIds = new LinkedList<>();
            }
        }
    }

    /**
     * banner广告视图，手动关闭三方广告定时刷新定时器
     */
    public static boolean isNeedForbiddenBannerRefresh() {
        // True when the options turn off third-party banner auto refresh.
        boolean isNeed = !Noxmobi.getInstance().getNoxmobiOptions().isThirdBannerAutoRefresh();
        Logger.log("HookManager", "isNeedForbiddenBannerRefresh :" + isNeed);
        return isNeed;
    }

}
