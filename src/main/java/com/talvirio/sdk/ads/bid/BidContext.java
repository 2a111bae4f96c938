/*
 * Builds a bid request entity from the optional ad size, the parent context's app key, token and
 * geo data, sends it through its own BidRequester, and maps the network result onto an
 * OnBidResponseListener. The requester is created in the constructor with this context, so it is
 * usable as soon as the object exists, and the BID_ constants are the bid types handed to it.
 */
package com.talvirio.sdk.ads.bid;

import android.content.Context;

import com.talvirio.sdk.ads.listener.OnBidResponseListener;
import com.talvirio.sdk.common.context.BaseContext;
import com.talvirio.sdk.entity.SDKBidResponseEntity;
import com.talvirio.sdk.entity.SDKRequestEntity;
import com.talvirio.sdk.export.entity.AdSize;
import com.talvirio.sdk.network.callback.RequestCallback;
import com.talvirio.sdk.network.response.NetworkResponse;

public class BidContext extends BaseContext {

    public BidRequester requester;

    /**
     * Bid type codes; BidRequest.create turns banner, video and interstitial into endpoint URLs.
     */
    public final static int BID_BANNER = 1;
    public final static int BID_VIDEO = 2;
    public final static int BID_INTERSTITIAL = 3;
    public final static int BID_NATIVE = 4;
    public final static int BID_REWARD_VIDEO = 5;

    public BidContext(BaseContext parentContext, Context context) {
        super(parentContext, context);
        requester = new BidRequester(this);
    }

    /**
     * 获取bid response
     */
    public void getBidResponse(int bidType, String placementId, AdSize adSize, final OnBidResponseListener onResponseListener) {

        SDKRequestEntity responseEntity = new SDKRequestEntity();
        // Width and height are set only when a size is given; with null, as the interstitial
        // prebid passes, they keep the entity's defaults.
        if (adSize != null) {
            responseEntity.setW(adSize.getWidth());
            responseEntity.setH(adSize.getHeight());
        }
        responseEntity.initRequestEntity(context, parentContext.getAppInfo().getAppkey(), placementId,
                parentContext.getAppInfo().getToken());
        responseEntity.setGeo(parentContext.getGeo());
        requester.sendRequest(bidType, responseEntity, new RequestCallback<SDKBidResponseEntity>() {
            @Override
            public void onSuccess(NetworkResponse<SDKBidResponseEntity> response) {
                SDKBidResponseEntity entity = response.getData();
                if (entity != null) {
                    entity.parseKeywords();
                    // A parsed response counts as success only when it holds a top bid; otherwise
                    // the listener gets code 2, and a null body gets code 3, both with a null
                    // entity.
                    if (entity.isContainTopBid()) {
                        if (onResponseListener != null) {
                            onResponseListener.onSuccess(entity);
                        }
                    } else {
                        if (onResponseListener != null) {
                            onResponseListener.onFailed(null, 2, "bid fail");
                        }
                    }
                } else {
                    if (onResponseListener != null) {
                        onResponseListener.onFailed(null, 3, "bid result null");
                    }
                }
            }

            @Override
            public void onFailure(NetworkResponse<SDKBidResponseEntity> response) {
                // Transport failures forward the network error number and message unchanged.
                if (onResponseListener != null) {
                    onResponseListener.onFailed(null, response.getErrNum(), response.getMessage());
                }
            }
        });
    }
}
