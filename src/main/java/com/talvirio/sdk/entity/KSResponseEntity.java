package com.talvirio.sdk.entity;

/**
 * The envelope of every SDK server answer: errNum 0 means success, and responseData holds the
 * payload.
 */
public class KSResponseEntity<T> extends KSBaseEntity {
    public int errNum = 0;
    public String message;
    public T responseData;

    public int getErrNum() {
        return errNum;
    }

    public void setErrNum(int errNum) {
        this.errNum = errNum;
    }

    public String getMessage() {
        return message;
    }

    public T getResponseData() {
        return responseData;
    }

    public void setResponseData(T responseData) {
        this.responseData = responseData;
    }
}
