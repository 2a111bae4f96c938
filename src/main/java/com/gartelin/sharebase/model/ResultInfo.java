package com.gartelin.sharebase.model;

/**
 * Outcome of a login or share handed to IResultListener. Codes: 16777216 success,
 * 33554432 cancelled, 67108864 platform not installed, 134217728 share build failed,
 * 536870912 failed (or the platform's own error code).
 */
public class ResultInfo<T> {

    public int code;
    public String msg;
    /**
     * Credential for the sign-in server: the Google ID token, the Facebook access token or the QQ
     * JSON {"accessToken","openid"}.
     */
    public String token;
    /**
     * The platform's own result object (GoogleSignInAccount, LoginResult, QQToken).
     */
    public T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setData(T data) {
        this.data = data;
    }
}
