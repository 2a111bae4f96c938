/*
 * Carries one goods id, SKU type, activity and GooglePay so that a detail query for that single
 * item can run once the billing client is connected; SkuDetailsCallback receives the result and
 * continues to the purchase.
 */
package com.ralrilor.app.googlepay;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import com.ralrilor.app.googlepay.listener.GoogleSkuType;

import java.util.ArrayList;

public class SkuQueryRunnable implements Runnable {
    public final String goodsId;
    public final int skuType;
    public final GooglePay googlePay;
    public final Activity activity;

    public SkuQueryRunnable(GooglePay googlePay, String goodsId, int skuType, Activity activity) {
        this.googlePay = googlePay;
        this.goodsId = goodsId;
        this.skuType = skuType;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Checks again and, if needed, starts a reconnect; when not connected it reports -6 and
        // skips the query.
        if (!googlePay.isConnected(true)) {
            if (GooglePay.getResultListener(googlePay) != null)
                GooglePay.getResultListener(googlePay).payResult(-6, null);
            return;
        }
        ArrayList<String> goodsIds = new ArrayList<>();
        goodsIds.add(goodsId);
        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        // Any type other than subscription is queried as in-app.
        if (skuType == GoogleSkuType.SKUTYPE_SUBS) {
            skuDetailsParamsBuilder.setSkusList(goodsIds).setType(BillingClient.SkuType.SUBS);
        } else {
            skuDetailsParamsBuilder.setSkusList(goodsIds).setType(BillingClient.SkuType.INAPP);
        }
        // Passing this lets the callback read the same type, activity and GooglePay.
        GooglePay.getBillingClient(googlePay).querySkuDetailsAsync(skuDetailsParamsBuilder.build(),
                new SkuDetailsCallback(this));
    }

}
