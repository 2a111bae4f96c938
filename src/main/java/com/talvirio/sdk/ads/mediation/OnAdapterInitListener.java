/*
 * Tells whether a network adapter finished initialising. A failure carries no reason.
 */
package com.talvirio.sdk.ads.mediation;

public interface OnAdapterInitListener {
    void onInitSuccess();

    void onInitFailed();
}
