package com.talvirio.sdk.network.response;

/**
 * errNum 0 with the parsed data on success; otherwise the server's errNum, or the HTTP status, or
 * -1 for a transport error, with a message.
 */
public class NetworkResponse<T> {
    public int errNum;
    public String message;
    public T data;

    public NetworkResponse(int errNum, String message, T data) {
        this.errNum = errNum;
        this.message = message;
        this.data = data;
    }

    public int getErrNum() {
        return errNum;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
