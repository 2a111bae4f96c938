/*
 * Lazily creates one shared instance that passes availability checks and banner pulls for special
 * third-party placements on to the MediationManager singleton. It keeps no state of its own.
 */
package com.talvirio.sdk.rcconfig;

import com.talvirio.sdk.ads.entity.BannerAd;
import com.talvirio.sdk.mediation.MediationManager;

/**
 * Ads of the special third-party branch come from the mediation cache like any third-party ad.
 */
public class ThirdSpecialMediationManagerHelper {
    private static ThirdSpecialMediationManagerHelper instance;

    public static ThirdSpecialMediationManagerHelper getInstance() {
        if (instance == null) {
            instance = new ThirdSpecialMediationManagerHelper();
        }
        return instance;
    }

    /**
     * The network source and the placement id are both passed on unchanged.
     */
    public boolean hasAvailableAd(String source, String placementId) {
        return MediationManager.getInstance().isAdAvailable(source, placementId);
    }

    /**
     * Only the placement id is passed to the mediation cache; no source is given here.
     */
    public BannerAd pullBannerAd(String placementId) {
        return MediationManager.getInstance().popBannerAd(placementId);
    }
}
