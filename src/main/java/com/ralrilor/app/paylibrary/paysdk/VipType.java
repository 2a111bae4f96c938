package com.ralrilor.app.paylibrary.paysdk;

import androidx.annotation.IntDef;

/**
 * 会员类型
 * 0 ： 内购商品
 */
@IntDef({VipType.INAPP_PAY, VipType.WX_ONE_MONTHS, VipType.WX_THREE_MONTHS, VipType.WX_ONE_YEARS,
        VipType.GOOGLE_CONSECUTIVE_MONTHLY, VipType.GOOGLE_CONSECUTIVE_YEAR, VipType.WX_DISCOUNT,
        VipType.GOOGLE_DISCOUNT, VipType.WX_HALF_YEAR, VipType.GOOGLE_CONSECUTIVE_HALF_YEAR})
public @interface VipType {

    /**
     * google内购商品类型
     */
    int INAPP_PAY = 0;


    /**
     * 微信一个月
     */
    int WX_ONE_MONTHS = 1;


    /**
     * 微信三个月
     */
    int WX_THREE_MONTHS = 2;

    /**
     * 微信一年
     */
    int WX_ONE_YEARS = 3;

    /**
     * google 连续包月
     */
    int GOOGLE_CONSECUTIVE_MONTHLY = 4;

    /**
     * google 连续包年
     */
    int GOOGLE_CONSECUTIVE_YEAR = 5;

    /**
     *  微信 DISCOUNT
     */
    int WX_DISCOUNT = 7;

    /**
     *  GOOGLE DISCOUNT
     */
    int GOOGLE_DISCOUNT = 8;

    /**
     *  微信半年
     */
    int WX_HALF_YEAR = 9;

    /**
     * google 连续半年
     */
    int GOOGLE_CONSECUTIVE_HALF_YEAR = 10;


}
