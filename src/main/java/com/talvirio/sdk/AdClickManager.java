package com.talvirio.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the clicks on ads of the SDK's own mediation per placement and network.
 */
public class AdClickManager {
    private static AdClickManager instance;

    public Map<String, Integer> clicks = new HashMap<>();

    public static AdClickManager getInstance() {
        if (instance == null) {
            instance = new AdClickManager();
        }
        return instance;
    }

    public void recordClick(String placementId, String source) {
        String key = placementId + "|" + source;
        Integer count = clicks.get(key);
        clicks.put(key, count == null ? 1 : count + 1);
    }
}
