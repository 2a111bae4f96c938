// Stand-in for the ironSource mediation SDK, demand-only API (com.ironsource.mediationsdk): the SDK version.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    public static String getSDKVersion() {
        return "7.0.4";
    }
}
