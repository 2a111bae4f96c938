/*
 * Full-screen hint dialog whose only wired control is the left item of its title bar, which
 * dismisses it and reports the click to the analytics tracker.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralrilor.app.noxocean.databinding.DialogHintSwitchBuildingBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SwitchBuildingHintDialog extends FullScreenDialog<DialogHintSwitchBuildingBinding> implements View.OnClickListener {
    public SwitchBuildingHintDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.ctTitle.getHeadLeft().setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The view is not checked, so any view given this listener dismisses the dialog.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
