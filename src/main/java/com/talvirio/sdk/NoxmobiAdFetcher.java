package com.talvirio.sdk;

import com.talvirio.sdk.crazycache.config.CrazyCacheConfig;
import com.talvirio.sdk.crazycache.entity.ConfigRequestTempEntity;
import com.talvirio.sdk.entity.PlacementEntity;
import com.talvirio.sdk.export.listener.OnAdCacheStartListener;
import com.talvirio.sdk.mediation.MediationManager;

/**
 * Starts caching ads for the app's placements once the SDK config is there.
 */
public class NoxmobiAdFetcher {

    public static NoxmobiAdFetcher build() {
        return new NoxmobiAdFetcher();
    }

    /**
     * startSuccess means the load was handed to the placement's network; the ad is available once
     * hasAvailableAdSource says so. startFailed comes when the config can't be fetched or has no
     * rewarded video placement of that id.
     */
    public void startRewardedVideoAdFetch(final String placementId, final OnAdCacheStartListener listener) {
        Noxmobi.getInstance().whenConfigReady(new OnAdCacheStartListener() {
            @Override
            public void startSuccess() {
                PlacementEntity placement = CrazyCacheConfig.getInstance().getPlacement(placementId);
                String source = CrazyCacheConfig.getInstance().getMediation(placementId);
                // placement ad type 3: rewarded video
                if (placement == null || placement.getAdType() == null || placement.getAdType() != 3 || source == null) {
                    startFailed(-1, "no rewarded video placement:" + placementId);
                    return;
                }
                CrazyCacheConfig.getInstance().saveConfigRequest(new ConfigRequestTempEntity(placementId, null, 0));
                MediationManager.getInstance().loadRewardedVideoAd(source, placementId, listener);
                if (listener != null) {
                    listener.startSuccess();
                }
            }

            @Override
            public void startFailed(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.startFailed(errorCode, errorMsg);
                }
            }
        });
    }
}
