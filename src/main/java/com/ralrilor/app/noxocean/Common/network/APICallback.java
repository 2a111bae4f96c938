/*
 * Turns Retrofit's callback for Ret-wrapped responses into two hooks, onSuccess and onFailed,
 * which do nothing unless a subclass overrides them.
 */
package com.ralrilor.app.noxocean.Common.network;

import com.ralrilor.app.noxocean.Common.network.beans.Ret;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Api请求回调
 */
public class APICallback<T> implements Callback<Ret<T>> {

    @Override
    public final void onFailure(Call<Ret<T>> call, Throwable t) {
        // Transport errors have no server code, so they are reported as -1 with the throwable's
        // message.
        onFailed(-1, t.getMessage());
    }

    @Override
    public final void onResponse(Call<Ret<T>> call, Response<Ret<T>> response) {
        if (response.isSuccessful()) {
            Ret<T> ret = response.body();
            boolean success = ret.getC() == 0; //0-请求成功
            if (success) {
                onSuccess(ret.getD());
            } else {
                onFailed(ret.getC(), ret.getM());
            }
        } else {
            // onFailed codes can thus be -1, a server code from the body, or an HTTP status like
            // this one.
            onFailed(response.code(), "response is failed");
        }
    }

    /**
     * 服务端返回当前请求成功，并回数据填充
     */
    public void onSuccess(T data) {

    }

    /**
     * 服务端返回当前请求失败
     */
    public void onFailed(int code, String msg) {

    }
}
