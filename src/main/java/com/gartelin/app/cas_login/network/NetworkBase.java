/*
 * Builds one shared Retrofit instance on an OkHttp client that logs traffic in debug mode and
 * passes each call through TokenInterceptor, and hands out cached service proxies made from it.
 * TokenInterceptor reads every 200 body: a bare token body is saved, CAS code 10402 refreshes the
 * token and retries the request once with it, and code 10404 clears the saved token. The retry
 * rewrites access_token, openid and sign in the query string for GET or in the form body for POST.
 */
package com.gartelin.app.cas_login.network;

import com.google.gson.Gson;
import com.gartelin.app.cas_login.CasClientSdk;
import com.gartelin.app.cas_login.network.beans.CasReponse;
import com.gartelin.app.cas_login.network.beans.NoxToken;
import com.gartelin.app.cas_login.util.MD5Util;

import java.io.IOException;
import java.util.Set;
import java.util.WeakHashMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkBase {

    /**
     * Built lazily by getRetrofit and then reused; because it is public, setting it back to null
     * makes the next call rebuild it with the current host.
     */
    public static Retrofit retrofit;
    public static WeakHashMap<Class, Object> serviceCache = new WeakHashMap<>();

    /**** NoxToken过期刷新 ****/
    public static class TokenInterceptor implements Interceptor {

        /**
         * Non-200 responses pass through with their body unread. After a refresh the retried
         * response is returned without inspection, because chain.proceed sends the new request
         * only to the interceptors after this one, so a second 10402 triggers no further refresh.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder requestBuilder = request.newBuilder();
            Response response = chain.proceed(requestBuilder.build());
            if (response.code() == 200) {
                // string() consumes the one-shot body, so the response is rebuilt below with a new
                // body holding the same text; without that the Retrofit converter would find the
                // body already read.
                String body = response.body().string();
                MediaType mediaType;
                if (response.body() != null && response.body().contentType() != null) {
                    mediaType = response.body().contentType();
                } else {
                    mediaType = MediaType.parse("application/json;charset=utf-8");
                }
                response = response.newBuilder().body(ResponseBody.create(mediaType
                        , body)).build();
                try {
                    // These are plain substring tests, not parsing: a body lacking either word is
                    // treated as no CAS envelope, and it is saved as a token only when all three
                    // token field names appear in it.
                    if (!body.contains("code") || !body.contains("msg")) {
                        if (body.contains("access_token") && body.contains("openid") &&
                                body.contains("refresh_token")) {
                            NoxToken token = new Gson().fromJson(body, NoxToken.class);
                            if (token != null && token.getAccess_token() != null) {
                                CasClientSdk.saveToken(token);
                            }
                        }
                        return response;
                    }
                    CasReponse casReponse = new Gson().fromJson(body, CasReponse.class);
                    if (casReponse == null) {
                        return response;
                    }
                    if (casReponse.getCode() == 10402) {
                        // Calls that share this interceptor instance refresh one after another,
                        // not in parallel.
                        synchronized (this) {
                            NoxToken tokenInfo = CasClientSdk.refreshToken();
                            if (tokenInfo != null && tokenInfo.getAccess_token() != null) {
                                //更新请求中的access_token
                                Request newRequest = null;
                                // 有些需要post表单
                                if ("GET".equals(request.method())) {
                                    newRequest = authorizeGet(request, tokenInfo);
                                } else if ("POST".equals(request.method())) {
                                    newRequest = authorizePost(request, tokenInfo);
                                }
                                // Only GET and POST are rebuilt; for other methods, or a POST
                                // whose body is not a form, newRequest stays null and the original
                                // 10402 response is returned.
                                if (newRequest != null) {
                                    return chain.proceed(newRequest);
                                }
                            }
                        }
                    } else if (casReponse.getCode() == 10404) {
                        // Saving null clears the stored token; the 10404 response itself still
                        // reaches the caller.
                        CasClientSdk.saveToken(null);
                    }
                } catch (Exception e) {
                    // Any exception here, such as malformed JSON, is only printed, and the rebuilt
                    // original response is returned.
                    e.printStackTrace();
                }
                return response;
            }
            return response;
        }
    }

    /**
     * 对get请求做签名并重新组装刷新后的新token 请求
     */
    public static Request authorizeGet(Request req, NoxToken tokenInfo) {
        return signQueryParams(req, tokenInfo);
    }

    /**
     * 对post表单做签名并重新组装带新token的post表单请求
     */
    public static Request authorizePost(Request req, NoxToken tokenInfo) {
        return signFormBody(req, tokenInfo);
    }

    /**
     * Only parameters already in the URL change and none are added; each is removed and appended
     * again, so it moves to the end, e.g. ?access_token=a&page=1 becomes ?page=1&access_token=new.
     * Values go in as pre-encoded text and are not escaped again.
     */
    public static Request signQueryParams(Request srcReq, NoxToken tokenInfo) {
        HttpUrl httpUrlOld = srcReq.url();
        HttpUrl.Builder httpUrl = httpUrlOld.newBuilder();
        Set<String> keys = httpUrlOld.queryParameterNames();
        for (String key : keys) {
            if ("access_token".equals(key)) {
                httpUrl.removeAllEncodedQueryParameters(key);
                httpUrl.addEncodedQueryParameter(key, tokenInfo.getAccess_token());
            } else if ("openid".equals(key)) {
                httpUrl.removeAllEncodedQueryParameters(key);
                httpUrl.addEncodedQueryParameter(key, tokenInfo.getOpenid());
            } else if ("sign".equals(key)) {
                if (CasClientSdk.getRequestVo() == null) {
                    continue;
                }
                String clientId = CasClientSdk.getRequestVo().getClientId();
                String clientSecret =
                        CasClientSdk.getRequestVo().getClientSecret();
                String accessToken = tokenInfo.getAccess_token();
                httpUrl.removeAllEncodedQueryParameters(key);
                // The signature covers the new token: clientId a, secret b and token t hash the
                // text clientId:a,clientSecret:b,accessToken:t, including the trailing comma.
                httpUrl.addEncodedQueryParameter(key, MD5Util.generateMD5("clientId:" + clientId
                        + "," + "clientSecret:" + clientSecret + "," + "accessToken:" + accessToken + ","));
            }
        }
        return srcReq.newBuilder().url(httpUrl.build()).build();
    }

    /**
     * Copies every form field in order, swapping in the new access_token and openid and a sign
     * built as in signQueryParams; returns null when the body is not a FormBody, and the rebuilt
     * request is always a POST.
     */
    public static Request signFormBody(Request srcReq, NoxToken tokenInfo) {
        if (srcReq.body() instanceof FormBody) {
            FormBody oidFormBody = (FormBody) srcReq.body();

            FormBody.Builder builder = new FormBody.Builder();
            String key;
            for (int i = 0; i < oidFormBody.size(); i++) {
                key = oidFormBody.name(i);
                if ("access_token".equals(key)) {
                    builder.add(key, tokenInfo.getAccess_token());
                } else if ("openid".equals(key)) {
                    builder.add(key, tokenInfo.getOpenid());
                } else if ("sign".equals(key)) {
                    // Unlike the query version, which keeps the old sign, missing request settings
                    // drop the sign field from the new form.
                    if (CasClientSdk.getRequestVo() == null) {
                        continue;
                    }
                    String clientId = CasClientSdk.getRequestVo().getClientId();
                    String clientSecret = CasClientSdk.getRequestVo().getClientSecret();
                    String accessToken = tokenInfo.getAccess_token();
                    builder.add(key, MD5Util.generateMD5("clientId:" + clientId + "," + "clientSecret:" + clientSecret + "," + "accessToken:" + accessToken + ","));
                } else {
                    builder.add(oidFormBody.name(i), oidFormBody.value(i));
                }
            }
            return srcReq.newBuilder().post(builder.build()).build();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        T t = (T) serviceCache.get(service);
        if (t == null) {
            t = getRetrofit().create(service);
            serviceCache.put(service, t);
        }
        return t;
    }

    /**
     * Logging is added first, so it records the caller's request and whatever final response
     * TokenInterceptor returns, a retried one included, but not the retried request itself.
     */
    public static OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(CasClientSdk.isDebug()?HttpLoggingInterceptor.Level.BODY:HttpLoggingInterceptor.Level.NONE))
                .addInterceptor(new TokenInterceptor())
                .build();
    }

    /**
     * Synchronized so that concurrent first calls build one instance; the host is read from
     * CasClientSdk only at that first build.
     */
    public synchronized static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(CasClientSdk.getmHost())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(createHttpClient())
                    .build();
        }
        return retrofit;
    }
}
