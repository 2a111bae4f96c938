/*
 * Each public method names one Firebase Analytics event and passes its parameters to track as
 * alternating name and value arguments. track turns them into a Bundle of strings and writes a
 * summary line to the SDK log. It sends the event only when the default context yields an Android
 * Context. The RC and bidding variants use their own event names.
 */
package com.talvirio.sdk.other;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvirio.sdk.common.context.BaseContext;
import com.talvirio.sdk.core.proxy.ContextProxy;
import com.talvirio.sdk.log.Logger;

/**
 * The SDK's ad events (requests, shows, clicks, bidding) as Firebase Analytics events. Before
 * init there is no context, and events are only logged.
 */
public class FirebaseLog {
    private static FirebaseLog instance;

    public static FirebaseLog getInstance() {
        if (instance == null) {
            instance = new FirebaseLog();
        }
        return instance;
    }

    public void trackThirdMediationRequestStart(String placementId, String adUnitId, boolean retry, int retryCount,
                                                long retryDuration, int code) {
        // Booleans and numbers go in as text: retry true becomes "true", and retryCount 2 becomes
        // "2".
        track("nox_third_request_start", "pid", placementId, "unit", adUnitId, "retry", retry,
                "retry_count", retryCount, "retry_duration", retryDuration, "code", code);
    }

    public void trackThirdMediationRequest(String placementId, String adUnitId, boolean retry, int retryCount,
                                           long retryDuration, boolean success, long loadTime, String error) {
        // A null error is sent as the text "null", because String.valueOf turns a null object into
        // that word.
        track("nox_third_request", "pid", placementId, "unit", adUnitId, "retry", retry, "retry_count", retryCount,
                "retry_duration", retryDuration, "success", success, "load_time", loadTime, "error", error);
    }

    public void trackThirdMediationShow(String placementId, String sourceId) {
        track("nox_third_show", "pid", placementId, "source_id", sourceId);
    }

    public void trackThirdMediationClick(String placementId, String sourceId) {
        track("nox_third_click", "pid", placementId, "source_id", sourceId);
    }

    /**
     * These are separate event names from nox_third_show and nox_third_click, so remote-config
     * placements are counted apart.
     */
    public void trackRCThirdMediationShow(String placementId, String sourceId) {
        track("nox_rc_third_show", "pid", placementId, "source_id", sourceId);
    }

    public void trackRCThirdMediationClick(String placementId, String sourceId) {
        track("nox_rc_third_click", "pid", placementId, "source_id", sourceId);
    }

    public void trackRCThirdMediationShowError(String placementId, String sourceId, String error) {
        track("nox_rc_third_show_error", "pid", placementId, "source_id", sourceId, "error", error);
    }

    public void trackSDKShowStartEvent(String placementId, String sourceId, String appId, String source, int strategy) {
        track("nox_sdk_show_start", "pid", placementId, "source_id", sourceId, "app_id", appId, "source", source,
                "strategy", strategy);
    }

    /**
     * This takes the same parameters as trackSDKShowStartEvent under a different event name.
     * strategy is sent as text, e.g. 0 becomes "0".
     */
    public void trackSDKShowEvent(String placementId, String sourceId, String appId, String source, int strategy) {
        track("nox_sdk_show", "pid", placementId, "source_id", sourceId, "app_id", appId, "source", source,
                "strategy", strategy);
    }

    /**
     * Unlike the show events, a click carries no strategy.
     */
    public void trackSDKClickEvent(String placementId, String sourceId, String appId, String source) {
        track("nox_sdk_click", "pid", placementId, "source_id", sourceId, "app_id", appId, "source", source);
    }

    /**
     * code -1 marks a request start, 0 a failure and 1 a loaded DSP ad.
     */
    public void trackBiddingRequest(int code, String placementId, String message) {
        track("nox_bidding_request", "code", code, "pid", placementId, "message", message);
    }

    /**
     * result 1 is a DSP win, 2 a MAX win.
     */
    public void trackBiddingResult(String placementId, int result, float dspPrice, float maxPrice, String message) {
        // Prices go in as float text: a maxPrice of -1 is sent as "-1.0".
        track("nox_bidding_result", "pid", placementId, "result", result, "dsp_price", dspPrice,
                "max_price", maxPrice, "message", message);
    }

    public void trackBiddingShow(String placementId, String sourceId) {
        track("nox_bidding_show", "pid", placementId, "source_id", sourceId);
    }

    public void trackBiddingClick(String placementId, String sourceId) {
        track("nox_bidding_click", "pid", placementId, "source_id", sourceId);
    }

    public void trackBiddingShowError(String placementId, String sourceId, String error) {
        track("nox_bidding_show_error", "pid", placementId, "source_id", sourceId, "error", error);
    }

    /**
     * keyValues alternate parameter names and values; values go into the event as text, cut to
     * the 100 characters Firebase allows.
     */
    private void track(String event, Object... keyValues) {
        // All values go into the Bundle as strings, whatever their Java type.
        Bundle params = new Bundle();
        StringBuilder line = new StringBuilder(event);
        // The loop stops at i + 1 < length, so a trailing name without a value is skipped. With 5
        // arguments, pairs 0-1 and 2-3 are used and argument 4 is dropped.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            String value = String.valueOf(keyValues[i + 1]);
            // Names must be Strings or the cast throws. A 150-character value is cut to its first
            // 100 characters.
            params.putString((String) keyValues[i], value.length() > 100 ? value.substring(0, 100) : value);
            // The log line keeps the full, uncut value.
            line.append(',').append(keyValues[i]).append(':').append(value);
        }
        // The line is logged before the context check, so it appears in logcat even when the event
        // is not sent.
        Logger.log("[FirebaseLog]" + line);
        BaseContext baseContext = ContextProxy.getDefaultContext();
        // Both the default context and its Android Context must be non-null for the event to be
        // sent.
        Context context = baseContext == null ? null : baseContext.getContext();
        if (context != null) {
            FirebaseAnalytics.getInstance(context).logEvent(event, params);
        }
    }
}
