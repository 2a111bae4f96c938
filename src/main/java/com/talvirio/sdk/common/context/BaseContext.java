package com.talvirio.sdk.common.context;

import android.content.Context;

/**
 * An SDK context: the Android context it works in and its parent. The app's key, the request
 * token and the geo live on the root (MainContext); children read them through their parent.
 */
public class BaseContext {
    public BaseContext parentContext;
    public Context context;
    public AppInfo appInfo;
    public String geo;

    public BaseContext(BaseContext parentContext, Context context) {
        this.parentContext = parentContext;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public AppInfo getAppInfo() {
        if (appInfo == null && parentContext != null) {
            return parentContext.getAppInfo();
        }
        return appInfo;
    }

    public String getGeo() {
        if (geo == null && parentContext != null) {
            return parentContext.getGeo();
        }
        return geo;
    }

    /**
     * The app key given at init, and the token the config server hands out with the config.
     */
    public static class AppInfo {
        public String appkey;
        public String token;

        public AppInfo(String appkey) {
            this.appkey = appkey;
        }

        public String getAppkey() {
            return appkey;
        }

        public String getToken() {
            return token;
        }
    }
}
