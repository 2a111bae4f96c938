/*
 * Configures MPAndroidChart bar charts in two ways. An instance wraps one chart, applies a fixed
 * style with white text on a transparent background in its constructor, and then renders
 * single-color bars through showBarChart. The static helpers style a chart's legend, bottom axis
 * and right axis, and load two-color stacked data through setData. Both paths label the X axis
 * with buildAxisLabels, which maps the entry count to a sparse label array so only some bars get a
 * caption. The instance keeps the chart and its two axes in fields, so applyBaseStyle and
 * showBarChart work on the same axis objects.
 */
package com.ralrilor.app.noxocean.ui.statistics;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BarChartManager {

    public XAxis xAxis;                // X轴
    public YAxis leftAxis;             // 左侧Y轴
    /**
     * The chart that every instance method styles or fills; it is set once in the constructor.
     */
    public BarChart chart;

    public BarChartManager(BarChart barChart) {
        this.chart = barChart;

        // The axes must be fetched before applyBaseStyle runs, because that method dereferences
        // xAxis and leftAxis; reversing the order would throw a NullPointerException.
        leftAxis = chart.getAxisLeft();
        xAxis = chart.getXAxis();
        applyBaseStyle();
    }

    /**
     * Makes the right axis the visible Y axis, labelled in minutes and starting at zero. The left
     * axis gets the same zero minimum and is then hidden.
     */
    public static void styleRightAxis(BarChart chart) {
        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setEnabled(true);
        yAxisRight.setTextSize(10f);
        yAxisRight.setTextColor(ResourceUtil.getColor(R.color.color_888888));

        //  设置Y轴数据序列从0开始
        yAxisRight.setAxisMinimum(0f);
        // 不显示坐标轴线
        yAxisRight.setDrawAxisLine(false);
        // 显示坐标轴对应的网格线
        yAxisRight.setDrawGridLines(true);

        yAxisRight.setGridLineWidth(1f);
        yAxisRight.setGridColor(ResourceUtil.getColor(R.color.color_f6f7fb));

        yAxisRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Passing true forces exactly four labels spread evenly between minimum and maximum, so
        // label values can be fractional, which the formatter below handles.
        yAxisRight.setLabelCount(4, true);
        yAxisRight.setValueFormatter(new ValueFormatter() {
            // The pattern keeps one decimal and groups thousands, e.g. 1234.56 becomes "1,234.6".
            public DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###,##0.0");
            public String unit = ResourceUtil.getString(R.string.minute);

            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // If this formatter is attached to an X axis, it returns the bare number without
                // the unit.
                if (axis instanceof XAxis) {
                    return decimalFormat.format(value);
                }
                // Values below 1 keep one decimal, e.g. 0.5 gives "0.5" plus the unit. Larger
                // values are rounded to whole numbers, e.g. 3.6 gives "4" plus the unit.
                if (value < 1) {
                    return new StringBuilder().append(decimalFormat.format(value)).append(unit).toString();
                } else {
                    return new StringBuilder().append(Math.round(value)).append(unit).toString();
                }
            }

            @Override
            public String getFormattedValue(float value) {
                // Always one decimal plus the unit, e.g. 12 gives "12.0" followed by the unit.
                return new StringBuilder().append(decimalFormat.format(value)).append(unit).toString();
            }
        });


        // 左侧轴的最小值
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisLeft().setEnabled(false);
    }

    /**
     * Static counterpart of showBarChart for stacked entries. It returns without changes on a null
     * chart or null entries, then styles the legend, the X axis (labels sized by entries.size())
     * and the right axis before setting data. Unlike showBarChart it does not call invalidate.
     */
    public static void setData(BarChart chart, List<BarEntry> entries, boolean canClick) {
        if (chart == null || entries == null) {
            return;
        }

        chart.setTouchEnabled(false);

        // canClick only decides whether bar shadows are drawn; touch stays disabled either way.
        chart.setDrawBarShadow(!canClick);
        //不显示数据描述
        chart.getDescription().setEnabled(false);

        styleLegend(chart);
        styleXAxis(chart, entries.size());
        styleRightAxis(chart);

        //y轴的数据集合
        BarDataSet barDataSet = new BarDataSet(entries, "");
        //处理bar 颜色
        barDataSet.setColors(new int[]{Color.parseColor("#FF62B2F2"), Color.parseColor("#FFF36B7F")});
        // The two colors and the two stack labels are applied by position to the values inside
        // each stacked entry, so entries should stack their values in the order of the succ_failed
        // array.
        barDataSet.setStackLabels(ResourceUtil.getStringArray(R.array.succ_failed));
        // No numbers are printed on the bars; readings come from the right-axis labels.
        barDataSet.setDrawValues(false);

        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(barDataSet);

        BarData mBarData = new BarData(barDataSets);
        // Bar width is in X-axis units, so 0.5 leaves half of each one-unit slot empty.
        mBarData.setBarWidth(0.5f);
        chart.setData(mBarData);
    }

    /**
     * Runs from the constructor and relies only on chart, xAxis and leftAxis being assigned. It
     * shows values on the left axis and disables the right one, the reverse of styleRightAxis.
     */
    public final void applyBaseStyle() {
        // This text is shown while the chart holds no data.
        chart.setNoDataText(chart.getContext().getString(R.string.tmp_no_data));
        chart.setNoDataTextColor(Color.WHITE);
        chart.setBackgroundColor(Color.TRANSPARENT);
        // 不显示柱子阴影和边界
        chart.setDrawBarShadow(false);
        chart.setDrawBorders(false);
        chart.setTouchEnabled(false);
        //不显示数据描述
        chart.getDescription().setEnabled(false);
        //不显示图例
        chart.getLegend().setEnabled(false);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置X轴的数据显示在下方
        xAxis.setGranularity(1f);// 设置最小间隔，防止有重复数值
        xAxis.setDrawGridLines(false);// 不绘制X轴对应的网格线
        xAxis.setCenterAxisLabels(false);// 标签不居中于两个刻度之间
        xAxis.setTextSize(11f);// 设置X轴字体大小
        xAxis.setTextColor(Color.WHITE);// 设置X轴字体颜色
        xAxis.setDrawLabels(true);// 绘制标签  指x轴上的对应数值 默认true
        xAxis.setAxisLineColor(chart.getContext().getResources().getColor(R.color.white_19));
        xAxis.setAxisLineWidth(1f);

        leftAxis.setDrawAxisLine(true);//绘制轴
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setAxisLineColor(chart.getContext().getResources().getColor(R.color.white_19));

        leftAxis.setDrawGridLines(true);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setGridColor(chart.getContext().getResources().getColor(R.color.white_19));

        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setTextSize(11f);

        chart.getAxisRight().setEnabled(false);
    }

    /**
     * Fills this instance's chart with one single-color data set; null entries leave the chart
     * untouched. The label count is size minus one with force off, so the library may show fewer
     * labels. buildAxisLabels supplies the captions by index, e.g. seven entries use the week-day
     * array.
     */
    public void showBarChart(List<BarEntry> entries) {
        if (entries == null) {
            return;
        }
        String[] axisLabels = buildAxisLabels(entries.size());
        xAxis.setLabelCount(entries.size() - 1, false);

        xAxis.setValueFormatter(new IndexAxisValueFormatter(axisLabels));
        BarDataSet barDataSet = new BarDataSet(entries, "");
        //处理bar 颜色
        barDataSet.setColor(Color.parseColor("#99D6FE"));
        barDataSet.setDrawValues(true);
        barDataSet.setValueTextColor(Color.WHITE);
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates toward zero, so 2.9 prints "2" and any value under 1 prints
                // nothing, leaving empty bars unlabelled.
                return ((int) value == 0 ? "" : String.valueOf(((int) value)));
            }
        });

        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(barDataSet);

        BarData mBarData = new BarData(barDataSets);
        mBarData.setBarWidth(0.6f);
        chart.setData(mBarData);
        // Redraws so the new data appears at once.
        chart.invalidate();
    }

    /**
     * Chooses labels by entry count. A count of 7 uses the week-day resource array, and 12 or 24
     * use fixed arrays that caption only a few slots.
     */
    public static String[] buildAxisLabels(int size) {
        switch (size) {
            case 7:
                return ResourceUtil.getResources().getStringArray(R.array.week_string_array);
            case 12 :
                return new String[]{"1", "", "3", "", "", "6", "", "", "9", "", "", "12"};
            case 24:
                return new String[]{
                        "0", "", "", "", "", "",
                        "6", "", "", "", "", "",
                        "12", "", "", "", "", "",
                        "18", "", "", "", "", "23"
                };
            default:
                // Any other count captions indexes 0, 7, 15, 22 and the last index with their
                // 1-based position. For example, size 31 gives "1", "8", "16", "23" and "31"; size
                // 5 gives only "1" and "5"; size 0 gives an empty array.
                String[] labels = new String[size];
                for (int i = 0; i < labels.length; i++) {
                    if (i == 0 || i == 7 || i == 15 || i == 22 || i == labels.length - 1) {
                        labels[i] = String.valueOf(i + 1);
                    } else {
                        labels[i] = "";
                    }
                }
                return labels;
        }
    }

    /**
     * Places a horizontal legend with square swatches below the chart at the left, outside the
     * plotting area.
     */
    public static void styleLegend(BarChart chart) {
        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setDrawInside(false);

        legend.setTextSize(9f);
        //设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        legend.setForm(Legend.LegendForm.SQUARE);

        legend.setXOffset(0f);

        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
    }

    public static void styleXAxis(BarChart chart, int size) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(ResourceUtil.getColor(R.color.color_888888));
        xAxis.setDrawGridLines(false);
        // Uses the non-forced label count; the sparse labels array decides which positions
        // actually show text.
        xAxis.setLabelCount(size - 1);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(buildAxisLabels(size)));
    }
}
