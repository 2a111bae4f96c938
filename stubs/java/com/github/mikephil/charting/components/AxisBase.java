// Stand-in for MPAndroidChart's AxisBase: look and labelling settings shared by the x and y axes.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class AxisBase {
    protected boolean enabled = true, drawLabels = true, drawAxisLine = true, drawGridLines = true;
    protected boolean forceLabels;
    protected int textColor = Color.BLACK, gridColor = Color.GRAY, axisLineColor = Color.GRAY;
    protected float textSize = 10f, gridLineWidth = 1f, axisLineWidth = 1f;
    protected float granularity;
    protected int labelCount = 6;
    protected ValueFormatter valueFormatter;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setDrawLabels(boolean drawLabels) { this.drawLabels = drawLabels; }
    public void setDrawAxisLine(boolean drawAxisLine) { this.drawAxisLine = drawAxisLine; }
    public void setDrawGridLines(boolean drawGridLines) { this.drawGridLines = drawGridLines; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    /** In dp. */
    public void setTextSize(float textSize) { this.textSize = textSize; }
    public void setGridColor(int gridColor) { this.gridColor = gridColor; }
    /** In dp. */
    public void setGridLineWidth(float gridLineWidth) { this.gridLineWidth = gridLineWidth; }
    public void setAxisLineColor(int axisLineColor) { this.axisLineColor = axisLineColor; }
    /** In dp. */
    public void setAxisLineWidth(float axisLineWidth) { this.axisLineWidth = axisLineWidth; }
    /** Smallest step between two labels. */
    public void setGranularity(float granularity) { this.granularity = granularity; }
    public void setValueFormatter(ValueFormatter valueFormatter) { this.valueFormatter = valueFormatter; }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** force: exactly count evenly spaced labels from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public boolean isEnabled() { return enabled; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public int getTextColor() { return textColor; }
    public float getTextSize() { return textSize; }
    public int getGridColor() { return gridColor; }
    public float getGridLineWidth() { return gridLineWidth; }
    public int getAxisLineColor() { return axisLineColor; }
    public float getAxisLineWidth() { return axisLineWidth; }
    public float getGranularity() { return granularity; }
    public int getLabelCount() { return labelCount; }

    /** The label text for value: the formatter's, or the value with at most one decimal. */
    public String getLabel(float value) {
        // With no formatter set, the label falls back to this fixed pattern, while MPAndroidChart
        // uses its default axis formatter, whose number of decimals follows the spacing between
        // labels.
        return valueFormatter != null ? valueFormatter.getAxisLabel(value, this) : new DecimalFormat("#,##0.#").format(value);
    }
}
