package com.talvirio.sdk.network.request.model;

/**
 * The entity a request sends as its body.
 */
public class RequestWrapper<T> {
    public T data;

    public RequestWrapper(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
