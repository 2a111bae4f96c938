// Stand-in for Google Play Billing Library 3.x (com.android.billingclient:billing), which is not
// served in a version with this API. Plain stand-in: no purchase is ever made.
package com.android.billingclient.api;

public class BillingResult {

    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
