// Stand-in for Google Mobile Ads SDK 19.7 (play-services-ads): options of a native ad request (image orientation).
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    public static final int ORIENTATION_LANDSCAPE = 2;

    private int imageOrientation;

    public static class Builder {
        private final NativeAdOptions options = new NativeAdOptions();

        public Builder setImageOrientation(int orientation) {
            options.imageOrientation = orientation;
            return this;
        }

        public NativeAdOptions build() {
            return options;
        }
    }
}
