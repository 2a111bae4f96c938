/*
 * Draws text shaped like "hours:minutes" as separate characters placed around a centered colon,
 * with a fixed gap between characters. onSizeChanged fixes the colon's position and width from the
 * view size. onDraw then lays out the hour digits leftward from the colon and the minute digits
 * rightward from it. The TextView's own text drawing is never called, so only this layout appears.
 */
package com.ralrilor.app.noxocean.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.AdaptScreenUtils;

public class TimeNumberView extends AppCompatTextView {
    public Paint colonPaint;
    public Paint digitPaint;
    /**
     * The gap placed between neighboring characters, including on each side of the colon.
     */
    public int digitSpacing = AdaptScreenUtils.pt2Px(10);
    public Point center;
    public Point colonPosition;
    public int colonWidth;
    public Rect textBounds = new Rect();

    public TimeNumberView(Context context) {
        super(context);
        init();
    }

    public TimeNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Both paints copy the text size and color once, so later changes to the view's text size or
     * color do not reach them. The colon uses the default typeface and the digits use the view's
     * typeface.
     */
    public final void init() {
        colonPaint = new Paint();
        colonPaint.setTextSize(getTextSize());
        colonPaint.setColor(getCurrentTextColor());
        colonPaint.setTypeface(Typeface.DEFAULT);
        digitPaint = new Paint();
        digitPaint.setTextSize(getTextSize());
        digitPaint.setColor(getCurrentTextColor());
        digitPaint.setTypeface(getTypeface());

    }

    @Override
    public void onDraw(Canvas canvas) {
        String hhmm = getText().toString().trim();
        // Empty text, or text that does not split into exactly two parts on the colon, draws
        // nothing.
        if (TextUtils.isEmpty(hhmm)) {
            return;
        }
        String[] split = hhmm.split(":");
        if (split.length != 2) {
            return;
        }
        // colonPosition is set in onSizeChanged, so drawing depends on a size having been assigned
        // first.
        canvas.drawText(":", colonPosition.x, colonPosition.y, colonPaint);
        char[] hs = split[0].toCharArray();
        int lastX = colonPosition.x;
        // Walks the hours from last to first, moving left by each glyph width plus the gap, so in
        // "12" the 2 lands nearest the colon. All digits use the bottom edge of the view as their
        // baseline.
        for (int i = hs.length - 1; i >= 0; i--) {
            String h = String.valueOf(hs[i]);
            digitPaint.getTextBounds(h, 0, h.length(), textBounds);
            lastX = lastX - textBounds.width() - digitSpacing;
            canvas.drawText(h, lastX, getMeasuredHeight(), digitPaint);
        }

        char[] ms = split[1].toCharArray();
        // Minutes start one colon width plus one gap to the right of the colon's left edge, then
        // advance by glyph width plus gap.
        lastX = colonPosition.x + colonWidth + digitSpacing;
        for (int i = 0; i < ms.length; i++) {
            String m = String.valueOf(ms[i]);
            digitPaint.getTextBounds(m, 0, m.length(), textBounds);
            canvas.drawText(m, lastX, getMeasuredHeight(), digitPaint);
            lastX = lastX + textBounds.width() + digitSpacing;
        }


    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onDraw reads the colonPosition and colonWidth set here.
        center = new Point(getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        Rect colonRect = new Rect();
        colonPaint.getTextBounds(":", 0, 1, colonRect);
        // Centers the colon horizontally and raises its baseline by half a gap above the bottom.
        colonPosition = new Point(center.x - colonRect.width() / 2, getMeasuredHeight() - digitSpacing / 2);
        colonWidth = colonRect.width();
    }

}
