// Stand-in for MPAndroidChart's XAxis: the bar chart's index axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    private boolean centerAxisLabels;

    /** Only BOTTOM exists here, and labels are always drawn below the chart. */
    public void setPosition(XAxisPosition position) {
    }

    /** true: labels sit between two ticks instead of on them. */
    public void setCenterAxisLabels(boolean centerAxisLabels) {
        this.centerAxisLabels = centerAxisLabels;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }
}
