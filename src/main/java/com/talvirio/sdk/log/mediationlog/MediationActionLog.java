/*
 * Each call builds one flat map of a mediation action and posts it as JSON to the log URL. The
 * server's answer is read only to log a failure with its error number. The instance keeps no state
 * between calls.
 */
package com.talvirio.sdk.log.mediationlog;

import com.talvirio.sdk.common.context.BaseContext;
import com.talvirio.sdk.core.proxy.ContextProxy;
import com.talvirio.sdk.entity.KSBaseEntity;
import com.talvirio.sdk.log.Logger;
import com.talvirio.sdk.network.callback.RequestCallback;
import com.talvirio.sdk.network.request.JsonRequest;
import com.talvirio.sdk.network.requester.BaseRequester;
import com.talvirio.sdk.network.response.NetworkResponse;
import com.talvirio.sdk.setting.url.UrlConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports mediation actions (3002 show, 3003 click) of the SDK's own mediation to the SDK's log
 * server. Before init nothing is sent.
 */
public class MediationActionLog {
    private static MediationActionLog instance;

    /**
     * The instance is created lazily on the first call.
     */
    public static MediationActionLog getInstance() {
        if (instance == null) {
            instance = new MediationActionLog();
        }
        return instance;
    }

    public void mediationActionLog(int action, int sourceFlag, String placementId, String sourceId, String appId,
                                   String requestId, String sessionId) {
        BaseContext context = ContextProxy.getDefaultContext();
        // Without a default context the action is dropped, not queued for later.
        if (context == null) {
            return;
        }
        // The keys become the JSON field names: Gson writes the map as one object, e.g.
        // {"action":3002,"source":1,...}.
        Map<String, Object> log = new HashMap<>();
        log.put("action", action);
        log.put("source", sourceFlag);
        log.put("placementId", placementId);
        log.put("sourceId", sourceId);
        log.put("appId", appId);
        log.put("requestId", requestId);
        log.put("sessionId", sessionId);
        // This is the client's wall-clock time in ms when the report is built, not when the action
        // happened.
        log.put("time", System.currentTimeMillis());
        // KSBaseEntity is the response class because no payload is read. sendRequest returns at
        // once, and the callback later runs on the main thread.
        new BaseRequester<>(context).sendRequest(new JsonRequest<Map<String, Object>, KSBaseEntity>(context,
                UrlConfig.LOG_URL, KSBaseEntity.class), log, new RequestCallback<KSBaseEntity>() {
            @Override
            public void onSuccess(NetworkResponse<KSBaseEntity> response) {
            }

            @Override
            public void onFailure(NetworkResponse<KSBaseEntity> response) {
                // A failure is only logged, with no retry.
                Logger.log("[MediationActionLog] report failed,code:" + response.getErrNum());
            }
        });
    }
}
