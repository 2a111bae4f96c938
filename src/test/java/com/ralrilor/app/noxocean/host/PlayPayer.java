package com.ralrilor.app.noxocean.host;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Tests only: a user who pays the billing stand-in's purchase flow. The purchase of the flow's sku
 * is recorded with Google Play's stand-in at {@code <noxocean.server>/play/purchases}, where the pay
 * server checks it. Handed in with {@link #payFlows()}, taken back with {@link #leaveFlowsUnpaid()}.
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
            String server = System.getProperty("noxocean.server").replaceAll("/+$", "");
            HttpURLConnection c = (HttpURLConnection) new URL(server + "/play/purchases").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
            return c.getResponseCode() == 200 ? new Purchase(json.toString(), "") : null;
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
