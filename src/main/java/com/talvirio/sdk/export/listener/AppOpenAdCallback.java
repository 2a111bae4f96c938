package com.talvirio.sdk.export.listener;

/**
 * Callback the app hands to the app-open ads of a network adapter.
 */
public interface AppOpenAdCallback {
}
