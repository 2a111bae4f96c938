package com.talvirio.sdk.export.listener;

/**
 * Lets the app decide whether an app-open ad may show.
 */
public interface AppOpenAdShowEnable {
}
