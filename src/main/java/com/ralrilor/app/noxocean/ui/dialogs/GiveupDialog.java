/*
 * Notice dialog with one confirm button. onCreate makes it non-cancelable, bolds the hint text and
 * wires the button, which only dismisses and tracks the click.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogGiveupHintBinding;
import com.ralrilor.app.noxocean.ui.base.BaseAlertDialog;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@LayoutId(R.layout.dialog_giveup_hint)
public class GiveupDialog extends BaseAlertDialog<DialogGiveupHintBinding> implements View.OnClickListener {
    public GiveupDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancel off, the back button cannot close it, so the user must tap tvSure.
        setCancelable(false);
        // Fake bold on the paint thickens the drawn text without needing a bold typeface.
        binding.tvHint.getPaint().setFakeBoldText(true);
        binding.tvSure.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
