/*
 * A countdown view that paints a translucent rounded bar behind its text, filling from left to
 * right as time passes. beginCutDown records the total, each cutDown tick recomputes progress from
 * the remaining value, and cancel empties the bar; each of these invalidates so onDraw repaints.
 * onMeasure sets radius to half the height, which onDraw uses both for the corners and for
 * thinning the bar near its start.
 */
package com.ralrilor.app.noxocean.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

public class LimitCountDownView extends CountdownView {
    public Paint fillPaint;
    public RectF rect;
    public float progress;
    public int radius;
    public long duration;
    /**
     * Inset applied to the bar's left and top edges.
     */
    public int inset = ResourceUtil.getDimension(R.dimen._1pt);

    public LimitCountDownView(Context context) {
        super(context);
    }

    public LimitCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        super.init();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#33e0f2ff"));
        fillPaint.setStyle(Paint.Style.FILL);
        rect = new RectF(0, 0, 0, 0);
    }

    @Override
    public void beginCutDown(long seconds, CutDownEndListener l) {
        duration = seconds;
        progress = 0F;
        super.beginCutDown(seconds, l);
    }

    @Override
    public void cutDown() {
        super.cutDown();
        // Fraction elapsed from the remaining mValue: with duration 60 and mValue 45, progress is
        // 0.25.
        progress = 1.0F - (mValue * 1F) / duration;
        invalidate();
    }

    @Override
    public void cancel() {
        super.cancel();
        progress = 0F;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int right = (int) (getMeasuredWidth() * progress);
        float mid = radius;
        int predict = right / 2;
        // Shrink the bar's height near the start so it follows the rounded end
        if (predict <= radius) {
            // Chord half-height of the end circle: radius 20, right 20 gives predict 10 and mid =
            // sqrt(400 - 100), truncated to 17.
            mid = (int) Math.sqrt((Math.pow(radius, 2) - Math.pow(radius - predict, 2)));
        }
        rect.set(inset, radius - mid + inset, right, radius + mid);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        // The bar is painted before the superclass so the countdown text draws on top of it.
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Until the first measure pass radius stays 0, so the bar has no height.
        radius = getMeasuredHeight() / 2;
    }
}
