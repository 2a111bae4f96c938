/*
 * Sends bid requests for its BidContext, building a fresh BidRequest on each call so the endpoint
 * follows the given bid type before the shared base send runs.
 */
package com.talvirio.sdk.ads.bid;

import com.talvirio.sdk.entity.SDKBidResponseEntity;
import com.talvirio.sdk.entity.SDKRequestEntity;
import com.talvirio.sdk.network.callback.RequestCallback;

public class BidRequester extends com.talvirio.sdk.network.requester.BaseRequester<BidContext> {

    public BidRequester(BidContext context) {
        super(context);
    }

    public void sendRequest(int bidNum, SDKRequestEntity entity, RequestCallback<SDKBidResponseEntity> callback) {
        sendRequest(BidRequest.create(context, bidNum), entity, callback);
    }
}
