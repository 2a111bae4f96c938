/*
 * Dialog with sure and cancel buttons that share one click handler. Both dismiss it and report the
 * click to the analytics tracker, so the dialog itself passes back no choice.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogWhetherGiveupBinding;
import com.ralrilor.app.noxocean.ui.base.BaseAlertDialog;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@LayoutId(R.layout.dialog_whether_giveup)
public class TwoActionDialog extends BaseAlertDialog<DialogWhetherGiveupBinding> implements View.OnClickListener {
    public TwoActionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.tvSure.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // view.getId() is not checked here, so sure and cancel act alike; a subclass that
        // overrides onClick can tell them apart.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
