// Stand-in for MPAndroidChart's BarDataSet: bar entries plus their colours, stack labels and value text.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private int[] colors = {Color.rgb(140, 234, 255)};
    private String[] stackLabels;
    private boolean drawValues = true;
    private ValueFormatter valueFormatter;
    private int valueTextColor = Color.BLACK;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) {
        colors = new int[]{color};
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setStackLabels(String[] stackLabels) {
        this.stackLabels = stackLabels;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    @Override public List<BarEntry> getEntries() { return entries; }
    @Override public String getLabel() { return label; }
    @Override public int getColor(int i) { return colors[i % colors.length]; }
    @Override public int getColorCount() { return colors.length; }
    @Override public String[] getStackLabels() { return stackLabels; }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    /**
     * This gives null until a formatter is set, unlike MPAndroidChart, whose data sets then return
     * the library's default value formatter.
     */
    @Override public ValueFormatter getValueFormatter() { return valueFormatter; }
    @Override public int getValueTextColor() { return valueTextColor; }
}
