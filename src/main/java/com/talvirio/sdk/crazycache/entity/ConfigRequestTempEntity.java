package com.talvirio.sdk.crazycache.entity;

import com.talvirio.sdk.export.entity.AdSize;

/**
 * What the app asked to cache for a placement, kept so the SDK can reload it the same way.
 */
public class ConfigRequestTempEntity {
    public String placementId;
    public AdSize adSize;
    public int nativeType;

    public ConfigRequestTempEntity(String placementId, AdSize adSize, int nativeType) {
        this.placementId = placementId;
        this.adSize = adSize;
        this.nativeType = nativeType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public int getNativeType() {
        return nativeType;
    }
}
