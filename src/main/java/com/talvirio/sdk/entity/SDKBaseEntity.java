/*
 * Carries the version string and the device, app and user descriptions shared by requests;
 * SDKRequestEntity extends this class and fills these fields.
 */
package com.talvirio.sdk.entity;

public class SDKBaseEntity extends KSBaseEntity {
    /**
     * Overwritten with a fixed version string by every initRequestEntity call in SDKRequestEntity.
     */
    public String ver;
    public SDKDeviceEntity device;
    public SDKAppEntity appInfo;
    public SDKUserFeatureEntity userInfo;


    public SDKAppEntity getAppInfo() {
        return appInfo;
    }

    public SDKDeviceEntity getDevice() {
        return device;
    }

    public SDKUserFeatureEntity getUserInfo() {
        return userInfo;
    }

    public String getVer() {
        return ver;
    }

    public void setAppInfo(SDKAppEntity appInfo) {
        this.appInfo = appInfo;
    }

    public void setDevice(SDKDeviceEntity device) {
        this.device = device;
    }

    public void setUserInfo(SDKUserFeatureEntity userInfo) {
        this.userInfo = userInfo;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
