package com.talvirio.sdk.crazycache.config;

import android.text.TextUtils;

import com.talvirio.sdk.crazycache.entity.ConfigRequestTempEntity;
import com.talvirio.sdk.entity.AdUnitEntity;
import com.talvirio.sdk.entity.PlacementEntity;
import com.talvirio.sdk.entity.RCConfigEntity;
import com.talvirio.sdk.rcconfig.RCConfigManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The placement config the config server answered at init, and what the app asked to cache per
 * placement. Per placement: its mediation (the network whose ad unit it loads), its strategy
 * ("Noxmobi" for the SDK's own mediation, else the network) and the Criteo / prebid switches of
 * its remote config. Unknown placements give null or false.
 */
public class CrazyCacheConfig {
    private static CrazyCacheConfig instance;

    public Map<String, PlacementEntity> placements = new HashMap<>();
    public Map<String, ConfigRequestTempEntity> configRequests = new HashMap<>();

    public static CrazyCacheConfig getInstance() {
        if (instance == null) {
            instance = new CrazyCacheConfig();
        }
        return instance;
    }

    public void setPlacements(List<PlacementEntity> placementList) {
        placements.clear();
        if (placementList != null) {
            for (PlacementEntity placement : placementList) {
                placements.put(placement.getPlacementId(), placement);
            }
        }
    }

    public PlacementEntity getPlacement(String placementId) {
        return placements.get(placementId);
    }

    public PlacementEntity getPlacementEntity(String placementId) {
        return getPlacement(placementId);
    }

    /**
     * The placement's own ad unit entity of that network (not a copy), so bid settings written on
     * it stay until the next load rewrites them.
     */
    public AdUnitEntity getAdUnit(String placementId, String source) {
        PlacementEntity placement = getPlacement(placementId);
        if (placement == null || placement.getAdNetWorkUnits() == null) {
            return null;
        }
        for (AdUnitEntity adUnit : placement.getAdNetWorkUnits()) {
            if (TextUtils.equals(source, adUnit.getAdSource())) {
                return adUnit;
            }
        }
        return null;
    }

    public String getMediation(String placementId) {
        PlacementEntity placement = getPlacement(placementId);
        if (placement == null || placement.getThirdMediationConfig() == null) {
            return null;
        }
        return placement.getThirdMediationConfig().mediation;
    }

    public String getSSPStrategy(String placementId) {
        PlacementEntity placement = getPlacement(placementId);
        if (placement == null) {
            return null;
        }
        Integer isNoxmobi = placement.getIsNoxmobi();
        return isNoxmobi != null && isNoxmobi == 1 ? "Noxmobi" : getMediation(placementId);
    }

    public String getStrategyVersion(String placementId) {
        PlacementEntity placement = getPlacement(placementId);
        if (placement == null || placement.getNoxmobiMediationConfig() == null) {
            return null;
        }
        return placement.getNoxmobiMediationConfig().version;
    }

    public void saveConfigRequest(ConfigRequestTempEntity request) {
        configRequests.put(request.getPlacementId(), request);
    }

    public ConfigRequestTempEntity getConfigRequest(String placementId) {
        return configRequests.get(placementId);
    }

    /**
     * The remote config's network unit id for the placement, which replaces the configured one.
     */
    public String getAdUnitIdOverride(String placementId) {
        RCConfigEntity rcConfig = RCConfigManager.getInstance().getRCConfig(placementId);
        return rcConfig == null ? null : rcConfig.getSourceId();
    }

    public boolean isCriteoEnabled(String placementId) {
        RCConfigEntity rcConfig = RCConfigManager.getInstance().getRCConfig(placementId);
        return rcConfig != null && !TextUtils.isEmpty(rcConfig.getCriteoPreBidAppId())
                && !TextUtils.isEmpty(rcConfig.getCriteoPreBidAdUnitId());
    }

    public String getCriteoAdUnitId(String placementId) {
        RCConfigEntity rcConfig = RCConfigManager.getInstance().getRCConfig(placementId);
        return rcConfig == null ? null : rcConfig.getCriteoPreBidAdUnitId();
    }

    public String getCriteoNetworkAppId(String placementId) {
        RCConfigEntity rcConfig = RCConfigManager.getInstance().getRCConfig(placementId);
        return rcConfig == null ? null : rcConfig.getCriteoPreBidAppId();
    }

    /**
     * Prebid is on when the remote config's mopubPreBid is "true".
     */
    public boolean isPrebidEnabled(String placementId) {
        RCConfigEntity rcConfig = RCConfigManager.getInstance().getRCConfig(placementId);
        return rcConfig != null && "true".equals(rcConfig.getMopubPreBid());
    }
}
