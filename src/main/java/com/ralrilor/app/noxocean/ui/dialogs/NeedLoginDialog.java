/*
 * Prompts the user to log in with an action button and a cancel icon. Both are routed to one click
 * handler that throttles fast repeats and records each click, and the back key is redirected to
 * the cancel icon.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogNeedLoginBinding;
import com.ralrilor.app.noxocean.ui.base.BaseAlertDialog;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.DrawableCreater;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NeedLoginDialog extends BaseAlertDialog<DialogNeedLoginBinding> implements View.OnClickListener, DialogInterface.OnKeyListener {

    public NeedLoginDialog(Context context) {
        super(context);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A throttled click is still tracked and then ignored.
        if (ClickUtil.isFastClick(v.getId())) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnKeyListener(this);
        // The rounded background is drawn in code, with its corner radius taken from a dimension
        // resource.
        binding.tvAction.setBackground(DrawableCreater.getRadiusDraw(Color.parseColor("#35A7FF"), ResourceUtil.getDimension(R.dimen._24pt)));
        binding.tvAction.setOnClickListener(this);
        binding.ivCancel.setOnClickListener(this);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true below consumes every key the dialog receives, so back never reaches the
        // default cancel path and acts only through the cancel icon's click.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            binding.ivCancel.performClick();
        }
        return true;
    }
}
