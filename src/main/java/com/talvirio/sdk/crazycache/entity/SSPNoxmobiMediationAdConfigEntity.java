package com.talvirio.sdk.crazycache.entity;

import com.talvirio.sdk.entity.KSBaseEntity;

/**
 * Config of a placement served by the Noxmobi mediation itself: the strategy version and the
 * AdMob/Google strategy reported with show events.
 */
public class SSPNoxmobiMediationAdConfigEntity extends KSBaseEntity {
    public String version;
    public int admobGoogleStrategy = 0;
}
