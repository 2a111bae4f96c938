/*
 * A dialog of four text actions that slides up from the bottom of the screen at full width. All
 * four views use the dialog itself as their click listener. onClick passes the tapped view to the
 * caller's listener and then dismisses, so the caller tells the actions apart by the view's id.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogSelectAvatarBinding;
import com.ralrilor.app.noxocean.ui.base.BaseAlertDialog;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@LayoutId(R.layout.dialog_select_avatar)
public class SelectPicDialog extends BaseAlertDialog<DialogSelectAvatarBinding> implements View.OnClickListener {
    public View.OnClickListener listener;

    public SelectPicDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window w = getWindow();
        // Without clearing the decor padding, the MATCH_PARENT width would still leave margins at
        // the screen edges.
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = w.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.Login_DialogAnim;
        w.setAttributes(layoutParams);
        // A ColorDrawable with no colour is transparent, so only the layout's own background
        // shows.
        w.setBackgroundDrawable(new ColorDrawable());
        binding.tvTake.setOnClickListener(this);
        binding.tvAlbum.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The listener may be null. The dialog still dismisses and the tap is still tracked.
        if (listener != null) {
            listener.onClick(v);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
