package com.talvirio.sdk.entity;

/**
 * The app that shows the ads, as sent with every SDK request.
 */
public class SDKAppEntity extends KSBaseEntity {
    public String packageName;
    public String versionName;
    public long versionCode;
}
