/*
 * Gets the result of fetching the bidding config: the parsed entity, or an error code and message.
 */
package com.talvirio.sdk.ads.listener;

import com.talvirio.sdk.entity.SDKBiddingConfigResponseEntity;

public interface OnBiddingConfigResponseListener {
    void onSuccess(SDKBiddingConfigResponseEntity entity);

    void onFailed(int errorCode, String errorMsg);
}
