package com.talvirio.sdk.entity;

/**
 * Coarse user features for targeting: when the app was installed and the user's time zone.
 */
public class SDKUserFeatureEntity extends KSBaseEntity {
    public long firstInstallTime;
    public String timeZone;
}
