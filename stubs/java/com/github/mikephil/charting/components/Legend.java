// Stand-in for MPAndroidChart's Legend: colour squares with labels, drawn horizontally at the bottom left.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendForm { SQUARE }
    public enum LegendHorizontalAlignment { LEFT }
    public enum LegendVerticalAlignment { BOTTOM }
    public enum LegendOrientation { HORIZONTAL }

    private boolean enabled = true, drawInside;
    private float textSize = 10f, xOffset = 5f;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    /** false: the chart area shrinks to make room for the legend. */
    public void setDrawInside(boolean drawInside) { this.drawInside = drawInside; }
    /** In dp. */
    public void setTextSize(float textSize) { this.textSize = textSize; }
    /** Distance (dp) from the left edge. */
    public void setXOffset(float xOffset) { this.xOffset = xOffset; }
    // Only one value of each exists, which is how the legend is drawn.
    public void setForm(LegendForm form) { }
    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) { }
    public void setVerticalAlignment(LegendVerticalAlignment alignment) { }
    public void setOrientation(LegendOrientation orientation) { }

    public boolean isEnabled() { return enabled; }
    public boolean isDrawInsideEnabled() { return drawInside; }
    public float getTextSize() { return textSize; }
    public float getXOffset() { return xOffset; }
}
