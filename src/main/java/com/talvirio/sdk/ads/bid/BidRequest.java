/*
 * Describes the bid HTTP request: create picks the endpoint from the bid type and applies default
 * options, buildRequestBody serializes the request entity to JSON with Gson, and parseResponse
 * turns the raw body into a response entity.
 */
package com.talvirio.sdk.ads.bid;

import com.talvirio.sdk.common.context.BaseContext;
import com.talvirio.sdk.entity.KSResponseEntity;
import com.talvirio.sdk.entity.SDKBidResponseEntity;
import com.talvirio.sdk.entity.SDKRequestEntity;
import com.talvirio.sdk.network.request.model.RawResponse;
import com.talvirio.sdk.network.request.model.RequestWrapper;
import com.talvirio.sdk.network.util.JsonUtils;
import com.talvirio.sdk.network.util.RequestOptions;
import com.talvirio.sdk.setting.url.UrlConfig;
import com.google.gson.Gson;

public class BidRequest extends com.talvirio.sdk.network.request.BaseRequest<SDKRequestEntity, SDKBidResponseEntity> {

    public BidRequest(BaseContext context, String url) {
        super(context, url);
    }

    public static BidRequest create(BaseContext context, int bidNum) {
        String url = null;
        // Only banner, video and interstitial set a URL; any other type reaches the constructor
        // with url still null.
        switch (bidNum) {
            case BidContext.BID_BANNER:
                url = UrlConfig.BID_BANNER_URL;
                break;
            case BidContext.BID_VIDEO:
                url = UrlConfig.BID_VIDEO_URL;

                break;

            case BidContext.BID_INTERSTITIAL:
                url = UrlConfig.BID_INTERSTITIAL_URL;

                break;
        }
        BidRequest request = new BidRequest(context, url);
        request.setOptions(RequestOptions.getDefault());
        return request;
    }


    @Override
    public KSResponseEntity<SDKBidResponseEntity> parseResponse(RawResponse<SDKBidResponseEntity> rawResponse) {
        try {
            String data = rawResponse.getBody();
            // A body that parses is always wrapped with error number 0; any exception while
            // reading or parsing is printed and the method returns null instead of a result.
            SDKBidResponseEntity entity = JsonUtils.fromJson(data, SDKBidResponseEntity.class);
            KSResponseEntity<SDKBidResponseEntity> result = new KSResponseEntity<>();
            result.setErrNum(0);
            result.setResponseData(entity);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String buildRequestBody(RequestWrapper<SDKRequestEntity> entityReq) {
        SDKRequestEntity entity = entityReq.getData();
        Gson gson = new Gson();
        return gson.toJson(entity);
    }
}
