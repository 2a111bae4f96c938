/*
 * Runs a WeChat sign-in. auth remembers the listener, makes itself the shared WechatPlatform's
 * handler and sends a SendAuth request. WeChat's answer arrives in onResp, which maps it to a
 * ResultInfo code and passes it on through deliverResult. A request that cannot be sent is
 * reported at once as a failure.
 */
package com.gartelin.wechat.login;

import com.ralrilor.app.annotation.ActionTag;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.gartelin.wechat.WechatPlatform;
import com.gartelin.sharebase.EasyShare;
import com.gartelin.sharebase.IResultListener;
import com.gartelin.sharebase.api.actions.ActionLogin;
import com.gartelin.sharebase.model.PlatformConfig;
import com.gartelin.sharebase.model.ResultInfo;

/**
 * Sends WeChat's sign-in request; the answer's authorization code is the token that the CAS
 * server exchanges for the account.
 */
@ActionTag(serviceClass = ActionLogin.class)
public class LoginWechat implements ActionLogin, IWXAPIEventHandler {
    public static final String NAME = "WECHAT";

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
        return WechatPlatform.NAME;
    }

    /**
     * Delivers at most one result per auth call, since the listener is cleared after use.
     */
    public final void deliverResult(ResultInfo resultInfo) {
        if (listener != null) {
            listener.result(resultInfo);
            // Cleared after delivery, so a second onResp for the same auth goes nowhere.
            listener = null;
        }
    }

    @Override
    public void auth(IResultListener listener) {
        this.listener = listener;
        WechatPlatform platform = EasyShare.getPlatform(getPlatformName());
        PlatformConfig config = platform.getConfig();
        SendAuth.Req req = new SendAuth.Req();
        // The scope comes from the WeChat config, with "snsapi_userinfo" when none is set.
        req.scope = config != null && config.getScope() != null ? config.getScope() : "snsapi_userinfo";
        // Replaces any earlier handler, so only the latest auth receives the answer.
        platform.handler = this;
        if (!platform.getApi().sendReq(req)) {
            // When sendReq returns false, onResp(null) reports code 536870912 with no message.
            onResp(null);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        ResultInfo<String> resultInfo = new ResultInfo<>();
        // Only a SendAuth reply with ERR_OK succeeds; its authorization code becomes the token
        // passed on to the server.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            resultInfo.setCode(16777216);
            resultInfo.setToken(((SendAuth.Resp) resp).code);
        } else if (resp != null && resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            resultInfo.setCode(33554432);
        } else {
            // Any other reply keeps WeChat's own errCode and errStr unchanged.
            resultInfo.setCode(resp != null ? resp.errCode : 536870912);
            resultInfo.setMsg(resp != null ? resp.errStr : null);
        }
        deliverResult(resultInfo);
    }
}
