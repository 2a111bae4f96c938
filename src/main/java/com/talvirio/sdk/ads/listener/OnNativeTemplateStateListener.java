/*
 * Gets impression, click and error events from a native ad shown in a template.
 */
package com.talvirio.sdk.ads.listener;

public interface OnNativeTemplateStateListener {
    void onTemplateImpression();

    void onTemplateClick();

    void onTemplateError(int errorCode, String errorMsg);
}
