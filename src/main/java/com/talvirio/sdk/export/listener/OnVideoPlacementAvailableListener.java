package com.talvirio.sdk.export.listener;

/**
 * Told by the adapters when a video placement becomes available or unavailable.
 */
public interface OnVideoPlacementAvailableListener {
    void onVideoPlacementAvailableListener(String placementId, boolean available);
}
