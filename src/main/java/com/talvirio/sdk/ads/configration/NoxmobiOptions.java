package com.talvirio.sdk.ads.configration;

/**
 * Global options of the SDK. Test mode turns the SDK log on; muted starts video ads without
 * sound; strict mode holds back reloads of a placement while one of its ads is showing. Banners
 * refresh themselves every 30 s.
 */
public class NoxmobiOptions {
    public boolean testMode = false;
    public boolean muted = false;
    public boolean strictMode = false;
    public boolean bannerAutoRefresh = true;
    public int bannerAutoRefreshIntervalSec = 30;
    public boolean thirdBannerAutoRefresh = true;

    public boolean isTestMode() {
        return testMode;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isStrictMode() {
        return strictMode;
    }

    public boolean isBannerAutoRefresh() {
        return bannerAutoRefresh;
    }

    public int getBannerAutoRefreshIntervalSec() {
        return bannerAutoRefreshIntervalSec;
    }

    public boolean isThirdBannerAutoRefresh() {
        return thirdBannerAutoRefresh;
    }

    public static class Builder {
        private final NoxmobiOptions options = new NoxmobiOptions();

        public Builder setTestMode(boolean testMode) {
            options.testMode = testMode;
            return this;
        }

        public Builder setMuted(boolean muted) {
            options.muted = muted;
            return this;
        }

        public Builder setStrictMode(boolean strictMode) {
            options.strictMode = strictMode;
            return this;
        }

        public NoxmobiOptions build() {
            return options;
        }
    }
}
