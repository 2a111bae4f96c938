/*
 * Draws a single circle that keeps growing from a minimum radius to half the view's shorter side
 * while fading out. An endless animator is started on attach and cancelled on detach; it stores
 * its progress in fraction and triggers a redraw. onDraw derives both radius and alpha from that
 * fraction, and onMeasure supplies the center and the largest radius.
 */
package com.ralrilor.app.noxocean.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

/**
 * 圆圈向外扩散的动画控件
 */
public class AnimCircleExpendView extends View {

    /**
     * Animation progress from 0 to 1, written by the animator and read by onDraw.
     */
    public float fraction;
    public ValueAnimator animator;

    public Paint paint;//画笔

    public int baseColor = ResourceUtil.getColor(R.color.white_50);

    public int minRadius;//最小圆的半径 每个动画周期圆圈从最小的圆扩散到最大的圆
    public int maxRadius;
    public Point center = new Point();

    public AnimCircleExpendView(Context context) {
        this(context, null);
    }

    public AnimCircleExpendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AnimCircleExpendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public final void initView(@Nullable AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(baseColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(ResourceUtil.getDimension(R.dimen._1pt));
        final int[] mAttrs = R.styleable.AnimCircleExpendView;
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, mAttrs);
            try {
                // Index 0 of the styleable holds the minimum radius. Without attributes the radius
                // stays 0.
                minRadius = (int) ta.getDimension(0, 0);
            } finally {
                ta.recycle();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnim();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Alpha falls from 0.5 at the start to 0 at the end. With minRadius 10, maxRadius 50 and
        // fraction 0.5, the circle has radius 30 and alpha 0.25.
        paint.setColor(ColorUtils.setAlphaComponent(baseColor,(1 - fraction) * 0.5f ));
        canvas.drawCircle(center.x, center.y, (int) (minRadius + (maxRadius - minRadius) * fraction) , paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int centerX = getMeasuredWidth() / 2;
        final int centerY = getMeasuredHeight() / 2;
        center.set(centerX, centerY);
        // A 200 by 120 view gives center (100, 60) and a largest radius of 60, so the circle just
        // reaches the shorter edges.
        maxRadius = Math.min(centerX, centerY);

    }

    public void startAnim() {
        // Cancelling first keeps a re-attach from leaving two animators driving the same view.
        if (animator != null) {
            animator.cancel();
        }
        // The animated int values are not used; only the fraction is. A measure pass after this
        // call therefore still changes the radius that gets drawn.
        animator = ValueAnimator.ofInt(minRadius, maxRadius);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = animation.getAnimatedFraction();
                invalidate();
            }
        });
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(-1);
        animator.setDuration(4000);
        animator.start();
    }
}
