/*
 * Base click listener that forwards to click only when ClickUtil does not flag the tap as a quick
 * repeat on the same view id.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 限制按钮避免多次点击
 */
public abstract class CheckFastClickListener implements View.OnClickListener {
    public abstract void click(View v);

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (!ClickUtil.isFastClick(v.getId())) {
            click(v);
        }
        // Tracking runs on every tap, including the ones dropped as repeats.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
