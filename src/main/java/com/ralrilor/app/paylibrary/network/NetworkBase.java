package com.ralrilor.app.paylibrary.network;

import android.os.Handler;
import android.os.Looper;

import com.ralrilor.app.paylibrary.PaySdk;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit on PaySdk's host, built on first use, and the signing of request parameters.
 */
public class NetworkBase {

    public static Retrofit retrofit;

    public static <T> T createService(Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * The host is read at the first call only, so initPaySdk must run before.
     */
    public synchronized static Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(PaySdk.isDebug()
                            ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(PaySdk.getHost())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    // callbacks on the main thread, where the callers set LiveData
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }

    /**
     * Signs the parameters in place: adds timestamp (ms) and sign, the lower-case MD5 hex of
     * "k1=v1&k2=v2..." over all non-null parameters but sign, sorted by key. The pay server
     * recomputes it from the body it receives.
     */
    public static void paramEncrypt(HashMap<String, Object> map) {
        map.remove("sign");
        map.put("timestamp", System.currentTimeMillis());
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(map).entrySet()) {
            if (entry.getValue() != null) {
                if (plain.length() > 0) {
                    plain.append('&');
                }
                plain.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        map.put("sign", md5(plain.toString()));
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
