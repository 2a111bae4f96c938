// Stand-in for MPAndroidChart's YAxis: value axis with minimum and tick computation.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private float axisMinimum = Float.NaN;

    /** Only OUTSIDE_CHART exists here: labels are drawn beside the chart area. */
    public void setPosition(YAxisLabelPosition position) {
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /** The fixed minimum, or NaN when the data decide. */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    /**
     * Tick values covering min..max: exactly labelCount evenly spaced ones when forced, otherwise
     * round steps (1, 2, 2.5 or 5 times a power of ten, at least the granularity) with the last
     * tick at or above max.
     */
    public float[] computeTicks(float min, float max) {
        int n = labelCount;
        if (forceLabels) {
            float[] ticks = new float[n];
            for (int i = 0; i < n; i++) {
                ticks[i] = min + (max - min) * i / (n - 1);
            }
            return ticks;
        }
        double raw = (max - min) / (n - 1);
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = 10 * mag;
        for (double f : new double[]{1, 2, 2.5, 5}) {
            if (f * mag >= raw) {
                step = f * mag;
                break;
            }
        }
        step = Math.max(step, granularity);
        double first = Math.floor(min / step) * step;
        int count = (int) Math.ceil((max - first) / step - 1e-6) + 1;
        float[] ticks = new float[Math.max(2, count)];
        for (int i = 0; i < ticks.length; i++) {
            ticks[i] = (float) (first + i * step);
        }
        return ticks;
    }
}
