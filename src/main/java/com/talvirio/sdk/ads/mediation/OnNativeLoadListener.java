/*
 * Gets the outcome of a native load. A success may deliver several ads at once, as a list.
 */
package com.talvirio.sdk.ads.mediation;

import com.talvirio.sdk.ads.entity.NativeAd;

import java.util.List;

public interface OnNativeLoadListener {
    void onNativeLoadSuccess(List<NativeAd> nativeAds);

    void onNativeLoadFailed(int errorCode, String errorMsg);
}
