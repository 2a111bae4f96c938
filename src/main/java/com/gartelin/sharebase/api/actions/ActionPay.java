package com.gartelin.sharebase.api.actions;

import com.gartelin.sharebase.api.IAction;

/**
 * 类说明：定义支付接口协议。
 */
public interface ActionPay extends IAction {

}
