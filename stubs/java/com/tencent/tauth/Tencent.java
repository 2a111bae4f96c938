// Stand-in for the QQ (Tencent Connect) SDK's com.tencent.tauth.Tencent. There is no QQ app or Tencent
// server here: login signs in this device's stand-in QQ account (an openid generated once and kept in
// SharedPreferences) with a fresh access token and hands the reply JSON to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

public class Tencent {

    /** Intent extra holding a login reply JSON (see onActivityResultData). */
    public static final String KEY_RESPONSE = "key_response";

    final String appId;
    final Context context;
    final QQToken qqToken = new QQToken();

    Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /** True when the QQ app is installed. */
    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Signs in with the given scope; the reply {"ret":0,"openid","access_token","expires_in",...}
     * reaches listener.onComplete on the main thread.
     */
    public void login(Activity activity, String scope, final IUiListener listener) {
        SharedPreferences sp = context.getSharedPreferences("tencent_standin_" + appId, Context.MODE_PRIVATE);
        String openId = sp.getString("openid", null);
        if (openId == null) {
            openId = hex32();
            sp.edit().putString("openid", openId).apply();
        }
        final JSONObject reply = new JSONObject();
        try {
            reply.put("ret", 0);
            reply.put("openid", openId);
            reply.put("access_token", hex32());
            reply.put("pay_token", hex32());
            reply.put("expires_in", "7776000");
            reply.put("scope", scope);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage()));
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(reply);
            }
        });
    }

    /**
     * Passes a login result that came back through an activity result to listener: the reply JSON
     * in extra {@link #KEY_RESPONSE}, or a cancel. False when data holds no login result.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        String response = data != null ? data.getStringExtra(KEY_RESPONSE) : null;
        if (response == null) {
            return false;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage()));
        }
        return true;
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        qqToken.openId = openId;
    }

    static String hex32() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
    }
}
