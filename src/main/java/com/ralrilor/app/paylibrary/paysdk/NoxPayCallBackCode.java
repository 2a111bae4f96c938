/*
 * Integer codes reported to payment callbacks, bounded for lint by the IntDef. Successes are
 * positive (1, 2, 3, 6) and every failure or cancel is negative (-1 to -11). OPERATING_FREQUENCY
 * is -9 here but 3 in CreateOrderResultCode, so values from one set cannot be passed as the other.
 */
package com.ralrilor.app.paylibrary.paysdk;

import androidx.annotation.IntDef;

/**
 * 回调状态
 */

@IntDef({NoxPayCallBackCode.CONNECT_SUCCESS, NoxPayCallBackCode.QUERY_SUCCESS, NoxPayCallBackCode.TOKEN_PAST_DUE,
        NoxPayCallBackCode.QUERY_FAIL, NoxPayCallBackCode.BUY_SUCCESS, NoxPayCallBackCode.GOOGLE_CONSUME_SUCCESS,
        NoxPayCallBackCode.SERVICE_CREATE_ORDER_FAIL, NoxPayCallBackCode.DEVICE_NOT_SUPPORTED,
        NoxPayCallBackCode.CONNECT_FAIL, NoxPayCallBackCode.CHECKUP_FAIL, NoxPayCallBackCode.CHECKUP_TOKEN_PAST_DUE,
        NoxPayCallBackCode.OPERATING_FREQUENCY, NoxPayCallBackCode.NET_ERROR, NoxPayCallBackCode.BUY_FAIL, NoxPayCallBackCode.CANCEL_PAY})
public @interface NoxPayCallBackCode {

    /**
     * 取消支付
     */
    int CANCEL_PAY = -10;

    // Lowest code in the set; it has no comment of its own but is listed in the IntDef, so lint
    // accepts it.
    int NET_ERROR = -11;

    /**
     * 网络连接成功
     */
    int CONNECT_SUCCESS = 6;
    /**
     * 查询成功
     */
    int QUERY_SUCCESS = 1;

    /**
     * 购买失败
     */
    int BUY_FAIL = -2;


    /**
     * 购买成功
     */
    int BUY_SUCCESS = 2;


    /**
     * google 商品消耗成功
     */
    int GOOGLE_CONSUME_SUCCESS = 3;

    /**
     * token失效
     */
    int TOKEN_PAST_DUE = -3;

    /**
     * 查询失败
     */
    int QUERY_FAIL = -1;

    /**
     * 服务端创建订单失败
     */
    int SERVICE_CREATE_ORDER_FAIL = -4;

    /**
     * 该设备不支持 Google Play Billing 服务，请更换设备或者重启设备检测权限
     */
    int DEVICE_NOT_SUPPORTED = -5;

    /**
     * 网络连接失败
     */
    int CONNECT_FAIL = -6;

    /**
     * 购买成功后的一系列校验都失败
     */
    int CHECKUP_FAIL = -7;

    /**
     * 校验token过期
     */
    int CHECKUP_TOKEN_PAST_DUE = -8;


    /**
     * 操作过于频繁
     */
    int OPERATING_FREQUENCY = -9;
}
