/*
 * Sensors Analytics backend that starts the SDK against a debug or production endpoint and
 * forwards only events whose names begin with "reward_", converting their Bundle properties into
 * JSON. Login binds the union id to the SDK's shared instance.
 */
package com.ralrilor.app.noxocean.Common.analytics;

import android.content.Context;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Set;

import org.json.JSONObject;

public class Sensors extends AnalyticsObserver {
    @Override
    public void onInit(Context context, boolean isDebug) {
        // Debug builds send to the same host with project=test, and SDK logging follows the same
        // flag.
        String serverUrl = isDebug ? "https://bi.sample.example/sa?project=test" : "https://bi.sample.example/sa";
        SAConfigOptions saConfigOptions = new SAConfigOptions(serverUrl);
        // 自动采集事件类型标志位
        saConfigOptions.setAutoTrackEventType(3)
                .enableLog(isDebug);

        // 初始化神策
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions);
    }

    @Override
    public void onEvent(String event, BundleWrapper bundle) {

        try {
            // Events without this prefix are dropped here, so other events never reach this
            // backend.
            if (event.startsWith("reward_")) {
                JSONObject jsonObject = new JSONObject();
                if (bundle != null) {
                    Bundle bundleData = bundle.toBundle();
                    Set<String> keySet = bundleData.keySet();

                    if (keySet != null && !keySet.isEmpty()) {
                        for (String key : keySet) {
                            // Bundle.get returns each value with its stored type, so ints remain
                            // JSON numbers and strings remain strings.
                            jsonObject.put(key, bundleData.get(key));
                        }
                    }
                }

                // Written after the copy loop, so it replaces any "product" key coming from the
                // bundle.
                jsonObject.put("product", "SampleApp");
                SensorsDataAPI.sharedInstance().track(event, jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLogin(String unionId) {
        SensorsDataAPI.sharedInstance().login(unionId);
    }
}
