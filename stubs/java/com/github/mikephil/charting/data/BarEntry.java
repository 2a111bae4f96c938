// Stand-in for MPAndroidChart's BarEntry: one (stacked) bar at index x.
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float x;
    private final float[] yVals;

    public BarEntry(float x, float[] yVals) {
        this.x = x;
        this.yVals = yVals;
    }

    public float getX() {
        return x;
    }

    public float[] getYVals() {
        return yVals;
    }

    /** The bar's height: the sum of its stack values. */
    public float getY() {
        float sum = 0;
        for (float v : yVals) {
            sum += v;
        }
        return sum;
    }
}
