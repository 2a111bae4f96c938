/*
 * Describes one ad placement: its identifiers, reward and banner settings, the list of
 * AdUnitEntity items that serve it, and two optional mediation configs. Every field is public and
 * also exposed through plain getters and setters that neither copy nor validate values. Most
 * Integer fields start at 0, but isNoxmobi starts as null, and state is a primitive that starts at
 * 0.
 */
package com.talvirio.sdk.entity;

import com.talvirio.sdk.crazycache.entity.SSPNoxmobiMediationAdConfigEntity;
import com.talvirio.sdk.crazycache.entity.SSPThirdMediationAdConfigEntity;

import java.util.ArrayList;

public class PlacementEntity extends KSBaseEntity {
    public String appkey;
    /**
     * Null until assigned, so code that iterates it must check for null first.
     */
    public ArrayList<AdUnitEntity> adNetWorkUnits;
    public String token;
    /**
     * Kept as a raw string; nothing in this class parses bucketIds or frequency.
     */
    public String bucketIds;
    public String placementId;
    public String frequency;
    public String configSessionId;
    public String placementName;
    public String rewardItem;
    public Integer adType = 0;
    public Integer rewardAmount = 0;
    public Integer bannerRefreshFrequency = 0;
    public Integer cacheSize = 0;
    public Integer fbLog = 0;
    /**
     * The only Integer field here with no default, so it stays null unless set. Unboxing it, or
     * comparing it with an int, before it is set throws a NullPointerException.
     */
    public Integer isNoxmobi;
    /**
     * Both mediation configs start as null and hold whatever object a caller assigns.
     */
    public SSPNoxmobiMediationAdConfigEntity noxmobiMediationConfig;
    public SSPThirdMediationAdConfigEntity thirdMediationConfig;
    public String bidRequestId;

    /**
     * Unlike the boxed fields above, state can never be null.
     */
    public int state = 0;

    /**
     * Returns the stored list itself, so adding or removing units through the result changes this
     * placement.
     */
    public ArrayList<AdUnitEntity> getAdNetWorkUnits() {
        return adNetWorkUnits;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up here too.
     */
    public void setAdNetWorkUnits(ArrayList<AdUnitEntity> adNetWorkUnits) {
        this.adNetWorkUnits = adNetWorkUnits;
    }

    public Integer getAdType() {
        return adType;
    }

    /**
     * adType may be set to null, replacing the default 0.
     */
    public void setAdType(Integer adType) {
        this.adType = adType;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public Integer getBannerRefreshFrequency() {
        return bannerRefreshFrequency;
    }

    public void setBannerRefreshFrequency(Integer bannerRefreshFrequency) {
        this.bannerRefreshFrequency = bannerRefreshFrequency;
    }

    public String getBidRequestId() {
        return bidRequestId;
    }

    public void setBidRequestId(String bidRequestId) {
        this.bidRequestId = bidRequestId;
    }

    public String getBucketIds() {
        return bucketIds;
    }

    public void setBucketIds(String bucketIds) {
        this.bucketIds = bucketIds;
    }

    public Integer getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(Integer cacheSize) {
        this.cacheSize = cacheSize;
    }

    public String getConfigSessionId() {
        return configSessionId;
    }

    public void setConfigSessionId(String configSessionId) {
        this.configSessionId = configSessionId;
    }

    public Integer getFbLog() {
        return fbLog;
    }

    public void setFbLog(Integer fbLog) {
        this.fbLog = fbLog;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public Integer getIsNoxmobi() {
        return isNoxmobi;
    }

    public void setIsNoxmobi(Integer isNoxmobi) {
        this.isNoxmobi = isNoxmobi;
    }

    public SSPNoxmobiMediationAdConfigEntity getNoxmobiMediationConfig() {
        return noxmobiMediationConfig;
    }

    public void setNoxmobiMediationConfig(SSPNoxmobiMediationAdConfigEntity noxmobiMediationConfig) {
        this.noxmobiMediationConfig = noxmobiMediationConfig;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementName() {
        return placementName;
    }

    public void setPlacementName(String placementName) {
        this.placementName = placementName;
    }

    public Integer getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(Integer rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getRewardItem() {
        return rewardItem;
    }

    public void setRewardItem(String rewardItem) {
        this.rewardItem = rewardItem;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public SSPThirdMediationAdConfigEntity getThirdMediationConfig() {
        return thirdMediationConfig;
    }

    public void setThirdMediationConfig(SSPThirdMediationAdConfigEntity thirdMediationConfig) {
        this.thirdMediationConfig = thirdMediationConfig;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
