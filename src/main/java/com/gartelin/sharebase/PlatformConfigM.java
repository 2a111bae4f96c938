/*
 * Loads each platform's configuration from a string resource named platform_config_ plus the
 * lowercased platform name. It parses that JSON with Gson and caches each PlatformConfig in a
 * static map. A missing or empty resource gives null and is not cached, so it is looked up again
 * on every call.
 */
package com.gartelin.sharebase;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.gartelin.sharebase.model.PlatformConfig;

import java.util.HashMap;

public class PlatformConfigM {

    public static HashMap<String, PlatformConfig> configCache = new HashMap<>();

    /**
     * 从 string 资源 platform_config_&lt;平台名&gt; 读取配置 JSON，没有时返回 null
     */
    public static String loadConfigString(String platformName) {
        // getIdentifier returns 0 when no resource with that name exists.
        int key = EasyShare.getContext().getResources().getIdentifier("platform_config_" + platformName, "string", EasyShare.getContext().getPackageName());
        if (key != 0) {
            // 能寻址到
            return EasyShare.getContext().getString(key);
        }
        return null;
    }

    public static PlatformConfig getConfig(String platformName) {
        // Lowercasing makes "QQ" read platform_config_qq and share its cache entry.
        if (platformName != null) platformName = platformName.toLowerCase();

        PlatformConfig config = configCache.get(platformName);
        if (config == null) {
            // 内存没有，读取资源
            String content = loadConfigString(platformName);
            if (!TextUtils.isEmpty(content)) {
                config = new Gson().fromJson(content, PlatformConfig.class);
                if (config != null) {
                    configCache.put(platformName, config);
                }
            }
        }

        return config;
    }

}
