/*
 * Holds the bidding configuration for one placement. At construction it splits two
 * semicolon-separated strings into separate fields: the Criteo string into an app id and an ad
 * unit id, and the Nox string into an enable flag, an app id and a source id. The raw strings are
 * kept as given. The split fields stay null when a string is empty, has no semicolon, or yields
 * fewer than two parts. The raw-string setters only store the new value and do not split it again,
 * so the derived fields keep the values parsed in the constructor.
 */
package com.talvirio.sdk.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class RCConfigEntity implements Serializable {

    public String placementId;
    public String adSource;
    public String sourceId;
    public String appId;
    public String mopubPreBid;
    public String criteoPreBidParmas;
    public String criteoPreBidAppId;
    public String criteoPreBidAdUnitId;

    public String noxPreBidParams;
    public String noxPreBidMoPubAppId;
    public String noxPreBidMoPubSourceId;

    public boolean noxPreBidEnable = false;

    /**
     * appId is the third parameter and sourceId the fourth, the reverse of the field order above.
     */
    public RCConfigEntity(String placementId, String adSource, String appId, String sourceId, String mopubPreBid, String criteoPreBidParmas, String noxPreBidParams) {
        this.placementId = placementId;
        this.adSource = adSource;
        this.sourceId = sourceId;
        this.appId = appId;
        this.mopubPreBid = mopubPreBid;
        this.criteoPreBidParmas = criteoPreBidParmas;
        this.noxPreBidParams = noxPreBidParams;
        splitCriteoParams(criteoPreBidParmas);
        splitNoxBiddingParams(noxPreBidParams);

    }

    /**
     * @desc:appId;adUnitId
     * @param configValues
     */
    private void splitCriteoParams(String configValues) {
        try {
            // A string without a semicolon, such as "abc", leaves both Criteo fields null.
            if (!TextUtils.isEmpty(configValues) && configValues.contains(";")) {
                // split drops trailing empty parts, so "app1;" gives a single part and sets
                // nothing. "app1;unit9;x" sets app1 and unit9 and ignores x.
                String[] values = configValues.split(";");
                if (values.length > 1) {
                    this.criteoPreBidAppId = values[0];
                    this.criteoPreBidAdUnitId = values[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @desc:open;appId;sourceId
     * @param configValues
     */
    private void splitNoxBiddingParams(String configValues){
        try {
            if (!TextUtils.isEmpty(configValues) && configValues.contains(";")) {
                String[] values = configValues.split(";");
                if (values.length > 1) {

                    // The match is exact and case-sensitive, so only "true" enables; "TRUE" or "1"
                    // gives false.
                    this.noxPreBidEnable = "true".equals(values[0])?true:false;
                    this.noxPreBidMoPubAppId = values[1];
                    // With "true;a" the source id is null, so isNoxPreBidEnable still returns
                    // false even though the flag is true.
                    this.noxPreBidMoPubSourceId = values.length > 2 ? values[2] : null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCriteoPreBidAdUnitId() {
        return criteoPreBidAdUnitId;
    }

    public void setCriteoPreBidAdUnitId(String criteoPreBidAdUnitId) {
        this.criteoPreBidAdUnitId = criteoPreBidAdUnitId;
    }

    public String getCriteoPreBidAppId() {
        return criteoPreBidAppId;
    }

    public void setCriteoPreBidAppId(String criteoPreBidAppId) {
        this.criteoPreBidAppId = criteoPreBidAppId;
    }

    public String getCriteoPreBidParmas() {
        return criteoPreBidParmas;
    }

    public void setCriteoPreBidParmas(String criteoPreBidParmas) {
        this.criteoPreBidParmas = criteoPreBidParmas;
    }

    public String getMopubPreBid() {
        return mopubPreBid;
    }

    public void setMopubPreBid(String mopubPreBid) {
        this.mopubPreBid = mopubPreBid;
    }

    public String getNoxPreBidMoPubAppId() {
        return noxPreBidMoPubAppId;
    }

    public void setNoxPreBidMoPubAppId(String noxPreBidMoPubAppId) {
        this.noxPreBidMoPubAppId = noxPreBidMoPubAppId;
    }

    public String getNoxPreBidMoPubSourceId() {
        return noxPreBidMoPubSourceId;
    }

    public void setNoxPreBidMoPubSourceId(String noxPreBidMoPubSourceId) {
        this.noxPreBidMoPubSourceId = noxPreBidMoPubSourceId;
    }

    public String getNoxPreBidParams() {
        return noxPreBidParams;
    }

    public void setNoxPreBidParams(String noxPreBidParams) {
        this.noxPreBidParams = noxPreBidParams;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Returns true only when the flag is true and both the app id and the source id are non-empty.
     * For "true;a;s" all three conditions hold.
     */
    public boolean isNoxPreBidEnable() {
        return noxPreBidEnable && !TextUtils.isEmpty(noxPreBidMoPubAppId)&&!TextUtils.isEmpty(noxPreBidMoPubSourceId);
    }

    /**
     * Sets only the raw flag; isNoxPreBidEnable also requires the two ids.
     */
    public void setNoxPreBidEnable(boolean noxPreBidEnable) {
        this.noxPreBidEnable = noxPreBidEnable;
    }
}
