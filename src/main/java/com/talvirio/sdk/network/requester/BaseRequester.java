/*
 * Runs a request in three steps. sendRequest serialises the body on the calling thread. execute
 * performs a blocking POST on TaskExecutor's pool. The result is then posted to the main looper,
 * where errNum picks onSuccess or onFailure. execute maps I/O failures, non-200 statuses and
 * unparsable bodies to a NetworkResponse, so the callback side only checks errNum.
 */
package com.talvirio.sdk.network.requester;

import android.os.Handler;
import android.os.Looper;

import com.talvirio.sdk.common.context.BaseContext;
import com.talvirio.sdk.entity.KSResponseEntity;
import com.talvirio.sdk.log.Logger;
import com.talvirio.sdk.network.callback.RequestCallback;
import com.talvirio.sdk.network.request.BaseRequest;
import com.talvirio.sdk.network.request.model.RawResponse;
import com.talvirio.sdk.network.request.model.RequestWrapper;
import com.talvirio.sdk.network.response.NetworkResponse;
import com.talvirio.sdk.network.util.TaskExecutor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends requests of one context: the body is built on the caller's thread, the HTTP POST runs on
 * TaskExecutor, and the callback runs on the main thread.
 */
public class BaseRequester<C extends BaseContext> {
    public C context;

    public BaseRequester(C context) {
        this.context = context;
    }

    public <Req, Resp> void sendRequest(final BaseRequest<Req, Resp> request, Req data, final RequestCallback<Resp> callback) {
        // Serialisation happens here, before any thread hop, so the data is read on the caller's
        // thread.
        final String body = request.buildRequestBody(new RequestWrapper<>(data));
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final NetworkResponse<Resp> response = execute(request, body);
                // The result always reaches the callback on the main thread, through a Handler on
                // the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback still sends the request; only the result is dropped.
                        if (callback == null) {
                            return;
                        }
                        // Only errNum 0 counts as success. An HTTP 200 whose envelope has a
                        // non-zero errNum still goes to onFailure.
                        if (response.getErrNum() == 0) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure(response);
                        }
                    }
                });
            }
        });
    }

    /**
     * This call blocks until an answer arrives or a timeout fires, so it must run off the main
     * thread, where Android forbids network I/O.
     */
    public final <Req, Resp> NetworkResponse<Resp> execute(BaseRequest<Req, Resp> request, String body) {
        if (request.url == null) {
            return new NetworkResponse<>(-1, "no url", null);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            // The timeouts come from request.options: 10 s to connect and 15 s to read by default.
            connection.setConnectTimeout(request.options.connectTimeoutMs);
            connection.setReadTimeout(request.options.readTimeoutMs);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                // The body is encoded as UTF-8 to match the charset in the Content-Type header.
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Any status other than 200, including other 2xx codes, becomes the errNum. For
            // example, status 500 gives errNum 500 and "http 500".
            if (code != HttpURLConnection.HTTP_OK) {
                return new NetworkResponse<>(code, "http " + code, null);
            }
            String answer;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // The answer is read in 4 KB chunks until read returns -1 at end of stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                // The answer is decoded as UTF-8 whatever charset the server declares.
                answer = bytes.toString("UTF-8");
            }
            KSResponseEntity<Resp> parsed = request.parseResponse(new RawResponse<Resp>(answer));
            if (parsed == null) {
                return new NetworkResponse<>(-1, "parse error", null);
            }
            // The server's own errNum passes through. For example, {"errNum":3,"message":"x"}
            // reaches onFailure with 3 and "x".
            return new NetworkResponse<>(parsed.getErrNum(), parsed.getMessage(), parsed.getResponseData());
        } catch (IOException e) {
            Logger.log("request " + request.url + " failed:" + e);
            return new NetworkResponse<>(-1, e.toString(), null);
        } finally {
            // disconnect runs on every path through the try, including the early returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
