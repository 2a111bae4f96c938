package com.ralrilor.app.googlepay.listener;

/**
 * Kind of a Google product.
 */
public class GoogleSkuType {

    /**
     * 内购
     */
    public static final int SKUTYPE_INAPP = 1;

    /**
     * 订阅
     */
    public static final int SKUTYPE_SUBS = 2;
}
