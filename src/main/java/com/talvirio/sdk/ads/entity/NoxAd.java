package com.talvirio.sdk.ads.entity;

/**
 * An ad the SDK cached for a placement. adId is the SDK's own id under which the network adapter
 * keeps the network's ad; sourceId is the network's unit id.
 */
public class NoxAd implements Cloneable {
    public String adId;
    public String appId;
    public String bidRequestId;
    public String networkSourceName;
    public String placementId;
    public String sessionId;
    public String sourceId;
    public String sourceType;
    public long createTime = 0;

    /**
     * A shallow copy of the same class, so a popped ad can be cast back to its type.
     */
    @Override
    public NoxAd clone() {
        try {
            return (NoxAd) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getBidRequestId() {
        return bidRequestId;
    }

    public void setBidRequestId(String bidRequestId) {
        this.bidRequestId = bidRequestId;
    }

    public String getNetworkSourceName() {
        return networkSourceName;
    }

    public void setNetworkSourceName(String networkSourceName) {
        this.networkSourceName = networkSourceName;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
