package com.ralrilor.app.noxocean.Common.network.beans;

/**
 * Reply of a purchase or an invitation reward: the product the user now owns.
 */
public class ProductBean {
    public ProductInfo productInfo;

    public ProductInfo getProductInfo() {
        return productInfo;
    }
}
