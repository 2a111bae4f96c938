/*
 * Holds the settings of one ad network unit in public, mutable fields. Each field also has a
 * getter and setter pair that reads or writes it directly, with no checks. Several fields start at
 * non-zero defaults: loopTime, totalLoopTime and cachePoolFlag at 1, and both banner auto-refresh
 * flags at true, so a new instance is not all zeros. clone asks the superclass for a copy and
 * returns null if that copy is refused, so callers of clone must handle a null result.
 */
package com.talvirio.sdk.entity;

/**
 * AdNetWork Configuration
 *
 */

public class AdUnitEntity extends KSBaseEntity implements Cloneable {
    public String adSource;
    public String adUnitId;
    public String apiKey;
    public String bidKeywords;
    public String criteoAdUnitId;
    public String networkAppId;
    public String sourceId;
    /**
     * type and sortPosition are primitives and can never be null. The Integer fields below can be
     * set to null through their setters, and any caller that unboxes them would then throw a
     * NullPointerException.
     */
    public int type = 0;
    public int sortPosition = 0;
    public Integer adUnitType = 0;
    public Integer loopTime = 1;
    public Integer timeout = 0;
    public Integer totalLoopTime = 1;

    public int cachePoolFlag = 1;
    public int concurrentNum = 0;
    public boolean isPreBid = false;
    public boolean isCriteoBid = false;
    public boolean isBannerAutoRefreshSupport = true;
    public boolean isThirdBannerAutoRefreshSupport = true;


    /**
     * Returns Object, so callers cast the result back to AdUnitEntity.
     */
    @Override
    public Object clone() {
        AdUnitEntity o = null;
        try {
            // The cast relies on the superclass returning an object of this runtime class.
            o = (AdUnitEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            // When cloning is refused, the stack trace is printed and o stays null, which is what
            // the method then returns.
            e.printStackTrace();
        }
        return o;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public Integer getAdUnitType() {
        return adUnitType;
    }

    public void setAdUnitType(Integer adUnitType) {
        this.adUnitType = adUnitType;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getBidKeywords() {
        return bidKeywords;
    }

    public void setBidKeywords(String bidKeywords) {
        this.bidKeywords = bidKeywords;
    }

    public int getCachePoolFlag() {
        return cachePoolFlag;
    }

    public void setCachePoolFlag(int cachePoolFlag) {
        this.cachePoolFlag = cachePoolFlag;
    }

    public int getConcurrentNum() {
        return concurrentNum;
    }

    public void setConcurrentNum(int concurrentNum) {
        this.concurrentNum = concurrentNum;
    }

    public String getCriteoAdUnitId() {
        return criteoAdUnitId;
    }

    public void setCriteoAdUnitId(String criteoAdUnitId) {
        this.criteoAdUnitId = criteoAdUnitId;
    }

    public Integer getLoopTime() {
        return loopTime;
    }

    public void setLoopTime(Integer loopTime) {
        this.loopTime = loopTime;
    }

    public String getNetworkAppId() {
        return networkAppId;
    }

    public void setNetworkAppId(String networkAppId) {
        this.networkAppId = networkAppId;
    }

    public int getSortPosition() {
        return sortPosition;
    }

    public void setSortPosition(int sortPosition) {
        this.sortPosition = sortPosition;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public Integer getTotalLoopTime() {
        return totalLoopTime;
    }

    public void setTotalLoopTime(Integer totalLoopTime) {
        this.totalLoopTime = totalLoopTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The field and this accessor share a name. Because the field is public, callers can skip the
     * accessor and read or write isPreBid directly.
     */
    public boolean isPreBid() {
        return isPreBid;
    }

    public void setPreBid(boolean preBid) {
        isPreBid = preBid;
    }

    public boolean isCriteoBid() {
        return isCriteoBid;
    }

    public void setCriteoBid(boolean criteoBid) {
        isCriteoBid = criteoBid;
    }

    public boolean isBannerAutoRefreshSupport() {
        return isBannerAutoRefreshSupport;
    }

    public void setBannerAutoRefreshSupport(boolean bannerAutoRefreshSupport) {
        isBannerAutoRefreshSupport = bannerAutoRefreshSupport;
    }

    public boolean isThirdBannerAutoRefreshSupport() {
        return isThirdBannerAutoRefreshSupport;
    }

    public void setThirdBannerAutoRefreshSupport(boolean thirdBannerAutoRefreshSupport) {
        isThirdBannerAutoRefreshSupport = thirdBannerAutoRefreshSupport;
    }
}
