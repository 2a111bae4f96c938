// Stand-in for Google Mobile Ads SDK 19.7 (play-services-ads): the video of a native ad; the stand-in's plain ads have none.
package com.google.android.gms.ads;

public class VideoController {
    public boolean hasVideoContent() {
        return false;
    }
}
