/*
 * Holds the connect and read timeouts that BaseRequester applies to each HttpURLConnection.
 */
package com.talvirio.sdk.network.util;

/**
 * Timeouts of an SDK server request, in milliseconds.
 */
public class RequestOptions {
    public int connectTimeoutMs;
    public int readTimeoutMs;

    public RequestOptions(int connectTimeoutMs, int readTimeoutMs) {
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
    }

    public static RequestOptions getDefault() {
        // Each call returns a new instance, so changing one request's options never changes
        // another's.
        return new RequestOptions(10_000, 15_000);
    }
}
