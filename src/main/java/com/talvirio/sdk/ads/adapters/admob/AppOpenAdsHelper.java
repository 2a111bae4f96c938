/*
 * A single mutable holder for app-open ad settings: each setter only stores its value, and nothing
 * here loads or shows an ad.
 */
package com.talvirio.sdk.ads.adapters.admob;

import android.app.Application;

import com.talvirio.sdk.AppOpenAds;
import com.talvirio.sdk.export.listener.AppOpenAdCallback;
import com.talvirio.sdk.export.listener.AppOpenAdShowEnable;

/**
 * Holds the AdMob app-open ad setup: the application and unit it was started for, the app's
 * settings, callback and whether app-open ads may show.
 */
public class AppOpenAdsHelper {
    private static AppOpenAdsHelper instance;

    public Application application;
    public String adUnitId;
    public boolean logable;
    /**
     * Starts true; init sets it back to true, while closeAppOpenAds or setAppOpenAdsEnable(false)
     * clear it, so an init after closing enables the ads again.
     */
    public boolean enable = true;
    public AppOpenAdShowEnable showEnable;
    public AppOpenAdCallback callback;
    public AppOpenAds.AppOpenAdsSettings settings;

    /**
     * Created on the first call and reused after.
     */
    public static AppOpenAdsHelper getInstance() {
        if (instance == null) {
            instance = new AppOpenAdsHelper();
        }
        return instance;
    }

    public void init(Application application, String adUnitId) {
        this.application = application;
        this.adUnitId = adUnitId;
        this.enable = true;
    }

    public void setLogable(boolean logable) {
        this.logable = logable;
    }

    public void closeAppOpenAds() {
        enable = false;
    }

    public void setAppOpenAdsCallback(AppOpenAdCallback callback) {
        this.callback = callback;
    }

    public void setAppOpenAdsEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * This overload stores a separate show-enable hook and leaves the enable flag as it is.
     */
    public void setAppOpenAdsEnable(AppOpenAdShowEnable showEnable) {
        this.showEnable = showEnable;
    }

    public void setAppOpenAdsSettings(AppOpenAds.AppOpenAdsSettings settings) {
        this.settings = settings;
    }
}
