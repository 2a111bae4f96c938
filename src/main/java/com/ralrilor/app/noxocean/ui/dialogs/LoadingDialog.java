/*
 * Loading indicator built from the dialog_loading layout. onCreate removes the background dim and
 * stops outside taps from closing it.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogLoadingBinding;
import com.ralrilor.app.noxocean.ui.base.BaseAlertDialog;
import com.ralrilor.app.noxocean.ui.base.LayoutId;

@LayoutId(R.layout.dialog_loading)
public class LoadingDialog extends BaseAlertDialog<DialogLoadingBinding> {
    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dim amount of 0 keeps the screen behind undarkened while the indicator shows.
        getWindow().setDimAmount(0);
        setCanceledOnTouchOutside(false);
    }
}
