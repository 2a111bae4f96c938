package com.talvirio.sdk.mediation;

import com.talvirio.sdk.ads.entity.NoxAd;
import com.talvirio.sdk.crazycache.config.CrazyCacheConfig;
import com.talvirio.sdk.entity.PlacementEntity;

/**
 * Ads of placements on the Noxmobi strategy: the banner or native ad cached for the placement.
 */
public class SSPOptimizedRTManager {
    private static SSPOptimizedRTManager instance;

    public static SSPOptimizedRTManager getInstance() {
        if (instance == null) {
            instance = new SSPOptimizedRTManager();
        }
        return instance;
    }

    /**
     * Index -1 takes a fresh ad out of the cache (which reloads it); any other index gives the ad
     * cached now without taking it. Placement type 2 is native, every other type a banner.
     */
    public NoxAd pullAd(String placementId, int cacheIndex) {
        PlacementEntity placement = CrazyCacheConfig.getInstance().getPlacement(placementId);
        boolean isNative = placement != null && placement.getAdType() != null && placement.getAdType() == 2;
        MediationManager manager = MediationManager.getInstance();
        if (cacheIndex == -1) {
            return isNative ? manager.popNativeAd(placementId) : manager.popBannerAd(placementId);
        }
        return isNative ? manager.getNativeAd(placementId) : manager.getBannerAd(placementId);
    }

    /**
     * The strategy number of the placement's Noxmobi config, 0 when there is none.
     */
    public int getAdmobGoogleStrategy(String placementId) {
        PlacementEntity placement = CrazyCacheConfig.getInstance().getPlacement(placementId);
        if (placement == null || placement.getNoxmobiMediationConfig() == null) {
            return 0;
        }
        return placement.getNoxmobiMediationConfig().admobGoogleStrategy;
    }
}
