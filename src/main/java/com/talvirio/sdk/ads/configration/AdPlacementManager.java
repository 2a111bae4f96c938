/*
 * Looks up placements in the loaded config and counts, per placement, how many times its ads were
 * shown. The counts are kept in memory in a HashMap held by the process-wide instance.
 */
package com.talvirio.sdk.ads.configration;

import android.content.Context;

import com.talvirio.sdk.crazycache.config.CrazyCacheConfig;
import com.talvirio.sdk.entity.PlacementEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Placements of the loaded config, and how often each placement's ads were shown to the end.
 */
public class AdPlacementManager {
    private static AdPlacementManager instance;

    public Map<String, Integer> frequencies = new HashMap<>();

    public static AdPlacementManager getInstance() {
        if (instance == null) {
            instance = new AdPlacementManager();
        }
        return instance;
    }

    public PlacementEntity getPlacement(String placementId) {
        return CrazyCacheConfig.getInstance().getPlacement(placementId);
    }

    public void increaseFrequency(Context context, String placementId) {
        // A placement that has not been counted yet gives null and starts at 1. For example, null
        // becomes 1, and a later call turns 1 into 2.
        Integer count = frequencies.get(placementId);
        frequencies.put(placementId, count == null ? 1 : count + 1);
    }
}
