package com.talvirio.sdk.ads.bidding.dsp;

/**
 * A prebid ad won through the DSP: the loaded ad, the bid keywords it was loaded with and the
 * price parsed from them.
 */
public class DspAd<T> {
    public T ad;
    public String keywords;
    public float price;

    public T getAd() {
        return ad;
    }

    public void setAd(T ad) {
        this.ad = ad;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
