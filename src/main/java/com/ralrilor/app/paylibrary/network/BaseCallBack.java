package com.ralrilor.app.paylibrary.network;

import android.util.Log;

import com.ralrilor.app.paylibrary.PaySdk;
import com.ralrilor.app.paylibrary.network.response.CommonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unwraps the pay server's envelope: code 0 calls onSuccess with data, any other code onFail with
 * code and msg; a non-2xx reply calls onFail with the HTTP status; a transport failure goes
 * through onFailure to onError.
 */
public abstract class BaseCallBack<T> implements Callback<CommonResponse<T>> {

    @Override
    public void onResponse(Call<CommonResponse<T>> call, Response<CommonResponse<T>> response) {
        CommonResponse<T> body = response.body();
        if (!response.isSuccessful() || body == null) {
            onFail(response.code(), "response is failed");
        } else if (body.getCode() == 0) {
            onSuccess(body.getData());
        } else {
            onFail(body.getCode(), body.getMsg());
        }
    }

    @Override
    public void onFailure(Call<CommonResponse<T>> call, Throwable t) {
        onError(t.getMessage());
    }

    public abstract void onSuccess(T data);

    public void onFail(int code, String msg) {
        if (PaySdk.isDebug()) {
            Log.w(PaySdk.NOXPAYLOG, "fail " + code + ": " + msg);
        }
    }

    public void onError(String error) {
        if (PaySdk.isDebug()) {
            Log.w(PaySdk.NOXPAYLOG, "error: " + error);
        }
    }
}
