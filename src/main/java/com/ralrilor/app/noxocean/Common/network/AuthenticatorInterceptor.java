/*
 * Retries a request once with a refreshed token when a 200 response's body carries code 10402. The
 * body is read into a string, the response is rebuilt around that string, and the string is parsed
 * as Ret. For any other code, or when no token comes back, the rebuilt response is returned.
 */
package com.ralrilor.app.noxocean.Common.network;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.ralrilor.app.noxocean.Common.network.beans.Ret;
import com.gartelin.app.cas_login.CasClientSdk;
import com.gartelin.app.cas_login.network.beans.NoxToken;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 处理认证问题
 * 服务端返回码 10402:业务令牌过期（刷新令牌后重新请求）
 */


public class AuthenticatorInterceptor  implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        Response r = chain.proceed(builder.build());
        if (r.code() == 200) {
            String body = r.body().string();

            // The response body can only be read once: create a new response from the body string.
            MediaType mediaType = r.body() != null && r.body().contentType() != null ?
                    r.body().contentType() : MediaType.parse("application/json;charset=utf-8");
            r = r.newBuilder().body(ResponseBody.create(mediaType, body))
                    .build();

            Ret ret = GsonUtils.fromJson(body, Ret.class);
            if (ret != null && ret.getC() == 10402) {
                // The lock serialises refreshes, and refresh happens only when the request still
                // carries the current token's JSON. A request that waited while another thread
                // refreshed sees a different token, gets no NoxToken and returns its 10402
                // response.
                synchronized (this) {
                    NoxToken nt = null;
                    if (TextUtils.equals(request.header(NetBase.KEY_ATVO),
                            GsonUtils.toJson(TokenUtil.getAtvo()))) {
                        nt = CasClientSdk.refreshToken();
                    }
                    if (nt != null) {
                        TokenUtil.update(nt);
                        Request.Builder nb = chain.request().newBuilder();
                        nb.header(NetBase.KEY_ATVO, GsonUtils.toJson(TokenUtil.getAtvo()));
                        Request r2 = nb.build();
                        // The retry's response is returned without checking its code again, so a
                        // second 10402 reaches the caller.
                        return chain.proceed(r2);
                    }
                }
            }
        }
        return r;
    }
}
