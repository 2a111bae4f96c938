/*
 * An interstitial ad. It adds nothing to NoxAd; the type alone marks the format.
 */
package com.talvirio.sdk.ads.entity;

public class InterstitialAd extends NoxAd {
}
