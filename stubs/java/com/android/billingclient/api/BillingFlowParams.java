// Stand-in for Google Play Billing Library 3.x (com.android.billingclient:billing), which is not
// served in a version with this API. Plain stand-in: no purchase is ever made.
package com.android.billingclient.api;

public class BillingFlowParams {

    public SkuDetails skuDetails;
    public String oldSku;
    public int replaceSkusProrationMode;
    public String developerId;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public Builder setOldSku(String oldSku) {
            params.oldSku = oldSku;
            return this;
        }

        public Builder setReplaceSkusProrationMode(int mode) {
            params.replaceSkusProrationMode = mode;
            return this;
        }

        public Builder setDeveloperId(String developerId) {
            params.developerId = developerId;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
