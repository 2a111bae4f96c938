/*
 * Serialises the request data with Gson and parses the answer as KSResponseEntity of Resp.
 * responseClass rebuilds the generic type at runtime.
 */
package com.talvirio.sdk.network.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvirio.sdk.common.context.BaseContext;
import com.talvirio.sdk.entity.KSResponseEntity;
import com.talvirio.sdk.network.request.model.RawResponse;
import com.talvirio.sdk.network.request.model.RequestWrapper;
import com.talvirio.sdk.network.util.JsonUtils;

/**
 * A request whose answer is the usual envelope {errNum, message, responseData} around Resp.
 */
public class JsonRequest<Req, Resp> extends BaseRequest<Req, Resp> {
    /**
     * Erasure hides Resp at runtime, so this class object supplies it to
     * TypeToken.getParameterized.
     */
    public Class<Resp> responseClass;

    public JsonRequest(BaseContext context, String url, Class<Resp> responseClass) {
        super(context, url);
        this.responseClass = responseClass;
    }

    @Override
    public KSResponseEntity<Resp> parseResponse(RawResponse<Resp> rawResponse) {
        // JsonUtils returns null on a parse failure, and BaseRequester turns that null into errNum
        // -1 with "parse error".
        return JsonUtils.fromJson(rawResponse.getBody(),
                TypeToken.getParameterized(KSResponseEntity.class, responseClass).getType());
    }

    @Override
    public String buildRequestBody(RequestWrapper<Req> entityReq) {
        // Only the wrapped data is sent, not the wrapper object.
        return new Gson().toJson(entityReq.getData());
    }
}
