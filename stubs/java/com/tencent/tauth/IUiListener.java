// Stand-in for the QQ (Tencent Connect) SDK's com.tencent.tauth.IUiListener: receives the outcome of a QQ login.
package com.tencent.tauth;

public interface IUiListener {

    /**
     * o is the login reply, a JSONObject with openid, access_token and expires_in.
     */
    void onComplete(Object o);

    void onError(UiError uiError);

    void onCancel();
}
