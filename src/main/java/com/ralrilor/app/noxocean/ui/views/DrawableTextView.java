/*
 * Extends a text view so each compound drawable can take a width and height from styled
 * attributes, and so a left drawable plus its text can be centered horizontally. init reads the
 * four drawables, their sizes and the centering flag. It then routes the drawables through the
 * overridden setCompoundDrawables, which applies the stored sizes through ComnUtil.setDrawBound
 * before passing them to the text view. When centering is on, onDraw shifts the canvas.
 */
package com.ralrilor.app.noxocean.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;

public class DrawableTextView extends AppCompatTextView {
    public Drawable drawLeft, drawTop, drawRight, drawBottom;
    public int drawLeftW, drawTopWidth, drawRightWidth, drawBottomWidth;
    public int drawLeftH, drawTopHeight, drawRightHeight, drawBottomHeight;
    public boolean centerDrawable;

    public DrawableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public Drawable getDrawBottom() {
        return drawBottom;
    }

    public Drawable getDrawLeft() {
        return drawLeft;
    }

    public Drawable getDrawRight() {
        return drawRight;
    }

    public Drawable getDrawTop() {
        return drawTop;
    }

    public void init(AttributeSet attrs) {
        TypedArray array = null;
        try {
            array = getContext().obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
            drawLeft = array.getDrawable(4);
            // Each size defaults to -1 when its attribute is absent and is passed unchanged to
            // ComnUtil.setDrawBound.
            drawLeftW = (int) array.getDimension(6, -1);
            drawLeftH = (int) array.getDimension(5, -1);
            drawTop = array.getDrawable(10);
            drawTopWidth = (int) array.getDimension(12, -1);
            drawTopHeight = (int) array.getDimension(11, -1);
            drawRight = array.getDrawable(7);
            drawRightWidth = (int) array.getDimension(9, -1);
            drawRightHeight = (int) array.getDimension(8, -1);
            drawBottom = array.getDrawable(1);
            drawBottomWidth = (int) array.getDimension(3, -1);
            drawBottomHeight = (int) array.getDimension(2, -1);
            centerDrawable = array.getBoolean(0, false);
        } finally {
            if (array != null)
                array.recycle();
        }
        // Must run after the sizes are read, because the override below uses the size fields when
        // bounding each drawable.
        setCompoundDrawables(drawLeft, drawTop, drawRight, drawBottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (centerDrawable) {
            Drawable[] drawables = getCompoundDrawables();
            // Only the left drawable is considered; top, right and bottom drawables do not affect
            // the shift.
            if (drawables[0] != null) {
                Drawable drawableLeft = drawables[0];
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                // Uses the drawable's intrinsic width. Example: a 300px view, 100px of text, a
                // 24px drawable and 8px padding give a body of 132px and a shift of (300 - 132) /
                // 2 = 84px.
                float bodyWidth = textWidth + drawableLeft.getIntrinsicWidth() + drawablePadding;
                // Translating before super.onDraw moves everything the text view draws, drawable
                // and text alike.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }


    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        // Any call, not only the one from init, applies the stored sizes and records the results
        // in the fields the getters return.
        drawLeft = ComnUtil.setDrawBound(left,drawLeftW,drawLeftH);
        drawTop = ComnUtil.setDrawBound(top,drawTopWidth,drawTopHeight);
        drawRight = ComnUtil.setDrawBound(right,drawRightWidth,drawRightHeight);
        drawBottom = ComnUtil.setDrawBound(bottom,drawBottomWidth,drawBottomHeight);
        super.setCompoundDrawables(left, top, right, bottom);
    }
}
