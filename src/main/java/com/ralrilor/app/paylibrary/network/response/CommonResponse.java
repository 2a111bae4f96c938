package com.ralrilor.app.paylibrary.network.response;

/**
 * The pay server's reply: code 0 is success, data the payload.
 */
public class CommonResponse<T> {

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
