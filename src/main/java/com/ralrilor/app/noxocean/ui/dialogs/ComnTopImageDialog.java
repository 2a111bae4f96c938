/*
 * Base dialog that frames subclass content above a row of up to two action buttons, and both
 * buttons dismiss by default. actionSize picks the layout: 0 hides the row and rounds the content
 * background, 1 hides the left button and rounds the bottom of the right one, and any other value
 * keeps both buttons.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogComnFrameBinding;
import com.ralrilor.app.noxocean.ui.base.BaseAlertDialog;

public abstract class ComnTopImageDialog extends BaseAlertDialog<DialogComnFrameBinding> implements View.OnClickListener {
    public int actionSize;

    public ComnTopImageDialog(Context context, int actionSize) {
        this(context, actionSize, 0);
    }

    public ComnTopImageDialog(Context context, int actionSize, int themeResId) {
        super(context, themeResId);
        this.actionSize = actionSize;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public abstract void contentBinding(ViewGroup contentView);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (actionSize == 0) {
            binding.llContentRoot.setBackgroundResource(R.drawable.shape_white_radius_bg);
            binding.llActions.setVisibility(View.GONE);
        } else if (actionSize == 1) {
            binding.tvActionLeft.setVisibility(View.GONE);
            binding.tvActionRight.setBackgroundResource(R.drawable.shape_white_bottom_radius_bg);
        }
        binding.tvActionLeft.setOnClickListener(this);
        binding.tvActionRight.setOnClickListener(this);
        // Runs last, so content and button changes made by a subclass override the defaults set
        // above.
        contentBinding(binding.llContentRoot);
    }
}
