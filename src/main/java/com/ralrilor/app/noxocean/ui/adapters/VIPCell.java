/*
 * Renders a subscription plan card. Half-year and monthly plans each get their own name, price
 * text and top tag visibility. The card then shows the currency code and a background that
 * reflects whether the plan can be paid and whether it is selected. The cell handles every
 * position and skips binding for a null item.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.view.View;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemVipBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.feature.ProDetail;
import com.ralrilor.app.noxocean.ui.utils.VIPUserCenter;

public class VIPCell implements ICell<ProDetail, ItemVipBinding> {

    @Override
    public boolean isCurType(int dataType, ComnAdapter<ProDetail> adapter) {
        return true;
    }

    @Override
    public void bindViewHolder(int position, ComnHolder<ItemVipBinding> helper, ComnAdapter<ProDetail> adapter) {
        ProDetail proDetail = adapter.getData(position);
        if(proDetail == null) return;
        // Plan types other than half-year and monthly leave the name, price and tag as the
        // recycled view had them.
        if(VIPUserCenter.isHalfYearType(proDetail.getVipType())){
            helper.binding.tvTop.setVisibility(View.VISIBLE);
            helper.binding.tvName.setText(R.string.sub_half_year);
            helper.binding.tvPrice.setText(String.valueOf(proDetail.formatPriceHalf()));
        }else if(VIPUserCenter.isMonthType(proDetail.getVipType())){
            helper.binding.tvTop.setVisibility(View.INVISIBLE);
            helper.binding.tvName.setText(R.string.sub_month);
            helper.binding.tvPrice.setText(String.valueOf(proDetail.formatPrice()));
        }
        //　unit display
        helper.binding.tvUnit.setText(proDetail.getCurrentCyCode());

        // Selection compares references, so only the exact object returned by getSelectOne counts
        // as selected, not an equal copy.
        boolean curSelect = adapter.getSelectOne() == proDetail;
        //设置不可用样式
        if(!proDetail.isEnablePay()){
            helper.binding.llBg.setBackgroundResource(R.drawable.shape_vip_card_bg_disable);
        }else{
            helper.binding.llBg.setBackgroundResource(curSelect?R.drawable.shape_vip_card_bg_selected:R.drawable.shape_vip_card_bg_unselected);
        }
    }
}
