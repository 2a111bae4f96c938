// Stand-in for Google Mobile Ads SDK 19.7 (play-services-ads): an Ad Manager (DFP) ad request.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {

    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
