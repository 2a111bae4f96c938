// Stand-in for Google Play Billing Library 3.x (com.android.billingclient:billing), which is not
// served in a version with this API. Plain stand-in: it answers unpaid; only a test can make the
// account pay (see paid).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Connects at once and answers unpaid: a launched purchase flow ends with USER_CANCELED and no
 * purchase, nothing can be consumed, and sku details are made from the asked ids with a
 * placeholder price. Results arrive on the main thread, as from the real client.
 */
public class BillingClient {

    /**
     * False: the user leaves every purchase flow unpaid. Only tests set it (nothing in the app or
     * the stand-ins does): the flow then buys, the purchase is recorded with Google Play at
     * {@code <noxocean.server>/play/purchases} (where the pay server checks it), and it is owned
     * here until consumed.
     */
    public static volatile boolean paid;
    /** Purchases owned on this device, by purchase token. */
    public static final Map<String, Purchase> owned = new HashMap<>();

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    public final Context context;
    public final PurchasesUpdatedListener purchasesUpdatedListener;
    public final Handler main = new Handler(Looper.getMainLooper());
    public boolean ready;

    public BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        public final Context context;
        public PurchasesUpdatedListener listener;
        public boolean pendingPurchases;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null || listener == null || !pendingPurchases) {
                throw new IllegalArgumentException("context, listener and enablePendingPurchases are required");
            }
            return new BillingClient(context, listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        main.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        return ready ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            main.post(() -> listener.onSkuDetailsResponse(
                    result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku, params.getSkuType()));
        }
        main.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    /**
     * The flow "opens" and the user leaves it: the listener gets USER_CANCELED and no purchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        }
        if (!paid) {
            main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "user canceled"), null));
            return result(BillingResponseCode.OK, "");
        }
        new Thread(() -> {
            Purchase purchase = buy(params);
            List<Purchase> purchases = new ArrayList<>();
            if (purchase != null) {
                purchases.add(purchase);
            }
            main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(purchase != null
                    ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.ERROR, "purchase failed"),
                    purchase != null ? purchases : null));
        }).start();
        return result(BillingResponseCode.OK, "");
    }

    /** The paid flow: a purchase of the flow's sku, recorded with Google Play; null on failure. */
    Purchase buy(BillingFlowParams params) {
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
            byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
            String server = System.getProperty("noxocean.server", "http://localhost:18480").replaceAll("/+$", "");
            HttpURLConnection c = (HttpURLConnection) new URL(server + "/play/purchases").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body);
            }
            if (c.getResponseCode() != 200) {
                return null;
            }
            Purchase purchase = new Purchase(json.toString(), "");
            synchronized (owned) {
                owned.put(purchase.getPurchaseToken(), purchase);
            }
            return purchase;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /**
     * Consumes an owned purchase; a token not owned here fails with ITEM_NOT_OWNED.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        boolean consumed;
        synchronized (owned) {
            consumed = ready && owned.remove(params.getPurchaseToken()) != null;
        }
        int code = consumed ? BillingResponseCode.OK
                : ready ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.SERVICE_DISCONNECTED;
        main.post(() -> listener.onConsumeResponse(result(code, consumed ? "" : "item not owned"), params.getPurchaseToken()));
    }

    public static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }
}
