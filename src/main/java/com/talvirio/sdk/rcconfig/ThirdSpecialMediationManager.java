package com.talvirio.sdk.rcconfig;

import android.text.TextUtils;

import com.talvirio.sdk.entity.RCConfigEntity;

/**
 * A placement is on the special third-party branch when its remote config names a network.
 */
public class ThirdSpecialMediationManager {
    private static ThirdSpecialMediationManager instance;

    public static ThirdSpecialMediationManager getInstance() {
        if (instance == null) {
            instance = new ThirdSpecialMediationManager();
        }
        return instance;
    }

    public boolean isThirdSpecialMediationBranch(String placementId) {
        RCConfigEntity rcConfig = RCConfigManager.getInstance().getRCConfig(placementId);
        return rcConfig != null && !TextUtils.isEmpty(rcConfig.getAdSource());
    }
}
