// Stand-in for the QQ (Tencent Connect) SDK's com.tencent.connect.auth.QQToken: the session of the signed-in QQ account.
package com.tencent.connect.auth;

public class QQToken {

    public String accessToken;
    public String openId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }
}
