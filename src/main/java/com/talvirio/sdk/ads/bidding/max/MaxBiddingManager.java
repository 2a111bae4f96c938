package com.talvirio.sdk.ads.bidding.max;

import com.talvirio.sdk.ads.bidding.dsp.DspManager;
import com.talvirio.sdk.entity.SDKBiddingConfigResponseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The AppLovin MAX side of the bidding: which MAX third-party placements bid, which of them have
 * loaded an interstitial (recorded by HookManager), and the MAX price from the bidding config.
 */
public class MaxBiddingManager {
    private static MaxBiddingManager instance;

    public List<String> loadedPlacements = new ArrayList<>();

    public static MaxBiddingManager getInstance() {
        if (instance == null) {
            instance = new MaxBiddingManager();
        }
        return instance;
    }

    public boolean isBiddingPlacement(String thirdPlacementId) {
        SDKBiddingConfigResponseEntity config = DspManager.getInstance().config;
        return config != null && config.thirdPlacementIds != null && config.thirdPlacementIds.contains(thirdPlacementId);
    }

    public void recordLoadedPlacements(List<String> thirdPlacementIds) {
        loadedPlacements.addAll(thirdPlacementIds);
    }

    public boolean isMaxReady() {
        return !loadedPlacements.isEmpty();
    }

    /**
     * -1 while no bidding config is known.
     */
    public float getMaxPrice() {
        SDKBiddingConfigResponseEntity config = DspManager.getInstance().config;
        return config == null ? -1 : config.maxPrice;
    }

    public void reset() {
        loadedPlacements.clear();
    }
}
