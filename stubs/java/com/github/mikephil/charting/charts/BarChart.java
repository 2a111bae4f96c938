// Stand-in for MPAndroidChart's BarChart: draws (stacked) bars, y grid and labels, x labels and a legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;

public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    /**
     * Kept only for its settings: the library draws the description text at the lower right of the
     * chart, but this stub never draws it.
     */
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private String noDataText = "No chart data available.";
    /**
     * The library's default no-data text colour is an orange; this stub uses grey.
     */
    private int noDataTextColor = Color.GRAY;
    private boolean drawBarShadow, drawBorders;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }

    public BarData getData() { return data; }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void setNoDataText(String text) { noDataText = text; invalidate(); }
    public void setNoDataTextColor(int color) { noDataTextColor = color; invalidate(); }
    /** Draws a grey full-height column behind each bar. */
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; invalidate(); }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; invalidate(); }
    /** This stand-in has no touch gestures (highlight, zoom, drag); the chart never takes touches. */
    public void setTouchEnabled(boolean enabled) { }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private void text(AxisBase axis) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setColor(axis.getTextColor());
    }

    private void line(Canvas c, int color, float width, float x0, float y0, float x1, float y1) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(dp(width));
        c.drawLine(x0, y0, x1, y1, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean empty = data == null;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0, yMax = 0;
        if (!empty) {
            for (IBarDataSet set : data.getDataSets()) {
                for (BarEntry e : set.getEntries()) {
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
            empty = xMin > xMax;
        }
        if (empty) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(noDataTextColor);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        // Value range: the left axis minimum (data sets belong to the left axis) up to the top tick.
        if (!Float.isNaN(axisLeft.getAxisMinimum())) {
            yMin = axisLeft.getAxisMinimum();
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        YAxis primary = axisLeft.isEnabled() || !axisRight.isEnabled() ? axisLeft : axisRight;
        float[] ticks = primary.computeTicks(yMin, yMax);
        yMin = ticks[0];
        // Here the value range ends exactly at the top tick, while the library by default leaves
        // 10% space above the largest value.
        yMax = ticks[ticks.length - 1];
        // Half an x unit of padding is always added on each side here, where the library pads by
        // half the bar width only when fit-bars is set.
        xMin -= 0.5f;
        xMax += 0.5f;

        float left = getPaddingLeft(), top = getPaddingTop() + dp(6);
        float right = getWidth() - getPaddingRight(), bottom = getHeight() - getPaddingBottom();
        float gap = dp(4);
        if (legend.isEnabled() && !legend.isDrawInsideEnabled()) {
            bottom -= dp(legend.getTextSize()) + 2 * gap;
        }
        float legendBottom = bottom;
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            bottom -= dp(xAxis.getTextSize()) + 2 * gap;
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (axis.isEnabled() && axis.isDrawLabelsEnabled()) {
                text(axis);
                float w = 0;
                for (float t : ticks) {
                    w = Math.max(w, paint.measureText(axis.getLabel(t)));
                }
                if (axis == axisLeft) left += w + gap; else right -= w + gap;
            }
        }
        float ySpan = (bottom - top) / (yMax - yMin), xSpan = (right - left) / (xMax - xMin);

        // Horizontal grid lines and labels of each enabled y axis.
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled()) continue;
            for (float t : ticks) {
                float y = bottom - (t - yMin) * ySpan;
                if (axis.isDrawGridLinesEnabled()) {
                    line(canvas, axis.getGridColor(), axis.getGridLineWidth(), left, y, right, y);
                }
                if (axis.isDrawLabelsEnabled()) {
                    text(axis);
                    paint.setTextAlign(axis == axisLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(axis.getLabel(t), axis == axisLeft ? left - gap : right + gap,
                            y + paint.getTextSize() / 3, paint);
                }
            }
            if (axis.isDrawAxisLineEnabled()) {
                float x = axis == axisLeft ? left : right;
                line(canvas, axis.getAxisLineColor(), axis.getAxisLineWidth(), x, top, x, bottom);
            }
        }

        // X ticks: whole indices, at least the granularity apart and at most about labelCount of them.
        if (xAxis.isEnabled()) {
            int step = (int) Math.max(1, Math.ceil(xAxis.getGranularity()));
            step = Math.max(step, (int) Math.ceil((xMax - xMin - 1) / xAxis.getLabelCount()));
            float shift = xAxis.isCenterAxisLabelsEnabled() ? step / 2f : 0;
            for (int i = (int) Math.ceil(xMin); i <= xMax; i += step) {
                float x = left + (i + shift - xMin) * xSpan;
                if (xAxis.isDrawGridLinesEnabled()) {
                    line(canvas, xAxis.getGridColor(), xAxis.getGridLineWidth(), x, top, x, bottom);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    text(xAxis);
                    paint.setTextAlign(Paint.Align.CENTER);
                    // The x labels always go below the plot here, while the library's x axis sits
                    // at the top unless its position is changed.
                    canvas.drawText(xAxis.getLabel(i), x, bottom + gap + paint.getTextSize(), paint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                line(canvas, xAxis.getAxisLineColor(), xAxis.getAxisLineWidth(), left, bottom, right, bottom);
            }
        }

        // Bars: stack segments from the baseline up, each in its stack colour; values on top.
        paint.setStyle(Paint.Style.FILL);
        float half = data.getBarWidth() / 2 * xSpan;
        for (IBarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                float cx = left + (e.getX() - xMin) * xSpan;
                paint.setAntiAlias(false); // no seams between stack segments
                if (drawBarShadow) {
                    // This stub uses a fixed translucent grey, where the library uses the data
                    // set's bar shadow colour.
                    paint.setColor(0x22888888);
                    canvas.drawRect(cx - half, top, cx + half, bottom, paint);
                }
                float sum = 0;
                float[] vals = e.getYVals();
                for (int i = 0; i < vals.length; i++) {
                    paint.setColor(set.getColor(i));
                    float y0 = bottom - (Math.max(sum, yMin) - yMin) * ySpan;
                    sum += vals[i];
                    canvas.drawRect(cx - half, bottom - (Math.max(sum, yMin) - yMin) * ySpan, cx + half, y0, paint);
                }
                // The library labels each stack segment with its own value; this stub writes one
                // label, the stack's total, above the bar.
                if (set.isDrawValuesEnabled()) {
                    paint.setAntiAlias(true);
                    ValueFormatter f = set.getValueFormatter();
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(dp(9));
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(f != null ? f.getFormattedValue(sum) : new DecimalFormat("#,##0.#").format(sum),
                            cx, bottom - (Math.max(sum, yMin) - yMin) * ySpan - gap, paint);
                }
            }
        }
        paint.setAntiAlias(true);
        if (drawBorders) {
            line(canvas, Color.BLACK, 1, left, top, right, top);
            line(canvas, Color.BLACK, 1, left, top, left, bottom);
            line(canvas, Color.BLACK, 1, right, top, right, bottom);
            line(canvas, Color.BLACK, 1, left, bottom, right, bottom);
        }

        // Legend: one square per stack label (or per labelled data set), left to right.
        if (legend.isEnabled()) {
            float size = dp(legend.getTextSize());
            float x = getPaddingLeft() + dp(legend.getXOffset());
            float y = legend.isDrawInsideEnabled() ? bottom - gap : legendBottom + gap + size;
            paint.setTextSize(size);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setStyle(Paint.Style.FILL);
            for (IBarDataSet set : data.getDataSets()) {
                String[] labels = set.getStackLabels();
                int n = labels != null ? set.getColorCount() : (set.getLabel() == null || set.getLabel().isEmpty() ? 0 : 1);
                for (int i = 0; i < n; i++) {
                    String label = labels != null ? labels[i % labels.length] : set.getLabel();
                    paint.setColor(set.getColor(i));
                    canvas.drawRect(x, y - size * 0.8f, x + size * 0.8f, y, paint);
                    x += size * 0.8f + gap;
                    paint.setColor(xAxis.getTextColor()); // the legend has no colour of its own here
                    canvas.drawText(label, x, y, paint);
                    x += paint.measureText(label) + 3 * gap;
                }
            }
        }
    }
}
