/*
 * Registers Google as an IPlatform under the name GOOGLE and reads its settings from
 * PlatformConfigM by that name. It reports the platform as installed only when Google Play
 * services answers SUCCESS for the app context, so a missing, outdated or disabled install counts
 * as not installed.
 */
package com.gartelin.google;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.ralrilor.app.annotation.ActionTag;
import com.gartelin.sharebase.EasyShare;
import com.gartelin.sharebase.PlatformConfigM;
import com.gartelin.sharebase.api.IPlatform;
import com.gartelin.sharebase.model.PlatformConfig;

@ActionTag(serviceClass = IPlatform.class)
public class GooglePlatform implements IPlatform {
    public static final String NAME = "GOOGLE";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public PlatformConfig getConfig() {
        return PlatformConfigM.getConfig(getName());
    }

    @Override
    public boolean isInstalled() {
        return GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(EasyShare.getContext()) ==
                ConnectionResult.SUCCESS;
    }
}
