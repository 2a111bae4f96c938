/*
 * Holds LoadEvent records, each carrying the arguments of a banner, interstitial, rewarded or
 * native load, in one shared list. Callers build an event with a create method and store it with
 * addEvent; this class never decides when to queue. onAdapterInitSuccess replays every event whose
 * id equals its argument, in the order they were added. Each replay runs on its own
 * MediationExecutor, with false for the flag before the callback.
 */
package com.talvirio.sdk.mediation;

import com.talvirio.sdk.ads.entity.BannerAd;
import com.talvirio.sdk.ads.entity.InterstitialAd;
import com.talvirio.sdk.ads.entity.NativeAd;
import com.talvirio.sdk.ads.entity.RewardedVideoAd;
import com.talvirio.sdk.entity.SDKBidResponseEntity;
import com.talvirio.sdk.export.entity.AdSize;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps loads that could not start because their network's adapter was still initialising, and
 * runs them again once an init of that network succeeds.
 */
public class LoadEventTracker {
    /**
     * These type codes pick which executor load a replay calls. Any value other than 1 to 3
     * replays as native.
     */
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_INTERSTITIAL = 2;
    public static final int TYPE_REWARDED = 3;
    public static final int TYPE_NATIVE = 4;

    private static LoadEventTracker instance;

    /**
     * This list holds waiting loads in insertion order, and replay follows that order.
     */
    public List<LoadEvent> events = new ArrayList<>();

    /**
     * The arguments of one MediationExecutor load.
     */
    public static class LoadEvent {
        public int type;
        public String id;
        /**
         * Only native loads use adCount. The other create methods store 0.
         */
        public int adCount;
        /**
         * adSize is null for interstitial and rewarded events.
         */
        public AdSize adSize;
        public String networkName;
        public SDKBidResponseEntity bidResponseEntity;
        /**
         * The callback is raw-typed so that one event class can carry any ad callback. Replay
         * hands it back unchanged.
         */
        public ExecutorCallback callback;
    }

    /**
     * The instance is created lazily on the first call.
     */
    public static LoadEventTracker getInstance() {
        if (instance == null) {
            instance = new LoadEventTracker();
        }
        return instance;
    }

    public LoadEvent createBannerEvent(String id, AdSize adSize, String networkName, SDKBidResponseEntity bid,
                                       ExecutorCallback<BannerAd> callback) {
        return createEvent(TYPE_BANNER, id, 0, adSize, networkName, bid, callback);
    }

    public LoadEvent createInterstitialEvent(String id, String networkName, SDKBidResponseEntity bid,
                                             ExecutorCallback<InterstitialAd> callback) {
        return createEvent(TYPE_INTERSTITIAL, id, 0, null, networkName, bid, callback);
    }

    public LoadEvent createRewardedEvent(String id, String networkName, SDKBidResponseEntity bid,
                                         ExecutorCallback<RewardedVideoAd> callback) {
        return createEvent(TYPE_REWARDED, id, 0, null, networkName, bid, callback);
    }

    public LoadEvent createNativeEvent(String id, int adCount, AdSize adSize, String networkName,
                                       SDKBidResponseEntity bid, ExecutorCallback<NativeAd> callback) {
        return createEvent(TYPE_NATIVE, id, adCount, adSize, networkName, bid, callback);
    }

    /**
     * The single builder behind the four typed create methods. It only copies the arguments into a
     * new event.
     */
    private LoadEvent createEvent(int type, String id, int adCount, AdSize adSize, String networkName,
                                  SDKBidResponseEntity bid, ExecutorCallback callback) {
        LoadEvent event = new LoadEvent();
        event.type = type;
        event.id = id;
        event.adCount = adCount;
        event.adSize = adSize;
        event.networkName = networkName;
        event.bidResponseEntity = bid;
        event.callback = callback;
        return event;
    }

    /**
     * Duplicates are kept, so adding the same load twice replays it twice.
     */
    public void addEvent(LoadEvent event) {
        events.add(event);
    }

    /**
     * Takes every waiting load of that network off the list first, then runs each on a new
     * executor, so a load that waits again is kept for the next init.
     */
    public void onAdapterInitSuccess(String id) {
        List<LoadEvent> ready = new ArrayList<>();
        // iterator.remove lets the loop filter the list while walking it without a
        // ConcurrentModificationException.
        for (Iterator<LoadEvent> iterator = events.iterator(); iterator.hasNext(); ) {
            LoadEvent event = iterator.next();
            // An event with a null id never matches, and a null argument matches nothing. Example:
            // list [A "x", B "y", C "x"] with id "x" gives ready [A, C] and leaves [B].
            if (event.id != null && event.id.equals(id)) {
                ready.add(event);
                iterator.remove();
            }
        }
        // Replay starts only after filtering, so if A queues itself again it is appended as [B, A]
        // and waits for the next call instead of looping here.
        for (LoadEvent event : ready) {
            MediationExecutor executor = new MediationExecutor();
            switch (event.type) {
                case TYPE_BANNER:
                    executor.loadBanner(event.id, event.adSize, event.networkName, event.bidResponseEntity, false, event.callback);
                    break;
                case TYPE_INTERSTITIAL:
                    executor.loadInterstitial(event.id, event.networkName, event.bidResponseEntity, false, event.callback);
                    break;
                case TYPE_REWARDED:
                    executor.loadRewarded(event.id, event.networkName, event.bidResponseEntity, false, event.callback);
                    break;
                // TYPE_NATIVE and any unknown type both come here.
                default:
                    executor.loadNative(event.id, event.adCount, event.adSize, event.networkName, event.bidResponseEntity, false, event.callback);
                    break;
            }
        }
    }
}
