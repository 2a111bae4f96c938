package com.ralrilor.app.noxocean.host;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import standin.PlayStandIn;

/**
 * Tests only: a user who pays the billing stand-in's purchase flow. The purchase of the flow's sku
 * is recorded with Google Play's stand-in (PlayStandIn), where the pay server checks it. Handed in
 * with {@link #payFlows()}, taken back with {@link #leaveFlowsUnpaid()}.
 */
public final class PlayPayer implements BillingClient.Payer {
    public static void payFlows() {
        BillingClient.payer = new PlayPayer();
    }

    public static void leaveFlowsUnpaid() {
        BillingClient.payer = null;
    }

    @Override
    public Purchase pay(Context context, BillingFlowParams params) {
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA." + UUID.randomUUID());
            json.put("packageName", context.getPackageName());
            json.put("productId", params.skuDetails.getSku());
            json.put("type", params.skuDetails.getType());
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", UUID.randomUUID().toString());
            json.put("obfuscatedAccountId", params.developerId);
            PlayStandIn.record(json.toString());
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            return null;
        }
    }
}
