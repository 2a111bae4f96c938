/*
 * Draws the header row at position 0 of the statistic detail dialog. It reuses
 * StatisticCell.fillIconAndName, so the label's icon, color and name look the same as in the list.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import com.ralrilor.app.noxocean.databinding.ItemDialogStatisticDetailTileBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.statistics.bean.DetailData;

public class StatisticDialogTitleCell implements ICell<DetailData, ItemDialogStatisticDetailTileBinding> {
    public DetailData data;

    public StatisticDialogTitleCell(DetailData data) {
        this.data = data;
    }

    @Override
    public void bindViewHolder(int position, ComnHolder<ItemDialogStatisticDetailTileBinding> holder, ComnAdapter<DetailData> adapter) {
        // Uses the DetailData passed to the constructor rather than adapter data; null skips
        // binding entirely.
        if (data != null) {
            StatisticCell.fillIconAndName(data, holder.binding.ivIcon, holder.binding.tvName);
        }
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<DetailData> adapter) {
        return position == 0;
    }
}
