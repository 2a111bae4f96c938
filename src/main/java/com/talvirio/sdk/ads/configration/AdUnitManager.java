package com.talvirio.sdk.ads.configration;

import android.text.TextUtils;

import com.talvirio.sdk.ads.adapters.admob.AdMobAdapter;
import com.talvirio.sdk.ads.adapters.googledfp.GoogleDFPAdapter;
import com.talvirio.sdk.ads.adapters.ironsource.IronSourceAdapter;
import com.talvirio.sdk.ads.adapters.tiktok.TikTokAdapter;
import com.talvirio.sdk.ads.adapters.unityads.UnityAdsAdapter;
import com.talvirio.sdk.ads.mediation.AbstractAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * One adapter per network, created on first use. Callers name the network either plainly
 * ("AdMob", as ads carry it) or as its mediation ("AdMobMediation"). Networks without an adapter,
 * or whose SDK is not packaged, give null.
 */
public class AdUnitManager {
    private static AdUnitManager instance;

    public Map<String, AbstractAdapter> adapters = new HashMap<>();

    public static AdUnitManager getInstance() {
        if (instance == null) {
            instance = new AdUnitManager();
        }
        return instance;
    }

    public AbstractAdapter getAvailableAdapter(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String network = name.endsWith("Mediation") ? name.substring(0, name.length() - "Mediation".length()) : name;
        if (!adapters.containsKey(network)) {
            adapters.put(network, setupAdapter(network));
        }
        return adapters.get(network);
    }

    /**
     * Adapters are named network + "Adapter", so the ads they create carry the plain network name.
     */
    private AbstractAdapter setupAdapter(String network) {
        String adapterName = network + "Adapter";
        switch (network) {
            case "AdMob":
                return AdMobAdapter.setupAdapter(adapterName);
            case "GoogleDFP":
                return GoogleDFPAdapter.setupAdapter(adapterName);
            case "IronSource":
                return IronSourceAdapter.setupAdapter(adapterName);
            case "TikTok":
                return TikTokAdapter.setupAdapter(adapterName);
            case "UnityAds":
                return UnityAdsAdapter.setupAdapter(adapterName);
            default:
                return null;
        }
    }
}
