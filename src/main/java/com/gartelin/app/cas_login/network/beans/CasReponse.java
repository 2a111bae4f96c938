package com.gartelin.app.cas_login.network.beans;

/**
 * Reply envelope of the CAS server: code 0 is success, 10402 an expired access token (refresh
 * and retry), 10404 an unknown token (signed out); data holds the payload.
 */
public class CasReponse<T> {

    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
