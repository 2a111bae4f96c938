/*
 * Callbacks a shown native template fires on impression, click or error, with an error code and
 * message.
 */
package com.talvirio.sdk.export.listener;

public interface OnNativeShowListener {
    void onTemplateImpression();

    void onTemplateClick();

    void onTemplateError(int errorCode, String errorMsg);
}
