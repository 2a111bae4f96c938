/*
 * Generic dialog base that only passes the dialog_fullScreen style to BaseAlertDialog, so
 * subclasses get that style with their own view binding.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.base.BaseAlertDialog;

public class FullScreenDialog<T extends ViewBinding> extends BaseAlertDialog<T> {

    public FullScreenDialog(@NonNull Context context) {
        super(context, R.style.dialog_fullScreen);
    }

}
