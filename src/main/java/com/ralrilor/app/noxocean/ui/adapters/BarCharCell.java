/*
 * Fills a statistics header row with total focus time, success and failure counts, and a bar
 * chart, all taken from one BaseData object. fillData is static so callers can fill the same three
 * views outside this cell. The data is set on the cell with setBaseData before binding, and only
 * position 0 uses this cell.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemBarchartBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.statistics.BarChartManager;
import com.ralrilor.app.noxocean.ui.statistics.bean.BaseData;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

public class BarCharCell implements ICell<Object, ItemBarchartBinding> {
    /**
     * Data shared by the whole cell rather than taken from the adapter list; while it is null,
     * binding leaves the views as they were.
     */
    public BaseData baseData;


    public static void fillData(BaseData baseData, TextView tvFocusTime, TextView tvSuccessAndFailed, BarChart barChart) {
        tvFocusTime.setText(ComnUtil.expandNum(DateFormatUtil.formatHM(baseData.getSumFocusMinute())));
        tvSuccessAndFailed.setText(ResourceUtil.getString(R.string.sum_success_and_failed, Integer.valueOf(baseData.getCompleteCount()), Integer.valueOf(baseData.getFailedCount())));
        // The last argument is true only when at least one focus minute was recorded, so the chart
        // is told when the period has no data.
        BarChartManager.setData(barChart, baseData.getEntries(), baseData.getSumFocusMinute() > 0);
    }

    @Override
    public void bindViewHolder(int position, ComnHolder<ItemBarchartBinding> holder, ComnAdapter<Object> adapter) {

        if (baseData != null) {
            fillData(baseData, holder.binding.tvFocusTime, holder.binding.tvSuccessAndFailed, holder.binding.barChart);
        }
    }

    /**
     * Returns this so the call can be chained when the cell is registered.
     */
    public BarCharCell setBaseData(BaseData baseData) {
        this.baseData = baseData;
        return this;
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<Object> adapter) {
        // Claims only the first position; other cells must handle the rest.
        return position == 0;
    }
}
