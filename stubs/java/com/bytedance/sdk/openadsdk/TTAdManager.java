// Stand-in for the Pangle (TikTok) ad SDK (com.bytedance.sdk.openadsdk): creates ad loaders; there is none before TTAdSdk.init.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdConfig config;

    public TTAdNative createAdNative(Context context) {
        return config == null ? null : new TTAdNative(context);
    }

    public String getSDKVersion() {
        return "3.4.0.0";
    }
}
