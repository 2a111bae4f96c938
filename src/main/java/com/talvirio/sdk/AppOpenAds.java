package com.talvirio.sdk;

/**
 * App-open ads, shown when the app comes to the foreground; networks that support them receive
 * these settings through their adapter.
 */
public class AppOpenAds {

    public static class AppOpenAdsSettings {
    }
}
