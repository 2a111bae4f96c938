package com.talvirio.sdk.export;

/**
 * Numeric flags of the ad networks, as the mediation action log reports them.
 */
public class AdSource {

    /**
     * Unknown or empty network names give 0.
     */
    public static int getAdSourceFlag(String source) {
        if (source == null) {
            return 0;
        }
        switch (source) {
            case "AdMob":
                return 1;
            case "GoogleDFP":
                return 2;
            case "IronSource":
                return 3;
            case "TikTok":
                return 4;
            case "UnityAds":
                return 5;
            case "AppLovin":
                return 6;
            default:
                return 0;
        }
    }
}
