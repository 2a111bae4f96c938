/*
 * Sends a rewarded callback request for one placement to the SDK server and only logs the answer.
 * The app key and token come from getAppInfo, which falls back to the parent context. The root
 * context must therefore have its AppInfo set before any call.
 */
package com.talvirio.sdk.ads.rewarded;

import android.content.Context;

import com.talvirio.sdk.common.context.BaseContext;
import com.talvirio.sdk.entity.KSBaseEntity;
import com.talvirio.sdk.entity.SDKRequestEntity;
import com.talvirio.sdk.log.Logger;
import com.talvirio.sdk.network.callback.RequestCallback;
import com.talvirio.sdk.network.request.JsonRequest;
import com.talvirio.sdk.network.requester.BaseRequester;
import com.talvirio.sdk.network.response.NetworkResponse;
import com.talvirio.sdk.setting.url.UrlConfig;

/**
 * Tells the SDK server that a rewarded video of a placement granted its reward, so the server
 * side can confirm it.
 */
public class RewardedContext extends BaseContext {
    /**
     * The requester is bound to this context. Each call to invokeServerCallback sends one request
     * through it.
     */
    public BaseRequester<RewardedContext> requester = new BaseRequester<>(this);

    public RewardedContext(BaseContext parentContext, Context context) {
        super(parentContext, context);
    }

    public void invokeServerCallback(final String placementId) {
        SDKRequestEntity entity = new SDKRequestEntity();
        // Needs AppInfo on this context or one of its ancestors. If none has it, getAppInfo()
        // returns null and this line throws a NullPointerException.
        entity.initRequestEntity(context, getAppInfo().getAppkey(), placementId, getAppInfo().getToken());
        // Sends the entity to REWARD_CALLBACK_URL and expects a KSBaseEntity back. The outcome is
        // not returned to the caller.
        requester.sendRequest(new JsonRequest<SDKRequestEntity, KSBaseEntity>(this, UrlConfig.REWARD_CALLBACK_URL, KSBaseEntity.class),
                entity, new RequestCallback<KSBaseEntity>() {
                    @Override
                    public void onSuccess(NetworkResponse<KSBaseEntity> response) {
                        Logger.log("[Rewarded] server callback done for pid:" + placementId);
                    }

                    @Override
                    public void onFailure(NetworkResponse<KSBaseEntity> response) {
                        // A failure is only logged, with the server's error number and message.
                        // This code does not retry.
                        Logger.log("[Rewarded] server callback failed for pid:" + placementId
                                + ",code:" + response.getErrNum() + ",message:" + response.getMessage());
                    }
                });
    }
}
