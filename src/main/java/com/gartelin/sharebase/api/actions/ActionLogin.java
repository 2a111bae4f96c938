/*
 * Login action contract: auth starts the login and reports the outcome through the given listener.
 */
package com.gartelin.sharebase.api.actions;

import com.gartelin.sharebase.IResultListener;
import com.gartelin.sharebase.api.IAction;

/**
 * description ： 类说明：定义登录接口协议。
 */
public interface ActionLogin extends IAction {

    void auth(IResultListener listener);

}
