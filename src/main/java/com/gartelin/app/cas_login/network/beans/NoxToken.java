package com.gartelin.app.cas_login.network.beans;

/**
 * Token pair the CAS server issues on /login/third and /oauth/token (a bare JSON object, not a
 * CasReponse); expires_in is in seconds.
 */
public class NoxToken {

    public String access_token;
    public String refresh_token;
    public long expires_in;
    public String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getOpenid() {
        return openid;
    }
}
