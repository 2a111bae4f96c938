package com.talvirio.sdk.crazycache.entity;

import com.talvirio.sdk.entity.KSBaseEntity;

/**
 * Config of a placement served by a third-party network: the network name (e.g. "AdMob") whose
 * ad unit the placement loads.
 */
public class SSPThirdMediationAdConfigEntity extends KSBaseEntity {
    public String mediation;
}
