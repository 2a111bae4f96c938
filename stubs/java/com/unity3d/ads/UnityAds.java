// Stand-in for Unity Ads 3.x (com.unity3d.ads): initialize, per-placement load and show. Events go
// to every added listener on the main looper. A load makes the placement READY (state change, then
// onUnityAdsReady), or NO_FILL for an empty placement id; a show reports start and a COMPLETED
// finish, in that order, and uses the ad up. Loads before initialize report NOT_INITIALIZED.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityAds {
    public enum FinishState {ERROR, SKIPPED, COMPLETED}

    public enum PlacementState {READY, NOT_AVAILABLE, DISABLED, WAITING, NO_FILL}

    public enum UnityAdsError {NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, INIT_SANITY_CHECK_FAIL, AD_BLOCKER_DETECTED, SHOW_ERROR}

    private static final List<IUnityAdsExtendedListener> listeners = new CopyOnWriteArrayList<>();
    private static final Map<String, PlacementState> states = new HashMap<>();
    private static boolean initialized;

    public static String getVersion() {
        return "3.5.1";
    }

    public static void addListener(IUnityAdsExtendedListener listener) {
        listeners.add(listener);
    }

    /**
     * Ignores every argument and succeeds at once, while the real SDK initialises asynchronously
     * and can report INITIALIZE_FAILED.
     */
    public static void initialize(Context context, String gameId, boolean testMode, boolean enablePerPlacementLoad) {
        initialized = true;
    }

    public static boolean isReady(String placementId) {
        return states.get(placementId) == PlacementState.READY;
    }

    /**
     * Fills any non-empty placement id immediately without a network request, where the real SDK
     * may find no ad.
     */
    public static void load(final String placementId) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    for (IUnityAdsExtendedListener listener : listeners) {
                        listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "Unity Ads is not initialized");
                    }
                    return;
                }
                PlacementState newState = TextUtils.isEmpty(placementId) ? PlacementState.NO_FILL : PlacementState.READY;
                changeState(placementId, newState);
                if (newState == PlacementState.READY) {
                    for (IUnityAdsExtendedListener listener : listeners) {
                        listener.onUnityAdsReady(placementId);
                    }
                }
            }
        });
    }

    /**
     * Nothing is displayed and the activity is ignored, while the real SDK plays the ad full
     * screen and can finish SKIPPED or ERROR; onUnityAdsClick is never fired here.
     */
    public static void show(Activity activity, final String placementId) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!isReady(placementId)) {
                    for (IUnityAdsExtendedListener listener : listeners) {
                        listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
                    }
                    return;
                }
                changeState(placementId, PlacementState.NOT_AVAILABLE);
                for (IUnityAdsExtendedListener listener : listeners) {
                    listener.onUnityAdsStart(placementId);
                }
                for (IUnityAdsExtendedListener listener : listeners) {
                    listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                }
            }
        });
    }

    private static void changeState(String placementId, PlacementState newState) {
        PlacementState oldState = states.containsKey(placementId) ? states.get(placementId) : PlacementState.NOT_AVAILABLE;
        states.put(placementId, newState);
        for (IUnityAdsExtendedListener listener : listeners) {
            listener.onUnityAdsPlacementStateChanged(placementId, oldState, newState);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
