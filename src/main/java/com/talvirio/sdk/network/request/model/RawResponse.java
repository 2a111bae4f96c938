package com.talvirio.sdk.network.request.model;

/**
 * The HTTP answer body before it is parsed into T.
 */
public class RawResponse<T> {
    public String body;

    public RawResponse(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
