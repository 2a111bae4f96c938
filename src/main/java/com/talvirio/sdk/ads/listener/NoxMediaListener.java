package com.talvirio.sdk.ads.listener;

/**
 * Passed along when an adapter fills a NoxMediaView with a network's media view.
 */
public interface NoxMediaListener {
}
