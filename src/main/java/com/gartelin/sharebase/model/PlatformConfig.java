package com.gartelin.sharebase.model;

/**
 * Config of one platform, parsed by Gson from the string resource platform_config_&lt;name&gt;,
 * e.g. {"appId":"...","scope":"get_user_info"}.
 */
public class PlatformConfig {

    public String appId;

    /**
     * Login scope; LoginFB splits it at commas, LoginQQ falls back to "all" when it is null.
     */
    public String scope;

    public String getAppId() {
        return appId;
    }

    public String getScope() {
        return scope;
    }
}
