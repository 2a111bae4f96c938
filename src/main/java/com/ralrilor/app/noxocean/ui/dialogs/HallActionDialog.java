/*
 * Popup menu pinned to the window's top-end corner with create, manage and join entries. Each tap
 * dismisses the popup unless ClickUtil flags it as a fast repeat for that view id. The click is
 * tracked on both paths.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrilor.app.noxocean.databinding.DialogPopuHallActionsBinding;
import com.ralrilor.app.noxocean.ui.base.BaseAlertDialog;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HallActionDialog extends BaseAlertDialog<DialogPopuHallActionsBinding> implements View.OnClickListener {
    public HallActionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The attributes are changed and then set back on the window so that the new gravity takes
        // effect; END means the right edge in left-to-right layouts.
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.gravity = Gravity.TOP | Gravity.END;
        getWindow().setAttributes(wlp);
        binding.tvCreateHall.setOnClickListener(this);
        binding.tvManageHall.setOnClickListener(this);
        binding.tvJoinHall.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A fast repeat still gets tracked, but it returns early and leaves the popup open.
        if(ClickUtil.isFastClick(v.getId())) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
