/*
 * Performs QQ login with one object that is both the deferred task and the SDK listener. auth
 * saves the caller's listener and passes itself to QQPlatform.handle twice, once as Runnable and
 * once as IUiListener. Once the proxy activity exists, run starts the SDK login on it. The SDK
 * answers through onComplete, onError or onCancel, and each builds a ResultInfo for deliverResult,
 * which closes the proxy activity and notifies the caller at most once. On success the token and
 * open id are stored in the shared Tencent instance and are also returned as a JSON string.
 */
package com.gartelin.qq.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralrilor.app.annotation.ActionTag;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.gartelin.qq.QQPlatform;
import com.gartelin.sharebase.EasyShare;
import com.gartelin.sharebase.IResultListener;
import com.gartelin.sharebase.api.actions.ActionLogin;
import com.gartelin.sharebase.model.PlatformConfig;
import com.gartelin.sharebase.model.ResultInfo;
import com.gartelin.sharebase.proxy.ProxyActivity;

import java.util.HashMap;

import org.json.JSONObject;

@ActionTag(serviceClass = ActionLogin.class)
public class LoginQQ implements ActionLogin, Runnable, IUiListener {
    public static final String NAME = "QQ";

    /**
     * Holds the caller of the current auth and is cleared after the first result, so any later SDK
     * callback reaches no one.
     */
    public IResultListener listener;

    @Override
    public int code() {
        return 0;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getPlatformName() {
        return QQPlatform.NAME;
    }

    public final void deliverResult(ResultInfo resultInfo) {
        ProxyActivity.finishActivity(null);
        if (listener != null) {
            listener.result(resultInfo);
            listener = null;
        }
    }

    @Override
    public void auth(IResultListener listener) {
        this.listener = listener;
        QQPlatform platform = EasyShare.getPlatform(getPlatformName());
        platform.handle(this, this);
    }

    @Override
    public void onComplete(Object o) {
        QQPlatform platform = EasyShare.getPlatform(getPlatformName());
        // The cast expects the SDK to pass a JSONObject. parseOpenidAndToken returns false only
        // when parsing throws, and that case is routed to onError(null).
        boolean success = parseOpenidAndToken((JSONObject) o, platform.getTencent());
        if (success) {
            ResultInfo<QQToken> resultInfo = new ResultInfo<>();
            resultInfo.setCode(16777216);
            QQToken mQQToken = platform.getTencent().getQQToken();
            resultInfo.setData(mQQToken);
            if (mQQToken != null) {
                // The token string looks like {"accessToken":"…","openid":"…"} and is read from
                // the token the SDK now holds. If getQQToken returns null, the data is null and no
                // token string is set.
                HashMap<String, Object> params = new HashMap<>(2);
                params.put("accessToken", mQQToken.getAccessToken());
                params.put("openid", mQQToken.getOpenId());
                resultInfo.setToken(new Gson().toJson(params));
            }
            deliverResult(resultInfo);
        } else {
            onError(null);
        }
    }

    @Override
    public void onError(UiError uiError) {
        ResultInfo<QQToken> resultInfo = new ResultInfo<>();
        // Without a UiError, as after a failed parse, the fixed code 536870912 and a null message
        // are reported.
        resultInfo.setCode(uiError != null ? uiError.errorCode : 536870912);
        resultInfo.setMsg(uiError != null ? uiError.errorMessage : null);
        deliverResult(resultInfo);
    }

    @Override
    public void onCancel() {
        ResultInfo<QQToken> resultInfo = new ResultInfo<>();
        resultInfo.setCode(33554432);
        deliverResult(resultInfo);
    }

    @Override
    public void run() {
        // Skips the login when no proxy activity is current. The scope falls back to "all" when
        // the config or its scope is missing.
        if (ProxyActivity.getCurAct() != null) {
            QQPlatform platform = EasyShare.getPlatform(getPlatformName());
            PlatformConfig config = platform.getConfig();
            platform.getTencent().login(ProxyActivity.getCurAct(), (config != null && config.getScope() != null) ? config.getScope() : "all", this);
        }
    }

    /**
     * 解析json中的token，保存到Tencent中
     *
     * @return 解析过程中没有异常时为 true
     */
    public boolean parseOpenidAndToken(JSONObject jsonObject, Tencent mTencent) {
        try {
            String key_access_token = "access_token";
            String token = jsonObject.optString(key_access_token);
            String key_expires_in = "expires_in";
            String expires = jsonObject.optString(key_expires_in);
            String key_openid = "openid";
            String openId = jsonObject.optString(key_openid);
            // The state is saved only when all three values are non-empty. Otherwise the Tencent
            // state is left as it is and true is still returned, since only an exception gives
            // false.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
