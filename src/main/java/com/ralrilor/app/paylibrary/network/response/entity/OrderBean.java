package com.ralrilor.app.paylibrary.network.response.entity;

/**
 * An order saved by /vip/order/save.
 */
public class OrderBean {

    public String orderNum;

    public String getOrderNum() {
        return orderNum;
    }
}
