// Stand-in for Google Play Billing Library 3.x (com.android.billingclient:billing), which is not
// served in a version with this API. Plain stand-in: it answers unpaid; only a test can hand in a
// payer (see payer).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Connects at once and answers unpaid: a launched purchase flow ends with USER_CANCELED and no
 * purchase, nothing can be consumed, and sku details are made from the asked ids with a
 * placeholder price. Results arrive on the main thread, as from the real client.
 */
public class BillingClient {

    /** Who pays a launched purchase flow; the purchase it makes, or null when it fails. */
    public interface Payer {
        Purchase pay(Context context, BillingFlowParams params);
    }

    /**
     * Null: the user leaves every purchase flow unpaid. Nothing in the app or the stand-ins sets
     * it; only tests hand in a payer.
     */
    public static volatile Payer payer;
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
        Payer payer = BillingClient.payer;
        if (payer == null) {
            main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "user canceled"), null));
            return result(BillingResponseCode.OK, "");
        }
        new Thread(() -> {
            Purchase purchase = payer.pay(context, params);
            List<Purchase> purchases = new ArrayList<>();
            if (purchase != null) {
                purchases.add(purchase);
                synchronized (owned) {
                    owned.put(purchase.getPurchaseToken(), purchase);
                }
            }
            main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(purchase != null
                    ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.ERROR, "purchase failed"),
                    purchase != null ? purchases : null));
        }).start();
        return result(BillingResponseCode.OK, "");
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
