package com.gartelin.wechat;

import com.ralrilor.app.annotation.ActionTag;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.gartelin.sharebase.EasyShare;
import com.gartelin.sharebase.PlatformConfigM;
import com.gartelin.sharebase.api.IPlatform;
import com.gartelin.sharebase.model.PlatformConfig;

/**
 * WeChat answers a request by starting the app's wxapi.WXEntryActivity, which hands the answer to
 * {@link #handler}.
 */
@ActionTag(serviceClass = IPlatform.class)
public class WechatPlatform implements IPlatform {
    /**
     * LoginViewModel.authen looks the action up by the upper-cased "wechat"; the config is the
     * resource platform_config_wechat.
     */
    public static final String NAME = "WECHAT";

    /**
     * Static, so one registered API is shared by every WechatPlatform object.
     */
    public static IWXAPI api;

    public IWXAPIEventHandler handler;

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public PlatformConfig getConfig() {
        return PlatformConfigM.getConfig(NAME);
    }

    public IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(EasyShare.getContext(), getConfig().getAppId(), true);
            api.registerApp(getConfig().getAppId());
        }
        return api;
    }

    @Override
    public boolean isInstalled() {
        return getApi().isWXAppInstalled();
    }
}
