/*
 * A confirmation dialog for buying a store product with shells. The shell balance captured at
 * construction is compared with the product's price. If the balance is enough, the buttons read
 * cancel and sure; otherwise they read forget-it and get-shell, and the balance line carries a
 * not-enough hint. Any tap routed to onClick dismisses, and only the right button also calls
 * handle with the result of the comparison. handle has an empty body here.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralrilor.app.noxocean.Common.network.beans.StoreProduct;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.MergeDialogContentShoppingBinding;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class StoreShoppingDialog extends ComnTopImageDialog implements View.OnClickListener {
    public StoreProduct product;
    /**
     * A snapshot taken when the dialog is built; later balance changes do not reach this dialog.
     */
    public int hasOwnShellCount = ShellCenter.getCurShell();

    public StoreShoppingDialog(Context context, @NonNull StoreProduct product) {
        super(context, 2);
        this.product = product;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlideUtil.load(binding.ivTop, product.getProductCoverPhoto(), String.valueOf(product.getConfigVersion()));
        if (isEnough()) {
            binding.tvActionLeft.setText(R.string.cancel);
            binding.tvActionRight.setText(R.string.sure);
        } else {
            binding.tvActionLeft.setText(R.string.forget_it);
            binding.tvActionRight.setText(R.string.get_shell);
        }
    }

    @Override
    public void contentBinding(ViewGroup parent) {
        MergeDialogContentShoppingBinding payDialogBinding = MergeDialogContentShoppingBinding.inflate(getLayoutInflater(), parent);
        payDialogBinding.tvPayTitle.setHtml(getContext()
                .getString(R.string.are_you_sure_pay, product.getPointAmount()
                        , ResourceUtil.getString(R.string.store_product)), true);
        payDialogBinding.tvName.setText(product.getProductNameTrans());
        payDialogBinding.tvCurShellCount.setHtml(getCurShellCountInfo(), true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dismiss();
        // The right button is recognised by view identity, not by id.
        if (v == binding.tvActionRight) {
            handle(isEnough());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private String getCurShellCountInfo() {
        // When the balance is enough, the hint is empty, so the line shows only the count. For
        // example, 50 shells against a price of 80 adds the not-enough text.
        String hint = isEnough() ? "" : ResourceUtil.getString(R.string.not_enough);
        return ResourceUtil.getString(R.string.you_had_own_shell, hasOwnShellCount, hint);
    }

    private boolean isEnough() {
        // An equal balance counts as enough: 80 shells against a price of 80 returns true.
        return hasOwnShellCount >= product.getPointAmount();
    }

    /**
     * Empty here, so a tap on the right button does nothing beyond dismissing unless a subclass
     * overrides this method.
     */
    public void handle(boolean isEnough) {

    }
}
