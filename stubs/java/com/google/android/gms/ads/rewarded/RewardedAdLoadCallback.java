// Stand-in for Google Mobile Ads SDK 19.7 (play-services-ads): result of a rewarded ad load.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }

    public void onRewardedAdFailedToLoad(LoadAdError error) {
    }
}
