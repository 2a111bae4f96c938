/*
 * Binds the summary block at position 2 of a statistic detail dialog, using a DetailData and
 * period given at construction rather than the adapter's list. The period picks the titles through
 * ResourceUtil and also the divisor for the average. Average, maximum and minimum are each
 * formatted by formatHM and expandNum.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import com.ralrilor.app.noxocean.databinding.ItemDialogStatisticDetailInfoBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.statistics.bean.DetailData;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

public class StatisticDialogInfoCell implements ICell<DetailData, ItemDialogStatisticDetailInfoBinding> {
    public DetailData data;
    public int period;

    public StatisticDialogInfoCell(DetailData data, int period) {
        this.data = data;
        this.period = period;
    }

    /**
     * Divides the summed focus minutes by 24, 7, 30 or 12 for period 0 to 3, using integer
     * division. For example, 140 minutes with period 1 gives 20. Any other period, or null data,
     * gives 0.
     */
    public final int getAverage() {
        if (data != null) {
            if (period == 0) {
                return (int) (data.getSumFocusMinute() / 24);
            } else if (period == 1) {
                return (int) (data.getSumFocusMinute() / 7);
            } else if (period == 2) {
                return (int) (data.getSumFocusMinute() / 30);
            } else if (period == 3) {
                return (int) (data.getSumFocusMinute() / 12);
            }
        }
        return 0;
    }

    @Override
    public void bindViewHolder(int position, ComnHolder<ItemDialogStatisticDetailInfoBinding> holder, ComnAdapter<DetailData> adapter) {
        // With null data the row is left as inflated.
        if (data != null) {
            holder.binding.tvAverageTitle.setText(ResourceUtil.getAverageTime(period));
            holder.binding.tvAverage.setText(ComnUtil.expandNum(DateFormatUtil.formatHM(getAverage())));
            holder.binding.tvMaxTimeTitle.setText(ResourceUtil.getTimeLong(period));
            holder.binding.tvMinTimeTitle.setText(ResourceUtil.getTimeShort(period));
            holder.binding.tvMaxTime.setText(ComnUtil.expandNum(DateFormatUtil.formatHM(data.getMaxTime())));
            holder.binding.tvMinTime.setText(ComnUtil.expandNum(DateFormatUtil.formatHM(data.getMinTime())));
        }
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<DetailData> adapter) {
        return position == 2;
    }
}
