package com.ralrilor.app.paylibrary.paysdk;

import androidx.annotation.IntDef;

/**
 * 创建订单返回码
 */
@IntDef({CreateOrderResultCode.CREATE_ORDER_SUCCESS, CreateOrderResultCode.CREATE_ORDER_FAIL,
        CreateOrderResultCode.TOKEN_INVALID, CreateOrderResultCode.OPERATING_FREQUENCY})
public @interface CreateOrderResultCode {

    /**
     * 上报成功
     */
    int CREATE_ORDER_SUCCESS = 1;
    /**
     * 上报失败
     */
    int CREATE_ORDER_FAIL = 2;
    /**
     * 操作过于频繁
     */
    int OPERATING_FREQUENCY = 3;


    /**
     * token失效
     */
    int TOKEN_INVALID = 10042;
}
