// Stand-in for Google Play Billing Library 3.x (com.android.billingclient:billing), which is not
// served in a version with this API. Plain stand-in: no purchase is ever made.
package com.android.billingclient.api;

/**
 * Details of an asked sku. Without the Play store there is no real price: the price is a plain
 * placeholder.
 */
public class SkuDetails {

    public static final String PLACEHOLDER_CURRENCY = "USD";
    public static final long PLACEHOLDER_PRICE_MICROS = 990000L;

    public final String sku;
    public final String type;

    public SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return sku;
    }

    public String getPrice() {
        return PLACEHOLDER_CURRENCY + " " + PLACEHOLDER_PRICE_MICROS / 1000000.0;
    }

    public long getPriceAmountMicros() {
        return PLACEHOLDER_PRICE_MICROS;
    }

    public String getPriceCurrencyCode() {
        return PLACEHOLDER_CURRENCY;
    }
}
