// Stand-in for Google Play Billing Library 3.x (com.android.billingclient:billing), which is not
// served in a version with this API. Plain stand-in: purchases are made only by a payer that a
// test hands in (BillingClient.payer).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase read from its JSON (productId, orderId, purchaseToken, developerPayload). Only a
 * payer that a test hands in to BillingClient creates one.
 */
public class Purchase {

    public final String originalJson;
    public final String signature;
    public final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String getSku() {
        return json.optString("productId", null);
    }

    public String getOrderId() {
        return json.optString("orderId", null);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken", null);
    }

    public String getDeveloperPayload() {
        return json.optString("developerPayload", "");
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
