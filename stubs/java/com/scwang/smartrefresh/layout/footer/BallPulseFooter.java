// Stand-in for SmartRefreshLayout's BallPulseFooter: three balls that pulse while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class BallPulseFooter extends View implements RefreshFooter {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = Color.GRAY, animatingColor = Color.DKGRAY;
    private boolean animating;

    public BallPulseFooter(Context context) {
        super(context);
    }

    /**
     * These setters return void here, whereas the library's setNormalColor and setAnimatingColor
     * return the footer so calls can be chained.
     */
    public void setNormalColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setAnimatingColor(int color) {
        animatingColor = color;
        invalidate();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setAnimating(boolean animating) {
        this.animating = animating;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 4 * getResources().getDisplayMetrics().density, gap = 3 * r;
        paint.setColor(animating ? animatingColor : normalColor);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // While animating each ball shrinks and grows once a 750 ms, the three a beat apart.
            float scale = animating ? 0.5f + 0.5f * (float) Math.abs(Math.cos(Math.PI * ((t + i * 120) % 750) / 750.0)) : 1f;
            canvas.drawCircle(getWidth() / 2f + (i - 1) * gap, getHeight() / 2f, r * scale, paint);
        }
        if (animating) {
            postInvalidateOnAnimation();
        }
    }
}
