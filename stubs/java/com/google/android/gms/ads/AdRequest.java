// Stand-in for Google Mobile Ads SDK 19.7 (play-services-ads): a request for one ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
