/*
 * Gets the result of a bid request. A failure still passes back the response entity, along with an
 * error code and message.
 */
package com.talvirio.sdk.ads.listener;

import com.talvirio.sdk.entity.SDKBidResponseEntity;

public interface OnBidResponseListener {
    void onSuccess(SDKBidResponseEntity bidResponseEntity);

    void onFailed(SDKBidResponseEntity bidResponseEntity, int errorCode, String errorMsg);
}
