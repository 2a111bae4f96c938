package com.talvirio.sdk.entity;

import java.util.List;

/**
 * DSP bidding config: the AppLovin (MAX) placements that take part in bidding, the MAX price the
 * DSP must beat (-1 when unknown) and how long the config stays valid.
 */
public class SDKBiddingConfigResponseEntity extends KSBaseEntity {
    public List<String> thirdPlacementIds;
    public float maxPrice = -1;
    public long expireSeconds;
}
