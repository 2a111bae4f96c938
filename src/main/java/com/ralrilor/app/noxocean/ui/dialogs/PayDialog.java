/*
 * Lets the user pick a payment method from a radio group and shows the price on the pay button.
 * The button's enabled state follows the checked id, and tapping it dismisses the dialog after the
 * fast-click check.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.ralrilor.app.noxocean.databinding.DialogPayTypeBinding;
import com.ralrilor.app.noxocean.ui.base.BaseAlertDialog;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.paylibrary.paysdk.PayMode;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 选择支付方式的dialog
 */
public class PayDialog extends BaseAlertDialog<DialogPayTypeBinding> implements View.OnClickListener {

    /**
     * Annotated with PayMode; it starts at 1 and nothing here changes it.
     */
    @PayMode public int mode = 1;
    public String priceAndUnit;

    public PayDialog(Context context, String priceAndUnit) {
        super(context);
        this.priceAndUnit = priceAndUnit;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (ClickUtil.isFastClick(v.getId())) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fixLayout();
        binding.rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Enabled for any non-zero checked id passed to the listener.
                binding.tvPay.setEnabled(checkedId != 0);
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        // Appends the price to the button's existing label, e.g. label "Pay" with priceAndUnit "6
        // USD" gives "Pay 6 USD".
        binding.tvPay.setText(binding.tvPay.getText() + " " + priceAndUnit);
        binding.tvPay.setOnClickListener(this);
    }
}
