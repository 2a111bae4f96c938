// Stand-in for haibin CalendarView's BaseView: common paints, cell size and tap handling of the month and week views.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = textPaint(0xFF333333);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFBBBBBB);
    protected Paint mCurDayTextPaint = textPaint(0xFF3E77EC);
    protected Paint mSelectTextPaint = textPaint(0xFF333333);
    protected Paint mSchemeTextPaint = textPaint(0xFF333333);
    protected Paint mSelectedPaint = fillPaint(0x50AAAAAA);
    protected Paint mSchemePaint = fillPaint(0xFFFEAC03);
    protected int mItemWidth, mItemHeight;
    /** Text baseline inside a cell, measured from the cell's top. */
    protected float mTextBaseLine;
    /** The days shown, row by row, 7 a row. */
    List<Calendar> items = new ArrayList<>();
    CalendarView owner;
    private float downX, downY;

    public BaseView(Context context) {
        super(context);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSelectTextPaint, mSchemeTextPaint}) {
            p.setTextSize(size);
        }
    }

    private static Paint textPaint(int color) {
        Paint p = fillPaint(color);
        p.setTextAlign(Paint.Align.CENTER);
        return p;
    }

    private static Paint fillPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        return p;
    }

    /** Called before each draw, once the cell size and baseline are known. */
    protected void onPreviewHook() {
    }

    /** Draws one day whose cell starts at (x, y). */
    abstract void drawCell(Canvas canvas, Calendar calendar, int x, int y, boolean selected);

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2;
        onPreviewHook();
        for (int i = 0; i < items.size(); i++) {
            Calendar c = items.get(i);
            drawCell(canvas, c, (i % 7) * mItemWidth, (i / 7) * mItemHeight, c.equals(owner.selected));
        }
    }

    /** A tap (no drag) on a cell selects its day. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0
                && Math.hypot(e.getX() - downX, e.getY() - downY) < mItemWidth / 2f) {
            int col = (int) (e.getX() / mItemWidth), index = (int) (e.getY() / mItemHeight) * 7 + col;
            if (col < 7 && index >= 0 && index < items.size()) {
                owner.select(items.get(index), true);
            }
        }
        return true;
    }
}
