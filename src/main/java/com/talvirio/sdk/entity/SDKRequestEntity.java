/*
 * Builds the body of an ad request. The initRequestEntity overloads set the app key, one placement
 * id or a list of them, the token, the "android" platform and a fixed version string, then fill in
 * missing environment data. Screen size is read only when w or h is 0, and device, user and app
 * info are fetched only while still null, so repeat calls keep what an earlier call or a setter
 * supplied. The overload that takes a style also records that style for every listed placement in
 * nativeStyle.
 */
package com.talvirio.sdk.entity;

import android.content.Context;

import com.talvirio.sdk.internal.display.DisplayUtils;
import com.talvirio.sdk.utils.AppInfoHelper;
import com.talvirio.sdk.utils.DeviceInfoHelper;
import com.talvirio.sdk.utils.UserInfoHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SDKRequestEntity extends SDKBaseEntity {

    public String appKey;
    public String placementId;
    public List<String> placementIds;
    public String platform;
    public String token;
    public String geo;
    public Integer w = 0;
    public Integer h = 0;
    /**
     * Never cleared by this class, so entries from an earlier call with a style remain.
     */
    public Map<String, Integer> nativeStyle = new HashMap<String, Integer>();

    public String getAppKey() {
        return appKey;
    }

    public String getGeo() {
        return geo;
    }

    public Integer getH() {
        return h;
    }

    public Map<String, Integer> getNativeStyle() {
        return nativeStyle;
    }

    public String getPlacementId() {
        return placementId;
    }

    public List<String> getPlacementIds() {
        return placementIds;
    }

    public String getPlatform() {
        return platform;
    }

    public String getToken() {
        return token;
    }

    public Integer getW() {
        return w;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public void setH(Integer h) {
        this.h = h;
    }

    public void setNativeStyle(Map<String, Integer> nativeStyle) {
        this.nativeStyle = nativeStyle;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPlacementIds(List<String> placementIds) {
        this.placementIds = placementIds;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setW(Integer w) {
        this.w = w;
    }

    /**
     * Sets placementId only and leaves placementIds as it was; the list overloads likewise leave
     * placementId untouched.
     */
    public void initRequestEntity(Context context, String appKey, String placementId, String token) {
        this.appKey = appKey;
        this.placementId = placementId;
        this.platform = "android";
        this.token = token;
        this.setVer("3.2.7.6");
        // The test unboxes w and h, so neither may be null here. Element 0 of the screen size goes
        // to w and element 1 to h. Both are replaced even if only one was 0: with w at 300 and h
        // at 0, both are overwritten.
        if (this.w == 0 || this.h == 0) {
            this.w = DisplayUtils.getScreenSize(context)[0];
            this.h = DisplayUtils.getScreenSize(context)[1];
        }

        // Fetched only when absent, so a device entity set before this call is kept.
        if(this.getDevice() == null){
            this.setDevice(DeviceInfoHelper.getDeviceEntity(context));
        }

        if(this.getUserInfo() == null){
            this.setUserInfo(UserInfoHelper.getUserFeatureEntity(context));
        }

        if(this.getAppInfo() == null){
            this.setAppInfo(AppInfoHelper.getAppEntity(context));
        }
    }


    public void initRequestEntity(Context context, String appKey, List<String> placementIds, String token) {
        this.appKey = appKey;
        this.placementIds = placementIds;
        this.platform = "android";
        this.token = token;
        // The version is overwritten on every call, whatever setVer stored before.
        this.setVer("3.2.7.6");

        if (this.w == 0 || this.h == 0) {
            this.w = DisplayUtils.getScreenSize(context)[0];
            this.h = DisplayUtils.getScreenSize(context)[1];
        }

        if(this.getDevice() == null){
            this.setDevice(DeviceInfoHelper.getDeviceEntity(context));
        }

        if(this.getUserInfo() == null){
            this.setUserInfo(UserInfoHelper.getUserFeatureEntity(context));
        }

        if(this.getAppInfo() == null){
            this.setAppInfo(AppInfoHelper.getAppEntity(context));
        }
    }

    public void initRequestEntity(Context context, String appKey, List<String> placementIds, String token, int style) {
        this.appKey = appKey;
        this.placementIds = placementIds;
        // placementIds must be non-null here. A placement listed twice just maps to the same style
        // again.
        for (String placementId : placementIds) {
            nativeStyle.put(placementId, style);
        }
        this.platform = "android";
        this.token = token;
        this.setVer("3.2.7.6");
        if (this.w == 0 || this.h == 0) {
            this.w = DisplayUtils.getScreenSize(context)[0];
            this.h = DisplayUtils.getScreenSize(context)[1];
        }

        if(this.getDevice() == null){
            this.setDevice(DeviceInfoHelper.getDeviceEntity(context));
        }

        if(this.getUserInfo() == null){
            this.setUserInfo(UserInfoHelper.getUserFeatureEntity(context));
        }

        if(this.getAppInfo() == null){
            this.setAppInfo(AppInfoHelper.getAppEntity(context));
        }
    }

}
