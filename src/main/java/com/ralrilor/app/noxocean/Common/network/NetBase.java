package com.ralrilor.app.noxocean.Common.network;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.ralrilor.app.noxocean.Common.Const;
import com.ralrilor.app.noxocean.Common.network.beans.AtVo;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.SecurityUtil;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络基类
 */
public class NetBase {
    public static String KEY_ATVO = "atVo";
    public static String KEY_CLIENTVO = "clientVo";

    public static Retrofit retrofit;
    public static ConcurrentHashMap<String, String> sessionCache = new ConcurrentHashMap<>();
    public static WeakHashMap<Class, Object> serviceCache = new WeakHashMap<>();

    //config okhttp3
    public static OkHttpClient createHttpClient() {
        // HeaderInterceptor must come first so the atVo header is already set when
        // AuthenticatorInterceptor compares it with the current token. Level NONE logs nothing.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new AuthenticatorInterceptor())
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .build();
        return okClient;
    }

    /**
     * Built once on first use; synchronized so concurrent callers share one instance.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Const.Urls.NET_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(createHttpClient())
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }

    public static String getAtVo() {
        return sessionCache.get(KEY_ATVO);
    }

    /**
     * One Retrofit proxy is kept per interface class. Keys are weak, so a class that is no longer
     * used is not held.
     */
    public static <T> T getService(Class<T> clazz) {
        Object service = serviceCache.get(clazz);
        if (service == null) {
            service = getRetrofit().create(clazz);
            serviceCache.put(clazz, service);
        }
        return (T) service;
    }

    //签名验证
    public static Map wrappSign(Map map) {
        // The signed text is unionId, openId and accessToken joined in that order, followed by the
        // request time. With no token the prefix is the text "null". requestTime is put as a long,
        // so the map must accept non-string values.
        long requestTime = System.currentTimeMillis();
        String atVo = null;
        AtVo at = TokenUtil.getAtvo();
        if (at != null) {
            atVo = at.getUnionId() + at.getOpenId() + at.getAccessToken();
        }
        String sign = SecurityUtil.getSign(atVo + requestTime);
        map.put("sign", sign);
        map.put("requestTime", requestTime);
        return map;
    }

    public static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder builder = original.newBuilder();
            final String clientVo = original.header(NetBase.KEY_CLIENTVO);
            // Headers the caller already set are kept; only missing ones are filled in.
            if (TextUtils.isEmpty(clientVo)) {
                builder.header(NetBase.KEY_CLIENTVO, ComnUtil.getClientVo());
            }

            //add at
            String oldAtVo = original.header(NetBase.KEY_ATVO);
            if (TextUtils.isEmpty(oldAtVo)) {
                AtVo atVo = TokenUtil.getAtvo();
                //退出, 删号后, 此时atVo 为空, 会使用lastUnionId请求
                if (!TokenUtil.isLoginAndTokenExist() && TokenUtil.getLastUnionId() != null) {
                    atVo = new AtVo();
                    atVo.setUnionId(TokenUtil.getLastUnionId());
                }
                builder.header(NetBase.KEY_ATVO, GsonUtils.toJson(atVo));
            }
            return chain.proceed(builder.build());
        }
    }

}
