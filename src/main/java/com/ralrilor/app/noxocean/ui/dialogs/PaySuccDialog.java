/*
 * Reports a successful card purchase using the give-up dialog's layout, with its srbButton hidden
 * and a centered hint showing the count.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;

/**
 * 支付成功弹窗
 */
public class PaySuccDialog extends GiveupDialog {

    public int num;
    public PaySuccDialog(Context context, int num) {
        super(context);
        this.num = num;
        // The cards are credited when the dialog is constructed, whether or not it is ever shown.
        ShellCenter.addDoubleCard(num);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.srbButton.setVisibility(View.GONE);
        binding.tvHint.setText(ResourceUtil.getString(R.string.card_pay_succ, num));
        binding.tvHint.setGravity(Gravity.CENTER);

        binding.tvSure.setText(R.string.i_known);
    }
}
