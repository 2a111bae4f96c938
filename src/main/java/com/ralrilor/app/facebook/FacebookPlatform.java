/*
 * Facebook platform entry that initializes the Facebook SDK when constructed and returns the
 * platform config looked up by its FACEBOOK name.
 */
package com.ralrilor.app.facebook;

import com.facebook.FacebookSdk;
import com.ralrilor.app.annotation.ActionTag;
import com.gartelin.sharebase.EasyShare;
import com.gartelin.sharebase.PlatformConfigM;
import com.gartelin.sharebase.api.IPlatform;
import com.gartelin.sharebase.model.PlatformConfig;
import com.gartelin.sharebase.proxy.ProxyHandlerWrapper;

/**
 * Describe: Facebook
 */
@ActionTag(serviceClass = IPlatform.class)
public class FacebookPlatform extends ProxyHandlerWrapper implements IPlatform {
    public static final String NAME = "FACEBOOK";

    public FacebookPlatform() {
        initSdk();
    }

    public final void initSdk() {
        // The isInitialized check lets repeated construction skip re-initializing the SDK, which
        // takes its context from EasyShare.
        if (!FacebookSdk.isInitialized()) {
            //初始化facebook sdk
            FacebookSdk.sdkInitialize(EasyShare.getContext());
        }
    }

    @Override
    public boolean isInstalled() {
        // Reports not installed unconditionally, whatever is on the device.
        return false;
    }

    @Override
    public PlatformConfig getConfig() {
        return PlatformConfigM.getConfig(NAME);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
