package com.talvirio.sdk.ads.bidding.dsp;

import com.talvirio.sdk.entity.SDKBiddingConfigResponseEntity;

/**
 * Holds the current bidding config and the one DSP ad waiting to be shown.
 */
public class DspManager {
    private static DspManager instance;

    public SDKBiddingConfigResponseEntity config;
    public long configTime;
    public DspAd dspAd;

    public static DspManager getInstance() {
        if (instance == null) {
            instance = new DspManager();
        }
        return instance;
    }

    public void setConfig(SDKBiddingConfigResponseEntity config) {
        this.config = config;
        this.configTime = System.currentTimeMillis();
    }

    /**
     * A config is valid for its expireSeconds after it arrived.
     */
    public boolean hasValidConfig() {
        return config != null && System.currentTimeMillis() - configTime < config.expireSeconds * 1000;
    }

    public boolean isDspReady() {
        return dspAd != null && dspAd.getAd() != null;
    }

    public DspAd getDspAd() {
        return dspAd;
    }

    public void setDspAd(DspAd dspAd) {
        this.dspAd = dspAd;
    }

    /**
     * A DSP ad shows once; afterwards the next prebid round must bring a new one.
     */
    public void onDspAdShown() {
        dspAd = null;
    }
}
