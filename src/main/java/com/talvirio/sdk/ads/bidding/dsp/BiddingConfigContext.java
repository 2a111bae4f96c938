/*
 * Sends the placement's bidding-config request to the bidding config URL through a requester bound
 * to this context, which Noxmobi.init builds on each call. A successful answer is stored in
 * DspManager first and then passed to the optional listener; a failure or an empty answer reaches
 * only the listener.
 */
package com.talvirio.sdk.ads.bidding.dsp;

import android.content.Context;

import com.talvirio.sdk.ads.listener.OnBiddingConfigResponseListener;
import com.talvirio.sdk.common.context.BaseContext;
import com.talvirio.sdk.entity.SDKBiddingConfigResponseEntity;
import com.talvirio.sdk.entity.SDKRequestEntity;
import com.talvirio.sdk.network.callback.RequestCallback;
import com.talvirio.sdk.network.request.JsonRequest;
import com.talvirio.sdk.network.requester.BaseRequester;
import com.talvirio.sdk.network.response.NetworkResponse;
import com.talvirio.sdk.setting.url.UrlConfig;

/**
 * Fetches the DSP bidding config of a placement and hands it to DspManager.
 */
public class BiddingConfigContext extends BaseContext {
    /**
     * Created with the object, after the BaseContext constructor has run, so one requester serves
     * every call on this context.
     */
    public BaseRequester<BiddingConfigContext> requester = new BaseRequester<>(this);

    public BiddingConfigContext(BaseContext parentContext, Context context) {
        super(parentContext, context);
    }

    /**
     * The listener is called on the main thread; an answer without data counts as a failure.
     */
    public void getBiddingConfig(String placementId, final OnBiddingConfigResponseListener listener) {
        SDKRequestEntity entity = new SDKRequestEntity();
        // Carries the placement id and the token that Noxmobi.applyConfig stored from the SDK
        // config; calls before that config has arrived send the token the app info held then.
        entity.initRequestEntity(context, getAppInfo().getAppkey(), placementId, getAppInfo().getToken());
        requester.sendRequest(new JsonRequest<SDKRequestEntity, SDKBiddingConfigResponseEntity>(this,
                        UrlConfig.BIDDING_CONFIG_URL, SDKBiddingConfigResponseEntity.class),
                entity, new RequestCallback<SDKBiddingConfigResponseEntity>() {
                    @Override
                    public void onSuccess(NetworkResponse<SDKBiddingConfigResponseEntity> response) {
                        if (response.getData() == null) {
                            // Routes an empty answer into onFailure, so the listener gets -1 and
                            // "config null" and DspManager is not touched.
                            onFailure(new NetworkResponse<SDKBiddingConfigResponseEntity>(-1, "config null", null));
                            return;
                        }
                        // Stored even when no listener was given.
                        DspManager.getInstance().setConfig(response.getData());
                        if (listener != null) {
                            listener.onSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(NetworkResponse<SDKBiddingConfigResponseEntity> response) {
                        if (listener != null) {
                            listener.onFailed(response.getErrNum(), response.getMessage());
                        }
                    }
                });
    }
}
