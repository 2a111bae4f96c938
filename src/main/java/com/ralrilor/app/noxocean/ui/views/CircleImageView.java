/*
 * Draws an optional filled circle with an optional border ring behind the normal image content.
 * Both are sized to the largest circle that fits the measured view. A separate click listener
 * fires only for taps inside the inner circle. onMeasure computes the center and radius that
 * onDraw and onTouchEvent both read, so drawing and hit-testing agree. Colors and border width
 * come from styled attributes or from setters, and each setter invalidates only when the value
 * changes. setPicByTime derives an image key from a time and type and hands the loading to the
 * skin loader.
 */
package com.ralrilor.app.noxocean.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ralrilor.app.noxocean.Common.skin.SkinM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

public class CircleImageView extends AppCompatImageView {

    public Paint fillPaint, borderPaint;
    public int borderWidth;

    public PointF center = new PointF();
    public float radius, width, height;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        // Both paints use FILL style. The border is drawn as a full circle, and the fill circle
        // then covers its middle, leaving a ring borderWidth wide.
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setAntiAlias(true);

        if (attrs != null) {
            TypedArray array = null;
            try {
                // Indices 0, 1 and 2 are border color, border width and fill color. A missing
                // attribute yields 0, which onDraw treats as not drawing that circle.
                array = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);
                setBorderColor(array.getColor(0, 0));
                setBorderWith((int) array.getDimension(1, 0));
                setFillColor(array.getColor(2, 0));
            } finally {
                if (array != null) {
                    array.recycle();
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawn first and at full radius so the smaller fill circle overlaps it. For example,
        // radius 40 and borderWidth 4 give a fill radius of 36 and a 4px ring.
        if (borderWidth != 0 && borderPaint.getColor() != 0) {
            canvas.drawCircle(center.x, center.y, radius, borderPaint);
        }

        if (fillPaint.getColor() != 0) {
            canvas.drawCircle(center.x, center.y, radius - borderWidth, fillPaint);
        }
        // The image itself is drawn last, on top of both circles.
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Example: a 100x80 view gives center (50, 40) and radius 40, which is half of the shorter
        // side.
        center.set(width / 2f, height / 2f);
        radius = Math.min(width, height) / 2f;
    }

    public void setBorderColor(int color) {
        if (borderPaint.getColor() != color) {
            borderPaint.setColor(color);
            invalidate();
        }
    }

    public void setBorderWith(int borderWidth) {
        if (this.borderWidth != borderWidth) {
            this.borderWidth = borderWidth;
            borderPaint.setStrokeWidth(width);
            invalidate();
        }
    }

    public void setFillColor(int color) {
        if (fillPaint.getColor() != color) {
            fillPaint.setColor(color);
            invalidate();
        }
    }

    public View.OnClickListener inCircleClickListener;

    public void setInCircleClickListener(View.OnClickListener inCircleClickListener) {
        this.inCircleClickListener = inCircleClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming DOWN when a listener is set is what makes the view receive the
                // matching UP.
                if (inCircleClickListener != null)
                    return true;
                break;
            case MotionEvent.ACTION_UP:
                if (inCircleClickListener != null) {
                    // check in circle
                    double distance = Math.pow(event.getX() - center.x, 2) + Math.pow(event.getY() - center.y, 2);
                    // Squared distances avoid a square root. With center (50, 40), radius 40 and
                    // border 4, a release at (80, 40) gives 900 <= 1296 and fires, while releases
                    // on the border ring or in the corners do not.
                    if (distance <= Math.pow(radius - borderWidth, 2)) {
                        inCircleClickListener.onClick(this);
                    }
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    public String picKey;

    public void setPicByTime(long time, int type) {
        String picKey = ResourceUtil.getBuildingCode(time, type);
        // TextUtils.equals treats two nulls as equal, so repeated calls that yield the same key
        // skip reloading.
        if (TextUtils.equals(picKey, this.picKey)) {
            return;
        }
        this.picKey = picKey;
        SkinM.load(picKey, this);
    }
}
