package com.ralrilor.app.paylibrary.paysdk;

import androidx.annotation.IntDef;

/**
 * 支付方式, sent to the pay server as clientType
 */
@IntDef({PayMode.WECHAT_PAY, PayMode.GOOGLE_PAY, PayMode.ALI_PAY})
public @interface PayMode {

    /**
     * 微信
     */
    int WECHAT_PAY = 1;

    /**
     * google
     */
    int GOOGLE_PAY = 2;

    /**
     * 支付宝
     */
    int ALI_PAY = 4;
}
