package com.talvirio.sdk.ads;

import android.content.Context;

import com.talvirio.sdk.common.context.BaseContext;
import com.talvirio.sdk.export.listener.OnBannerShowListener;
import com.talvirio.sdk.export.listener.OnNativeShowListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The root SDK context, built at init with the app's activity. It also holds the app's banner and
 * native show listeners by placement id, so load errors and template events can reach them.
 */
public class MainContext extends BaseContext {
    public Map<String, OnBannerShowListener> bannerShowListeners = new HashMap<>();
    public Map<String, OnNativeShowListener> templateNativeListeners = new HashMap<>();

    public MainContext(BaseContext parentContext, Context context) {
        super(parentContext, context);
    }

    public OnBannerShowListener getBannerShowListener(String placementId) {
        return bannerShowListeners.get(placementId);
    }

    public OnNativeShowListener getTemplateNativeListener(String placementId) {
        return templateNativeListeners.get(placementId);
    }
}
