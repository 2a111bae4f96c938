// Stand-in for Android-PickerView's WheelView: a vertical wheel of the numbers min..max that scrolls, flings and snaps to a row.
package com.contrarywind.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import java.util.Locale;

public class WheelView extends View {
    public interface OnItemSelectedListener {
        /**
         * The library's listener is a separate interface that gets the selected item's index in
         * its adapter; this one gets the shown value, so on a 1..12 month wheel the first row
         * reports 1, not 0.
         */
        void onItemSelected(int value);
    }

    private static final int VISIBLE_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private int min, max;
    private float pos;                // scroll position in rows; row i shows min + i (wrapped when cyclic)
    private boolean cyclic;
    private float lineSpacing = 1.6f;
    private int centerColor = Color.BLACK, outColor = Color.GRAY, dividerColor = Color.LTGRAY;
    private OnItemSelectedListener listener;
    private VelocityTracker velocity;
    private ValueAnimator animator;
    private float lastY, downY;
    private boolean dragged;
    private int selected;             // last value the listener heard of (or set from code)

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    /** Shows min..max; the selected value is kept, clamped into the new range. */
    public void setRange(int min, int max) {
        // The library has no range or value setters: its items come from an adapter and are picked
        // by index with setCurrentItem.
        int value = getValue();
        this.min = min;
        this.max = Math.max(min, max);
        setValue(value);
    }

    public int getValue() {
        int n = max - min + 1;
        return min + Math.floorMod(Math.round(pos), n);
    }

    /** Selects value (clamped into the range) without calling the listener. */
    public void setValue(int value) {
        if (animator != null) animator.cancel();
        pos = Math.max(min, Math.min(max, value)) - min;
        selected = getValue();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Wraps around from the last value to the first (when there are more values than rows shown). */
    public void setCyclic(boolean cyclic) { this.cyclic = cyclic; }

    private boolean loops() {
        return cyclic && max - min + 1 > VISIBLE_ROWS;
    }
    /** In sp. */
    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
    }
    /** Rows grow with this factor (clamped to 1..4). */
    public void setLineSpacingMultiplier(float multiplier) {
        // The library uses the clamped factor itself as the ratio of row height to text height;
        // here it is remapped, so 1.6 gives 0.8 + 0.4 × 1.6 = 1.44 text sizes per row and 1 gives
        // 1.2.
        lineSpacing = 0.8f + 0.4f * Math.max(1f, Math.min(4f, multiplier));
        requestLayout();
    }
    public void setTextColorCenter(int color) { centerColor = color; invalidate(); }
    public void setTextColorOut(int color) { outColor = color; invalidate(); }
    public void setDividerColor(int color) { dividerColor = color; invalidate(); }

    private float rowHeight() {
        return paint.getTextSize() * lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) paint.measureText("0000") + getPaddingLeft() + getPaddingRight();
        int h = (int) (rowHeight() * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight(), cy = getHeight() / 2f, cx = getWidth() / 2f;
        int n = max - min + 1;
        int first = (int) Math.floor(pos - cy / row) - 1, last = (int) Math.ceil(pos + cy / row) + 1;
        for (int i = first; i <= last; i++) {
            if (!loops() && (i < 0 || i >= n)) continue;
            float y = cy + (i - pos) * row;
            float dist = Math.min(1f, Math.abs(i - pos));
            paint.setColor(dist < 0.5f ? centerColor : outColor);
            paint.setAlpha((int) (255 * (1f - 0.5f * Math.min(1f, Math.abs(y - cy) / cy))));
            canvas.drawText(String.format(Locale.US, "%02d", min + Math.floorMod(i, n)), cx,
                    y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        paint.setColor(dividerColor);
        canvas.drawLine(0, cy - row / 2, getWidth(), cy - row / 2, paint);
        canvas.drawLine(0, cy + row / 2, getWidth(), cy + row / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(e);
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) animator.cancel();
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = lastY = y;
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragged |= Math.abs(y - downY) > touchSlop;
                pos -= (y - lastY) / rowHeight();
                if (!loops()) pos = Math.max(-0.5f, Math.min(max - min + 0.5f, pos));
                lastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000);
                // A fling carries on for about a third of a second; a tap moves the tapped row to the centre.
                float target = dragged ? pos - velocity.getYVelocity() * 0.3f / rowHeight()
                        : pos + (y - getHeight() / 2f) / rowHeight();
                velocity.recycle();
                velocity = null;
                settle(Math.round(target));
                break;
        }
        return true;
    }

    private void settle(int target) {
        if (!loops()) target = Math.max(0, Math.min(max - min, target));
        animator = ValueAnimator.ofFloat(pos, target).setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            pos = (float) a.getAnimatedValue();
            invalidate();
        });
        final int end = target;
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (cancelled) return;
                pos = Math.floorMod(end, max - min + 1);
                if (getValue() != selected) {
                    selected = getValue();
                    if (listener != null) listener.onItemSelected(selected);
                }
            }
        });
        animator.start();
    }
}
