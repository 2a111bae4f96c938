// Stand-in for MPAndroidChart's Description: the chart's caption, which callers only switch off.
package com.github.mikephil.charting.components;

public class Description {

    /** No caption text is ever set here, so there is nothing to draw or hide. */
    public void setEnabled(boolean enabled) {
    }
}
