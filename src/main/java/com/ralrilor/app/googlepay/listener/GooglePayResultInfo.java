/*
 * Holds one purchase's details in public fields, which the constructors fill once. price has no
 * getter, and developerPayload stays null unless the seven-argument constructor is used.
 */
package com.ralrilor.app.googlepay.listener;

/**
 * A finished Google purchase, handed on for consumption and the server check.
 */
public class GooglePayResultInfo {

    public int skuType;
    public String orderNum;
    public String purchaseData;
    public String price;
    public String transactionId;
    public String purchaseToken;
    public String developerPayload;

    public GooglePayResultInfo(int skuType, String orderNum, String purchaseData, String price,
                               String transactionId, String purchaseToken) {
        this.skuType = skuType;
        this.orderNum = orderNum;
        this.purchaseData = purchaseData;
        this.price = price;
        this.transactionId = transactionId;
        this.purchaseToken = purchaseToken;
    }

    public GooglePayResultInfo(int skuType, String orderNum, String purchaseData, String price,
                               String transactionId, String purchaseToken, String developerPayload) {
        // Delegates so the six shared fields are set in one place, then adds the payload.
        this(skuType, orderNum, purchaseData, price, transactionId, purchaseToken);
        this.developerPayload = developerPayload;
    }

    public int getSkuType() {
        return skuType;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
