/*
 * Empty-state row for the focus statistics list: it claims a position only while the adapter holds
 * no data, and it registers the tv_to_focus button with the holder's click handling.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemStatisticEmptyBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;

/**
 * description: 专注统计->无数据样式
 */
public class StatisticEmptyCell implements ICell<Object, ItemStatisticEmptyBinding> {

    @Override
    public boolean isCurType(int position, ComnAdapter<Object> adapter) {
        // Positions 0 and 1 are never claimed here.
        return position > 1 && adapter.getDatas().size() == 0;
    }

    @Override
    public void bindViewHolder(int position, ComnHolder<ItemStatisticEmptyBinding> helper, ComnAdapter<Object> adapter) {
        helper.addOnClickListener(R.id.tv_to_focus);
    }
}
