package com.talvirio.sdk.network.request;

import com.talvirio.sdk.common.context.BaseContext;
import com.talvirio.sdk.entity.KSResponseEntity;
import com.talvirio.sdk.network.request.model.RawResponse;
import com.talvirio.sdk.network.request.model.RequestWrapper;
import com.talvirio.sdk.network.util.RequestOptions;

/**
 * One SDK server call: a JSON POST of Req to url, whose answer is parsed into Resp. A null url
 * fails the request.
 */
public abstract class BaseRequest<Req, Resp> {
    public BaseContext context;
    public String url;
    public RequestOptions options = RequestOptions.getDefault();

    public BaseRequest(BaseContext context, String url) {
        this.context = context;
        this.url = url;
    }

    public void setOptions(RequestOptions options) {
        this.options = options;
    }

    /**
     * Returns null when the body cannot be parsed.
     */
    public abstract KSResponseEntity<Resp> parseResponse(RawResponse<Resp> rawResponse);

    public abstract String buildRequestBody(RequestWrapper<Req> entityReq);
}
