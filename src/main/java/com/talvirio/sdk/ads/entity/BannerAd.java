/*
 * A banner the SDK cached. It adds the requested size, whether its impression was reported, and
 * whether the network may refresh it itself.
 */
package com.talvirio.sdk.ads.entity;

import com.talvirio.sdk.export.entity.AdSize;

public class BannerAd extends NoxAd {
    public AdSize adSize;
    /**
     * Set once the impression of this banner has been reported.
     */
    public boolean showed = false;
    /**
     * Starts as true, so the network's own refresh is allowed unless this is set to false.
     */
    public boolean thirdAutoRefreshSupport = true;

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public boolean isShowed() {
        return showed;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    public void setThirdAutoRefreshSupport(boolean thirdAutoRefreshSupport) {
        this.thirdAutoRefreshSupport = thirdAutoRefreshSupport;
    }
}
