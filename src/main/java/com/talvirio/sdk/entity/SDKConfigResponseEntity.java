package com.talvirio.sdk.entity;

import java.util.List;
import java.util.Map;

/**
 * The SDK config the config server answers at init: the app's placements with their ad units,
 * the remote-config overrides keyed by the app's placement id, the request token and the geo.
 */
public class SDKConfigResponseEntity extends KSBaseEntity {
    public String token;
    public String geo;
    public List<PlacementEntity> placements;
    public Map<String, RCConfigEntity> rcConfigs;
}
