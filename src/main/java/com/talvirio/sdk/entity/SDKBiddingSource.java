/*
 * Records one ad unit's source type, identifier and cpm. All three fields start as null, and
 * nothing here checks type against the two constants below.
 */
package com.talvirio.sdk.entity;

public class SDKBiddingSource {

    public Integer type;
    public String adUnitId;
    public Float cpm;

    public static final int TYPE_BIDDING = 1;
    public static final int TYPE_WATERFALL = 2;

    public String getAdUnitId() {
        return adUnitId;
    }

    public Float getCpm() {
        return cpm;
    }

    public Integer getType() {
        return type;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setCpm(Float cpm) {
        this.cpm = cpm;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
