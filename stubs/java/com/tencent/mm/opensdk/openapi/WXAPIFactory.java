// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk). There is no WeChat app or WeChat server
// here: a sign-in request (SendAuth.Req) is authorised for this device's stand-in WeChat account (an
// openid generated once and kept in SharedPreferences) and answered as WeChat answers, by starting
// the app's <package>.wxapi.WXEntryActivity with the answer. The authorization code is fresh each
// time; as no WeChat server can exchange it here, it carries the account's openid as JSON
// {"openid","code"}, which the CAS stand-in reads.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class WXAPIFactory {
    static final String EXTRA_CODE = "wx_auth_code", EXTRA_ERR = "wx_err_code";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        final Context app = context.getApplicationContext();
        return new IWXAPI() {
            String registered;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    app.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (registered == null || !(req instanceof SendAuth.Req)) {
                    return false;
                }
                SharedPreferences sp = app.getSharedPreferences("wechat_standin_" + registered, Context.MODE_PRIVATE);
                String openId = sp.getString("openid", null);
                if (openId == null) {
                    openId = "o" + hex();
                    sp.edit().putString("openid", openId).apply();
                }
                Intent answer = new Intent().setClassName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(EXTRA_ERR, BaseResp.ErrCode.ERR_OK);
                try {
                    answer.putExtra(EXTRA_CODE, new JSONObject().put("openid", openId).put("code", hex()).toString());
                } catch (JSONException e) {
                    return false;
                }
                app.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR)) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR, BaseResp.ErrCode.ERR_USER_CANCEL);
                resp.code = intent.getStringExtra(EXTRA_CODE);
                handler.onResp(resp);
                return true;
            }
        };
    }

    static String hex() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
