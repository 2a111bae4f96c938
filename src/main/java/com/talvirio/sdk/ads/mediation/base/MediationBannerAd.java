package com.talvirio.sdk.ads.mediation.base;

import android.content.Context;

import com.talvirio.sdk.ads.banner.ui.NoxBannerView;
import com.talvirio.sdk.ads.entity.BannerAd;
import com.talvirio.sdk.ads.listener.OnBannerAdListener;
import com.talvirio.sdk.entity.AdUnitEntity;
import com.talvirio.sdk.export.entity.AdSize;
import com.talvirio.sdk.export.listener.OnBannerShowListener;

/**
 * Banner format of a network adapter. adIdFromAdSource is the network's unit id and adIdForLoad
 * the SDK's own ad id that later show and destroy calls use.
 */
public interface MediationBannerAd {
    void loadBannerAd(Context context, String placementId, String adIdFromAdSource, String adIdForLoad,
                      AdUnitEntity adUnitEntity, AdSize adSize, OnBannerAdListener listener);

    void showBannerAd(NoxBannerView bannerView, BannerAd bannerAd, OnBannerShowListener listener);

    void destroyBannerAd(BannerAd bannerAd);
}
