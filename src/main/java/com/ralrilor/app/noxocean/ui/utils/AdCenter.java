/*
 * Wraps the rewarded-video ad SDK. init sets options and starts preloading through loadAd. The
 * static sceneEnd, set by dotShowBtn, is attached to every analytics event that dot sends, so it
 * must be set before the click and show events fire. sdkShowRewardedAd shows an ad only when one
 * is cached. When the ad closes, the callback learns through onRewardVerify or loadError whether a
 * reward was granted.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.talvirio.sdk.Noxmobi;
import com.talvirio.sdk.NoxmobiAdFetcher;
import com.talvirio.sdk.ads.configration.NoxmobiOptions;
import com.talvirio.sdk.export.listener.OnAdCacheStartListener;
import com.talvirio.sdk.export.listener.OnRewardedVideoShowListener;
import com.ralrilor.app.noxocean.AdParams;
import com.ralrilor.app.noxocean.Common.analytics.BundleWrapper;
import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;

public class AdCenter {

    /**
     * This field is shared by all calls. It holds the scene suffix sent as "scene_" plus this
     * value in each event, and it keeps the last value passed to dotShowBtn.
     */
    public static String sceneEnd;
    public static final String SCENE_FOCUS_DELETE="focus_delete";
    public static final String SCENE_FOCUS_REWARD="focus_reward";
    public static final String SCENE_CITY_DELETE="city_delete";
    public static final String SCENE_SHOP="shop";
    public static final String SCENE_SHOP_DAILY="shop_daily";


    public static void init(Activity activity) {
        NoxmobiOptions options = new NoxmobiOptions.Builder()
                .setTestMode(isDebug(activity))
                .setMuted(false)
                .setStrictMode(false)
                .build();

        Noxmobi.getInstance().setNoxmobiOptions(options);
        Noxmobi.getInstance().init(activity, "YOUR_NOX_APP_ID", "YOUR_NOX_APP_KEY");
        loadAd();

    }

    public static boolean isDebug(Context context) {
        boolean isDebug = false;
        try {
            if (context != null) {
                if (context.getApplicationInfo() != null) {
                    // FLAG_DEBUGGABLE is a bit in the flags mask, so a nonzero AND means a
                    // debuggable build. Any exception leaves the result false.
                    isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDebug;
    }

    public static void loadAd() {
        // Starts caching a rewarded video for the placement. Both listener callbacks are empty, so
        // the outcome of the fetch is not reported.
        NoxmobiAdFetcher.build()
                .startRewardedVideoAdFetch(AdParams.placementId, new OnAdCacheStartListener() {
                    @Override
                    public void startSuccess() {
                    }

                    @Override
                    public void startFailed(int errorCode, String errorMsg) {
                    }
                });

    }

    /**
     * Result of one rewarded show: onRewardVerify after a reward, or loadError with code -9 (no ad
     * was cached) or -6 (the ad closed without a reward).
     */
    public interface SimpleCallback {
        void onRewardVerify(String desc);

        void loadError(int code,String msg);
    }

    public static void dotShowBtn(String sceneEnd) {
        AdCenter.sceneEnd = sceneEnd;
        dot("reward_btn_show");
    }

    public static void dot(String key) {
        DataAnalytics.get().sendEventLog(key, new BundleWrapper()
                .put("ad_ready", Noxmobi.getInstance().hasAvailableAdSource(AdParams.placementId) ? 1 : 0)
                .put("pl_id", AdParams.placementId)
                .put("scene", "scene_" + sceneEnd)
                .put("format", 3));
    }

    public static void sdkShowRewardedAd(SimpleCallback callback) {
        dot("reward_btn_click");
        // Only a cached ad is shown. Otherwise the callback, if there is one, gets -9 right away
        // and nothing is fetched here.
        if (Noxmobi.getInstance().hasAvailableAdSource(AdParams.placementId)) {
            showRewardedVideo(callback);
        } else if (callback != null) {
            callback.loadError(-9,"no available ad");
        }
    }

    public static void showRewardedVideo(SimpleCallback rewardCallback) {
        // 展示广告
        Noxmobi.getInstance().showRewardedVideoAd(AdParams.placementId, new OnRewardedVideoShowListener() {

            // Set on the reward callback and read when the ad closes, because the result is only
            // reported once the ad is closed.
            public boolean rewarded;

            @Override
            public void onRewardedVideoStart() {
                dot("reward_ad_show");


            }

            @Override
            public void onRewardedVideoPlaying() {

            }

            @Override
            public void onRewardedVideoFinish() {

            }

            @Override
            public void onRewardedVideoRewarded(String placementId) {
                rewarded = true;
            }

            @Override
            public void onRewardedVideoClick() {
            }

            @Override
            public void onRewardedVideoError(int code, String msg) {
            }

            @Override
            public void onRewardedVideoClose() {
                if (rewardCallback != null) {
                    if (rewarded) {
                        dot("reward_ad_complete");
                        rewardCallback.onRewardVerify("");
                    } else {
                        rewardCallback.loadError(-6,"no reward");
                    }

                }
            }

        });
    }

}
