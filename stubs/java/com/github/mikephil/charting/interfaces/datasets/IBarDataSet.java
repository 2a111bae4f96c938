// Stand-in for MPAndroidChart's IBarDataSet: what a bar chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public interface IBarDataSet {
    List<BarEntry> getEntries();

    String getLabel();

    /** Colour of stack index (stacked entries) i, repeating when there are fewer colours. */
    int getColor(int i);

    int getColorCount();

    String[] getStackLabels();

    boolean isDrawValuesEnabled();

    ValueFormatter getValueFormatter();

    int getValueTextColor();
}
