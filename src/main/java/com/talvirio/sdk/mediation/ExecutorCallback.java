package com.talvirio.sdk.mediation;

/**
 * Internal callback for a single adapter-level ad load result.
 * <p>
 * Used by {@link MediationExecutor} to report the load outcome.
 * </p>
 *
 * @param <T> the ad type (BannerAd, InterstitialAd, etc.)
 */
public interface ExecutorCallback<T> {

    /**
     * Called when the adapter loaded an ad successfully.
     *
     * @param ad the loaded ad
     */
    void onExecutorSuccess(T ad);

    /**
     * Called when the adapter failed to load an ad.
     *
     * @param errorCode    numeric error code
     * @param errorMessage error description
     */
    void onExecutorFailed(int errorCode, String errorMessage);
}
