// Stand-in for Google Play Billing Library 3.x (com.android.billingclient:billing), which is not
// served in a version with this API. Plain stand-in: no purchase is ever made.
package com.android.billingclient.api;

public class ConsumeParams {

    public String purchaseToken;
    public String developerPayload;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static class Builder {
        public final ConsumeParams params = new ConsumeParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public Builder setDeveloperPayload(String developerPayload) {
            params.developerPayload = developerPayload;
            return this;
        }

        public ConsumeParams build() {
            return params;
        }
    }
}
