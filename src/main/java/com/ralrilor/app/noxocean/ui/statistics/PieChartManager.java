/*
 * Configures an MPAndroidChart PieChart and loads it with parallel color and value arrays such as
 * those built by computePieData. The constructor applies a base setup once, while setPieData
 * restyles the chart on every call, so styleChart's values override overlapping ones from
 * setupChart. Each data update redraws the chart and replays its animation.
 */
package com.ralrilor.app.noxocean.ui.statistics;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class PieChartManager {

    public PieChart chart;

    public PieChartManager(PieChart chart) {
        this.chart = chart;
        setupChart();
    }

    /**
     * Slice i takes colors[i], pairing each value with its color by index.
     */
    public static void setPieData(PieChart chart, int[] colors, float[] values) {
        if (chart != null) {
            styleChart(chart);
            List<PieEntry> entries = new ArrayList<>();
            // With no values, a single slice of weight 1 in a fixed color is drawn, so an empty
            // period shows a full plain ring.
            if (values != null && values.length > 0) {
                for (float value : values) {
                    entries.add(new PieEntry(value));
                }
            } else {
                entries.add(new PieEntry(1));
                colors = new int[]{ResourceUtil.getColor(R.color.color_f6f7fb)};
            }
            PieDataSet dataSet = new PieDataSet(entries, "");
            // No gaps between slices and no outward shift when a slice is selected.
            dataSet.setSliceSpace(0f);
            dataSet.setSelectionShift(0f);
            dataSet.setColors(colors);
            PieData pieData = new PieData(dataSet);
            // The values are fractions of the whole, but no value text is drawn on the slices.
            pieData.setDrawValues(false);
            if (entries.size() == 0) {
                chart.setData(null);
            } else {
                chart.setData(pieData);
            }
            chart.invalidate();
        }
    }

    //设置饼状图
    public final void setupChart() {
        // Text shown while the chart has no data set.
        chart.setNoDataText(chart.getContext().getString(R.string.tmp_no_data));
        chart.setNoDataTextColor(Color.WHITE);
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);// 隐藏右下角“Description Label”
        //是否可以手动旋转，手动旋转。设成false表示锁定不动。默认为true。
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(false);

        chart.setDrawCenterText(true);  //饼状图中间可以添加文字

        chart.setDrawEntryLabels(true);

        chart.setDrawHoleEnabled(true);

        //设置饼状图距离上下左右的偏移量保证不变形
        chart.setExtraOffsets(10, 10, 10, 10);
        //设置有洞饼状图中间洞的颜色,设置成透明后可以看见后面的背景，而不是黑色
        chart.setHoleColor(Color.TRANSPARENT);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        chart.getLegend().setEnabled(false);
    }

    public static void styleChart(PieChart chart) {
        chart.getLegend().setEnabled(false);
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setDrawHoleEnabled(true);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        // Hole and transparent circle radii are percentages of the chart radius.
        chart.setHoleRadius(72);
        chart.setTransparentCircleRadius(72);
        chart.setDrawCenterText(false);
        chart.setRotationAngle(0);
        // 默认是true，可点击旋转。
        chart.setRotationEnabled(true);
        // 高亮亮显示 默认是true
        chart.setHighlightPerTapEnabled(true);
        // Runs a 1400 ms vertical animation, replayed on every setPieData call.
        chart.animateY(1400, Easing.EaseInOutQuad);
    }
}
