/*
 * Draws the focus share pie chart and three legend rows from a StatisticData. The data is set
 * through setStatisticData before binding. The cell is used only at position 1, and with no data
 * the bind does nothing. The legend helpers fall back to a neutral colour and 0 percent for slices
 * that are missing.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.IncludePiePercentBinding;
import com.ralrilor.app.noxocean.databinding.ItemPiechartBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.statistics.PieChartManager;
import com.ralrilor.app.noxocean.ui.statistics.bean.DetailData;
import com.ralrilor.app.noxocean.ui.statistics.bean.StatisticData;
import com.ralrilor.app.noxocean.ui.utils.DrawableCreater;
import com.ralrilor.app.noxocean.ui.utils.NumberUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

/**
 * 专注占比
 */
public class PieChartCell implements ICell<DetailData, ItemPiechartBinding> {

    /**
     * Must be set before the adapter binds position 1; while null, the bind does nothing.
     */
    public StatisticData statisticData;

    @Override
    public void bindViewHolder(int position, final ComnHolder<ItemPiechartBinding> holder, ComnAdapter<DetailData> adapter) {
        if(statisticData == null)return;
        // The legend shows only the first three slices, while the chart below gets the full
        // arrays.
        bindPercentItem(holder.binding.include1, getPieColor(0), getPieValue(0));
        bindPercentItem(holder.binding.include2, getPieColor(1), getPieValue(1));
        bindPercentItem(holder.binding.include3, getPieColor(2), getPieValue(2));
        PieChartManager.setPieData(holder.binding.pieChart, statisticData.getPieColors(), statisticData.getPieValues());
    }



    @Override
    public boolean isCurType(int position, ComnAdapter<DetailData> adapter) {
        // Fixed to position 1, whatever the data list holds.
        return position == 1;
    }


    public void setStatisticData(StatisticData statisticData) {
        this.statisticData = statisticData;
    }

    public final int getPieColor(int position) {
        // Any exception, such as null arrays or an index past the end, returns the fallback
        // colour. Example: with two colors, index 2 goes out of bounds and gets the fallback.
        try {
            return statisticData.getPieColors()[position];
        } catch (Exception e) {
        }
        return ResourceUtil.getColor(R.color.color_f6f7fb);
    }

    public final float getPieValue(int position) {
        try {
            // Same fallback as the colours: a missing or out-of-range value reads as 0.
            return statisticData.getPieValues()[position];
        } catch (Exception e) {
        }
        return 0;
    }

    public final void bindPercentItem(IncludePiePercentBinding binding, int color, float percent) {
        // A 5pt-radius dot in the slice colour, next to the value formatted by
        // NumberUtil.convertPercent.
        binding.dot1.setBackground(DrawableCreater.getRadiusDraw(color, ResourceUtil.getDimension(R.dimen._5pt)));
        binding.tvPercent1.setText(NumberUtil.convertPercent(percent));
    }

}
