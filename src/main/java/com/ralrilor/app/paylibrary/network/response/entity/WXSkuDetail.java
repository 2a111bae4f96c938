/*
 * Describes one purchasable product returned by the discount and product-info queries in
 * OrderService: id, product code, membership type, client type and amount, as public mutable
 * fields with matching getters and setters.
 */
package com.ralrilor.app.paylibrary.network.response.entity;

public class WXSkuDetail {

    public String id;
    public String productCode;
    /**
     * Plain int, not checked against VipType.
     */
    public int vipType;
    public int clientType;
    public long amount;

    public long getAmount() {
        return amount;
    }

    public int getClientType() {
        return clientType;
    }

    public String getId() {
        return id;
    }

    public String getProductCode() {
        return productCode;
    }

    public int getVipType() {
        return vipType;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }
}
