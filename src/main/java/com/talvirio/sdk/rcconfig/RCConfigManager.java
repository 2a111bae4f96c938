package com.talvirio.sdk.rcconfig;

import android.text.TextUtils;

import com.talvirio.sdk.entity.RCConfigEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Remote-config overrides by the app's placement id: the real SSP placement behind it, a special
 * third-party network, and the Criteo / MoPub / Nox prebid settings.
 */
public class RCConfigManager {
    private static RCConfigManager instance;

    public Map<String, RCConfigEntity> rcConfigs = new HashMap<>();

    public static RCConfigManager getInstance() {
        if (instance == null) {
            instance = new RCConfigManager();
        }
        return instance;
    }

    /**
     * Rebuilds each entry through the RCConfigEntity constructor, which splits the packed prebid
     * strings (JSON parsing alone does not).
     */
    public void setRCConfigs(Map<String, RCConfigEntity> configs) {
        rcConfigs.clear();
        if (configs == null) {
            return;
        }
        for (Map.Entry<String, RCConfigEntity> entry : configs.entrySet()) {
            RCConfigEntity raw = entry.getValue();
            rcConfigs.put(entry.getKey(), new RCConfigEntity(raw.placementId, raw.adSource, raw.appId, raw.sourceId,
                    raw.mopubPreBid, raw.criteoPreBidParmas, raw.noxPreBidParams));
        }
    }

    public RCConfigEntity getRCConfig(String placementId) {
        return rcConfigs.get(placementId);
    }

    /**
     * The SSP placement the remote config maps the id to, else the id itself.
     */
    public String getRealSSPPlacementId(String placementId) {
        RCConfigEntity rcConfig = getRCConfig(placementId);
        if (rcConfig != null && !TextUtils.isEmpty(rcConfig.getPlacementId())) {
            return rcConfig.getPlacementId();
        }
        return placementId;
    }

    public boolean isRCConfigNoxBiddingEnable(String placementId) {
        RCConfigEntity rcConfig = getRCConfig(placementId);
        return rcConfig != null && rcConfig.isNoxPreBidEnable();
    }

    public String getRCConfigNoxBiddingMoPubSourceId(String placementId) {
        RCConfigEntity rcConfig = getRCConfig(placementId);
        return rcConfig == null ? null : rcConfig.getNoxPreBidMoPubSourceId();
    }

    public String getRCConfigNoxBiddingMoPubAppId(String placementId) {
        RCConfigEntity rcConfig = getRCConfig(placementId);
        return rcConfig == null ? null : rcConfig.getNoxPreBidMoPubAppId();
    }
}
