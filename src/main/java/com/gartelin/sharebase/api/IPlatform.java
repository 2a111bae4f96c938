package com.gartelin.sharebase.api;

import com.gartelin.sharebase.model.PlatformConfig;

/**
 * description ： 类说明：对应 {@link #getName()} 参见 ： {@link ITypeName}
 */
public interface IPlatform extends ITypeName {

    /**
     * QQPlatform reads this through PlatformConfigM, which gives null when no config resource
     * exists.
     */
    PlatformConfig getConfig();

    boolean isInstalled();

}
