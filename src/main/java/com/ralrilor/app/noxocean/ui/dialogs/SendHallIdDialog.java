/*
 * Shows a room code in a text field with a close button and a copy button. Both buttons use
 * CheckFastClickListener subclasses whose click method does the work. Copy puts the code on the
 * clipboard, shows a success toast and dismisses.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogShareHallBinding;
import com.ralrilor.app.noxocean.ui.base.BaseAlertDialog;
import com.ralrilor.app.noxocean.ui.utils.CheckFastClickListener;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;

public class SendHallIdDialog extends BaseAlertDialog<DialogShareHallBinding> {
    public String roomCode;

    public SendHallIdDialog(Context context, String roomCode) {
        super(context);
        this.roomCode = roomCode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.ivClose.setOnClickListener(new CheckFastClickListener() {
            @Override
            public void click(View v) {
                dismiss();
            }
        });
        binding.etHallId.setText(roomCode);
        binding.flCopy.setOnClickListener(new CheckFastClickListener() {
            @Override
            public void click(View v) {
                // Copies the constructor's roomCode rather than the text field's contents, so
                // edits to etHallId are not copied.
                ComnUtil.copy(roomCode);
                ToastUtils.showShort(R.string.copy_success);
                dismiss();
            }
        });
    }
}
