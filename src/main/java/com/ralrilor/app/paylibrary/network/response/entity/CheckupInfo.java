/*
 * Plain data holder for a purchase to be verified. It holds a service order number plus either the
 * store's purchase data and transaction id, or a pay mode, with a membership type checked against
 * VipType by lint. Callers pick the constructor that matches the fields they have and fill the
 * rest through public fields or setters; no value is validated.
 */
package com.ralrilor.app.paylibrary.network.response.entity;

import com.ralrilor.app.paylibrary.paysdk.VipType;

public class CheckupInfo {

    public String serviceOrderNum;

    public String purchaseData;

    public String transactionId;


    @VipType
    public int vipType;

    public int payMode;

    public int getPayMode() {
        return payMode;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getServiceOrderNum() {
        return serviceOrderNum;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getVipType() {
        return vipType;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public void setServiceOrderNum(String serviceOrderNum) {
        this.serviceOrderNum = serviceOrderNum;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setVipType(@VipType int vipType) {
        this.vipType = vipType;
    }

    public CheckupInfo(String serviceOrderNum, String purchaseData, String transactionId) {
        this.serviceOrderNum = serviceOrderNum;
        this.purchaseData = purchaseData;
        this.transactionId = transactionId;
    }

    /**
     * Fields not passed here stay null (purchaseData, transactionId) or 0 (vipType), and 0 equals
     * VipType.INAPP_PAY unless set later.
     */
    public CheckupInfo(String serviceOrderNum, int payMode) {
        this.serviceOrderNum = serviceOrderNum;
        this.payMode = payMode;
    }

    public CheckupInfo() {
    }
}
