/*
 * Asks whether to spend shells to delete a building. The content is built against the current
 * shell balance. With enough shells the right button calls addShell with minus price and then
 * deleteBuilding; otherwise it shows the balance in red wording and calls
 * GetShellFragment.switchMe. Every click dismisses the dialog.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.MergeDialogContentDeleteBuildingBinding;
import com.ralrilor.app.noxocean.ui.feature.GetShellFragment;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 支付贝壳删除建筑提示
 */
public class PayShellDeleteBuildingDialog extends ComnTopImageDialog implements View.OnClickListener {

    public int price;
    public int drawId;

    public PayShellDeleteBuildingDialog(Context context, int drawId, int price) {
        super(context, 2);
        this.drawId =drawId;
        this.price = price;
    }

    @Override
    public void contentBinding(ViewGroup contentContainer) {
        MergeDialogContentDeleteBuildingBinding binding1 = MergeDialogContentDeleteBuildingBinding.inflate(getLayoutInflater(), contentContainer);
        if (drawId != 0){
            GlideUtil.load(binding.ivTop, drawId);
        }
        binding1.tvPayTitle.setHtml(ResourceUtil.getString(R.string.pay_shell_delete_building, price), true);

        int curShell = ShellCenter.getCurShell();
        // Example: a price of 30 with 30 shells is enough; with 20 it is not, and the count line
        // shows 20. The result is stored once here, and onClick uses it without re-reading the
        // balance.
        isEnough = curShell >= price;
        if (isEnough){
            binding1.tvName.setText(R.string.use_and_recory);
            binding.tvActionLeft.setText(R.string.cancel);
            binding.tvActionRight.setText(R.string.use);
        }else{
            binding1.tvName.setTextColor(ResourceUtil.getColor(R.color.color_FF1000));
            binding1.tvName.setText(R.string.shell_not_enough);
            binding1.tvCurShellCount.setHtml(ResourceUtil.getString(R.string.you_had_own_shell, curShell, ""), true);
            binding.tvActionLeft.setText(R.string.forget_it);
            binding.tvActionRight.setText(R.string.get_shell);
        }
    }

    public boolean isEnough;
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the right action spends or redirects; any other view just closes the dialog.
        if (v == binding.tvActionRight){
            if (isEnough) {
                // 支付 并删除建筑
                ShellCenter.addShell(-price);
                deleteBuilding();
            }else{
                // 获得贝壳
                GetShellFragment.switchMe();
            }
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void deleteBuilding() {
    }
}
