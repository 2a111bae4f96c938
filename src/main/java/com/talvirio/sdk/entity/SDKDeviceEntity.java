package com.talvirio.sdk.entity;

/**
 * The device, as sent with every SDK request.
 */
public class SDKDeviceEntity extends KSBaseEntity {
    public String os = "android";
    public String osv;
    public String make;
    public String model;
    public String language;
}
