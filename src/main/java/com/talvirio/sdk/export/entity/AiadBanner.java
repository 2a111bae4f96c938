package com.talvirio.sdk.export.entity;

import com.talvirio.sdk.ads.entity.NoxAd;

/**
 * A banner the app asks NoxBannerView to show; its placement id picks the cached ad.
 */
public class AiadBanner extends NoxAd {
}
