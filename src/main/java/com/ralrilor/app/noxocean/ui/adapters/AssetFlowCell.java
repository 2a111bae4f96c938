/*
 * Shows one payment record in a list row: title, client type, status, price and creation time,
 * each turned into text by ResourceUtil, NumberUtil or DateFormatUtil. The order-number view is
 * registered for clicks so the adapter's listener can handle it.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.graphics.Color;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemAssetFlowBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;
import com.ralrilor.app.noxocean.ui.utils.NumberUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.paylibrary.network.response.entity.AssetFlowBean;

import java.util.Date;

public class AssetFlowCell implements ICell<AssetFlowBean, ItemAssetFlowBinding> {
    @Override
    public void bindViewHolder(int position, ComnHolder<ItemAssetFlowBinding> holder, ComnAdapter<AssetFlowBean> adapter) {
        AssetFlowBean bean = adapter.getData(position);
        holder.binding.tvTitle.setText(ResourceUtil.getPayTitle(bean.getVipType()));
        holder.binding.tvPayType.setText(ResourceUtil.getPayType(bean.getClientType()));
        holder.binding.tvPayStatus.setText(ResourceUtil.getPayStatus(bean.getOrderStatus()));
        // Status 2 is drawn green, and every other status is drawn red.
        holder.binding.tvPayStatus.setTextColor(Color.parseColor(bean.getOrderStatus() == 2 ? "#03D17E" : "#F36B7F"));
        // The stored amount is divided by 1,000,000 before formatting, so 12,990,000 becomes
        // 12.99, and the currency type is placed in front with no separator.
        holder.binding.tvPayPrice.setText(bean.getCurrencyType() + NumberUtil.formatPrice(bean.getAmount() * 1f / 1000000));
        holder.binding.tvTime.setText(DateFormatUtil.formatTime(new Date(bean.getCreateTime())));
        holder.addOnClickListener(R.id.tv_order_num);
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<AssetFlowBean> adapter) {
        // Matches only while the adapter holds data, so an empty list gets no row of this type.
        return adapter.getDatas().size() > 0;
    }
}
