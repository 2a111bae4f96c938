// Stand-in for the Pangle (TikTok) ad SDK (com.bytedance.sdk.openadsdk): SDK start-up and its ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        manager.config = config;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
