/*
 * Binds per-label statistic rows below two header positions. Each row shows the label's icon,
 * color and name, its success and failed counts, and its total focus time formatted through
 * DateFormatUtil.formatHM. fillIconAndName is shared with the dialog title cell, so both draw a
 * label the same way.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemStatisticBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.statistics.bean.DetailData;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;
import com.ralrilor.app.noxocean.ui.utils.DrawableCreater;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

public class StatisticCell implements ICell<DetailData, ItemStatisticBinding> {
    @Override
    public void bindViewHolder(int position, ComnHolder<ItemStatisticBinding> holder, ComnAdapter<DetailData> adapter) {
        // Rows are offset by two, so position 2 reads data item 0; a null result leaves the row
        // unbound.
        DetailData detailData = adapter.getData(position - 2);
        if (detailData == null) return;
        fillIconAndName(detailData, holder.binding.ivIcon, holder.binding.tvName);
        holder.binding.tvSuccessAndFailed.setText(ResourceUtil.getString(R.string.sum_success_and_failed, detailData.getCompleteCount(), detailData.getFailedCount()));
        holder.binding.dtvTime.setText(ComnUtil.expandNum(DateFormatUtil.formatHM(detailData.getSumFocusMinute())));
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<DetailData> adapter) {
        // Claims positions from 2 on, and only when data exists.
        return position > 1 && adapter.getDatas().size() > 0;
    }

    public static void fillIconAndName(DetailData data, ImageView ivIcon, TextView tvName) {
        int iconId = ResourceUtil.getLabelIconIdByDataId(data.getLabelDataId());
        // A zero icon id skips setImageResource, while the colored 16pt rounded background and the
        // name are still set.
        if (iconId != 0) {
            ivIcon.setImageResource(iconId);
        }
        ivIcon.setBackground(DrawableCreater.getRadiusDraw(ResourceUtil.getLabelColor(data.getLabelDataId()), ResourceUtil.getDimension(R.dimen._16pt)));
        tvName.setText(ResourceUtil.getLabelName(data.getLabelDataId()));
    }
}
