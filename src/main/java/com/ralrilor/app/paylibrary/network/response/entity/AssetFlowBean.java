package com.ralrilor.app.paylibrary.network.response.entity;

/**
 * One order of the user, as listed by /vip/order/list.
 */
public class AssetFlowBean {

    public String orderNum;
    public int vipType;
    /**
     * Pay mode of the order (see PayMode).
     */
    public int clientType;
    public int orderStatus;
    public long amount;
    public String currencyType;
    /**
     * Epoch milliseconds.
     */
    public long createTime;

    public String getOrderNum() {
        return orderNum;
    }

    public int getVipType() {
        return vipType;
    }

    public int getClientType() {
        return clientType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getAmount() {
        return amount;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public long getCreateTime() {
        return createTime;
    }
}
