package com.talvirio.sdk.setting.url;

/**
 * Addresses of the SDK's config, bid and report servers, all under the one server setting
 * (system property "noxocean.server").
 */
public class UrlConfig {
    public static final String HOST = System.getProperty("noxocean.server", "http://localhost:18480") + "/ads";

    public static final String CONFIG_URL = HOST + "/config";
    public static final String BID_BANNER_URL = HOST + "/bid/banner";
    public static final String BID_VIDEO_URL = HOST + "/bid/video";
    public static final String BID_INTERSTITIAL_URL = HOST + "/bid/interstitial";
    public static final String BIDDING_CONFIG_URL = HOST + "/bidding/config";
    public static final String REWARD_CALLBACK_URL = HOST + "/reward/callback";
    public static final String LOG_URL = HOST + "/log";
}
