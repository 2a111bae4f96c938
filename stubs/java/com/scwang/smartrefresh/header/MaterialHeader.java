// Stand-in for SmartRefreshLayout's MaterialHeader: a round badge with an arc that grows while pulling and spins while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends View implements RefreshHeader {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private int circleColor = Color.WHITE;
    private boolean animating;

    public MaterialHeader(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    /** The first colour fills the badge. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            circleColor = colors[0];
            invalidate();
        }
    }

    @Override
    public void setAnimating(boolean animating) {
        this.animating = animating;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density, r = 20 * d;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleColor);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * d);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The arc colour is fixed here, while the real MaterialHeader lets callers set its arc
        // colours through setColorSchemeColors.
        paint.setColor(0xFF2196F3);
        arc.set(cx - r / 2, cy - r / 2, cx + r / 2, cy + r / 2);
        if (animating) {
            canvas.drawArc(arc, (SystemClock.uptimeMillis() % 1000) * 0.36f, 270, false, paint);
            postInvalidateOnAnimation();
        } else {
            // The layout slides the header in by its translation; the arc follows that pull.
            float pulled = getHeight() > 0 ? Math.min(1f, getTranslationY() / getHeight()) : 0;
            canvas.drawArc(arc, -90, 270 * Math.max(0, pulled), false, paint);
        }
    }
}
