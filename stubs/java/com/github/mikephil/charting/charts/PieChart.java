// Stand-in for MPAndroidChart's PieChart: draws the slices (as a ring when the hole is on) with optional percentages.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.text.DecimalFormat;

public class PieChart extends View {
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF oval = new RectF();
    private PieData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.GRAY;
    private boolean usePercentValues, drawHole = true, rotationEnabled = true, highlightPerTap = true;
    private float holeRadius = 50f, transparentCircleRadius = 55f, rotationAngle = 270f, phaseY = 1f;
    private int holeColor = Color.WHITE, transparentCircleColor = Color.WHITE, transparentCircleAlpha = 100;
    private float offLeft, offTop, offRight, offBottom;
    private int highlighted = -1;
    private float lastTouchAngle;
    private boolean rotating;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The legend's settings are stored, but onDraw never draws a legend, unlike MPAndroidChart's
     * pie chart, which draws its legend while it is enabled.
     */
    public Legend getLegend() { return legend; }
    /**
     * onDraw never draws this description either, while MPAndroidChart draws the description when
     * it is enabled.
     */
    public Description getDescription() { return description; }

    public PieData getData() { return data; }

    public void setData(PieData data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    public void setNoDataText(String text) { noDataText = text; invalidate(); }
    public void setNoDataTextColor(int color) { noDataTextColor = color; invalidate(); }
    /** Slice values are written as percentages of the total. */
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; invalidate(); }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; invalidate(); }
    public void setHoleColor(int color) { holeColor = color; invalidate(); }
    /** Percent of the radius. */
    public void setHoleRadius(float percent) { holeRadius = percent; invalidate(); }
    /** Percent of the radius; the ring between hole and this circle is drawn translucent. */
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; invalidate(); }
    public void setTransparentCircleColor(int color) { transparentCircleColor = color; invalidate(); }
    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; invalidate(); }
    /** Start angle of the first slice, degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) { rotationAngle = angle; invalidate(); }
    /** Dragging around the centre turns the pie. */
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
    /** A tap moves the tapped slice out by the data set's selection shift (tap again to undo). */
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }
    /** Rotation here stops when the finger lifts (no fling), so there is no deceleration to tune. */
    public void setDragDecelerationFrictionCoef(float coef) { }
    /** No centre text is ever set on this stand-in, so there is nothing to draw. */
    public void setDrawCenterText(boolean enabled) { }
    /** Entries carry no labels here, so there is nothing to draw. */
    public void setDrawEntryLabels(boolean enabled) { }

    /** Space (dp) kept free around the pie. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offLeft = left;
        offTop = top;
        offRight = right;
        offBottom = bottom;
        invalidate();
    }

    /** Grows the slices from nothing to full size. */
    public void animateY(int durationMillis, TimeInterpolator easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private float total() {
        float sum = 0;
        for (int i = 0; i < data.getDataSet().getEntries().size(); i++) {
            sum += Math.abs(data.getDataSet().getEntries().get(i).getValue());
        }
        return sum;
    }

    private float radius() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight() - dp(offLeft + offRight);
        float h = getHeight() - getPaddingTop() - getPaddingBottom() - dp(offTop + offBottom);
        return Math.max(0, Math.min(w, h) / 2 - dp(data.getDataSet().getSelectionShift()));
    }

    private float cx() {
        return getPaddingLeft() + dp(offLeft) + (getWidth() - getPaddingLeft() - getPaddingRight() - dp(offLeft + offRight)) / 2;
    }

    private float cy() {
        return getPaddingTop() + dp(offTop) + (getHeight() - getPaddingTop() - getPaddingBottom() - dp(offTop + offBottom)) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSet().getEntries().isEmpty() || total() <= 0) {
            paint.setColor(noDataTextColor);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        PieDataSet set = data.getDataSet();
        float r = radius(), cx = cx(), cy = cy(), total = total();
        float inner = drawHole ? r * holeRadius / 100f : 0;
        int n = set.getEntries().size();
        float gapAngle = n > 1 && r > 0 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / r) : 0;
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < n; i++) {
            float value = Math.abs(set.getEntries().get(i).getValue());
            float sweep = value / total * 360f * phaseY;
            float shift = i == highlighted ? dp(set.getSelectionShift()) : 0;
            double mid = Math.toRadians(angle + sweep / 2);
            float sx = cx + shift * (float) Math.cos(mid), sy = cy + shift * (float) Math.sin(mid);
            float drawn = Math.max(0, sweep - gapAngle);
            path.reset();
            if (drawn >= 359.99f) {
                path.addCircle(sx, sy, r, Path.Direction.CW);
                if (inner > 0) path.addCircle(sx, sy, inner, Path.Direction.CCW);
            } else {
                oval.set(sx - r, sy - r, sx + r, sy + r);
                path.arcTo(oval, angle + gapAngle / 2, drawn);
                if (inner > 0) {
                    oval.set(sx - inner, sy - inner, sx + inner, sy + inner);
                    path.arcTo(oval, angle + gapAngle / 2 + drawn, -drawn);
                } else {
                    path.lineTo(sx, sy);
                }
                path.close();
            }
            paint.setColor(set.getColor(i));
            canvas.drawPath(path, paint);
            if (data.isDrawValuesEnabled() && sweep > 0) {
                float rText = inner > 0 ? (r + inner) / 2 : r * 0.65f;
                String text = usePercentValues
                        ? new DecimalFormat("0.0").format(value / total * 100f) + " %"
                        : new DecimalFormat("#,##0.#").format(value);
                paint.setColor(Color.WHITE);
                paint.setTextSize(dp(12));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, sx + rText * (float) Math.cos(mid), sy + rText * (float) Math.sin(mid) + dp(4), paint);
            }
            angle += sweep;
        }
        if (drawHole) {
            float ring = r * transparentCircleRadius / 100f;
            if (ring > inner) {
                paint.setColor(transparentCircleColor);
                paint.setAlpha(transparentCircleAlpha);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(ring - inner);
                canvas.drawCircle(cx, cy, (ring + inner) / 2, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            if (Color.alpha(holeColor) > 0) {
                paint.setColor(holeColor);
                canvas.drawCircle(cx, cy, inner, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (data == null || !(rotationEnabled || highlightPerTap)) {
            return false;
        }
        float a = (float) Math.toDegrees(Math.atan2(e.getY() - cy(), e.getX() - cx()));
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchAngle = a;
                rotating = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float delta = ((a - lastTouchAngle) % 360 + 540) % 360 - 180;
                if (rotationEnabled && (rotating || Math.abs(delta) > 3)) {
                    rotating = true;
                    rotationAngle += delta;
                    lastTouchAngle = a;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                float d = (float) Math.hypot(e.getX() - cx(), e.getY() - cy());
                if (!rotating && highlightPerTap && d <= radius() && total() > 0) {
                    float rel = ((a - rotationAngle) % 360 + 360) % 360, acc = 0;
                    int hit = -1;
                    for (int i = 0; i < data.getDataSet().getEntries().size() && hit < 0; i++) {
                        acc += Math.abs(data.getDataSet().getEntries().get(i).getValue()) / total() * 360f;
                        if (rel < acc) hit = i;
                    }
                    highlighted = hit == highlighted ? -1 : hit;
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }
}
