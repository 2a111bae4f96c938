/*
 * Finishes the detail lookup started by SkuQueryRunnable. On an OK, non-empty result it launches a
 * subscription or in-app purchase for the first SkuDetails, using the runnable's GooglePay and
 * activity; otherwise it reports -1 to the GooglePay listener if one is set.
 */
package com.ralrilor.app.googlepay;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ralrilor.app.googlepay.listener.GoogleSkuType;

import java.util.List;

public class SkuDetailsCallback implements SkuDetailsResponseListener {

    /**
     * Supplies the skuType, googlePay and activity used to launch the purchase.
     */
    public final SkuQueryRunnable queryRunnable;

    public SkuDetailsCallback(SkuQueryRunnable queryRunnable) {
        this.queryRunnable = queryRunnable;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        // Only the first entry is used, since the runnable queries a single goods id.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && list.size() > 0) {
            if (queryRunnable.skuType == GoogleSkuType.SKUTYPE_SUBS) {
                queryRunnable.googlePay.purchaseSubs(queryRunnable.activity, list.get(0));
            } else {
                queryRunnable.googlePay.purchaseInApp(queryRunnable.activity, list.get(0));
            }
        } else {
            String failCode = "failCode===>" + billingResult.getResponseCode();
            String failMsg = "failMsg===>" + billingResult.getDebugMessage();
            if (GooglePay.getResultListener(queryRunnable.googlePay) != null)
                GooglePay.getResultListener(queryRunnable.googlePay).payResult(-1, null);
        }
    }
}
