/*
 * Shows a subscription-status notice whose title and description are chosen by the notification
 * type. One button opens the Play Store subscription management page for the stored SKU and this
 * app's package; the other only dismisses the dialog.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.ralrilor.app.noxocean.databinding.DialogSubStatusBinding;
import com.ralrilor.app.noxocean.ui.MApp;
import com.ralrilor.app.noxocean.ui.base.BaseAlertDialog;
import com.ralrilor.app.noxocean.ui.utils.CheckFastClickListener;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

/**
 * 购买变更提升弹窗  https://play.google.com/store/account/subscriptions?sku=your_sku_id&package=your.package.name
 */
public class SubStatusDialog extends BaseAlertDialog<DialogSubStatusBinding> {
    /**
     * Passed to ResourceUtil in onCreate to pick both the title and the description text, so
     * changing it after the dialog is created does not update the text.
     */
    public int notificationType;
    public String skuId;
    public SubStatusDialog(Context context, int notificationType, String skuId) {
        super(context);
        this.notificationType = notificationType;
        this.skuId = skuId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.tvTitle.setText(ResourceUtil.getSubStatus(notificationType));
        binding.tvDesc.setText(ResourceUtil.getSubDesc(notificationType));

        binding.tvAction.setOnClickListener(new CheckFastClickListener() {
            @Override
            public void click(View v) {
                goSubSetting();
            }
        });
        binding.tvIgnore.setOnClickListener(new CheckFastClickListener() {
            @Override
            public void click(View v) {
                dismiss();
            }
        });
    }

    /**
     * 跳转到Google play subscription management page
     */
    public void goSubSetting(){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The query string is built by plain concatenation, so a null skuId becomes the text
            // null. The package name comes from the application context, not from the dialog's
            // context.
            Uri data = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + skuId + "&package=" + MApp.getContext().getPackageName());
            intent.setData(data);
            // Any exception while building or starting the intent is caught and dropped, and
            // goSubSetting never dismisses the dialog.
            ActivityUtils.startActivity(intent);
        } catch (Exception e){}

    }
}
