/*
 * Draws one cell of a month calendar grid: the day number, a filled circle behind the selected
 * day, and a marker for that day's targets. For each cell, onDrawText picks a text paint and then
 * passes the cell center to drawTarget. drawTarget is also used by the week view, which supplies
 * the shared paint setup and the per-day count. onPreviewHook sizes the circle before cells are
 * drawn, and the scheme and selection callbacks draw nothing.
 */
package com.ralrilor.app.noxocean.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

public class TargetMonthView extends MonthView {
    public Paint strokePaint = new Paint();
    public Paint selectedPaint = new Paint();
    public Paint countPaint = new Paint();
    /**
     * Half the shorter cell side. It is set in onPreviewHook and used for the selected circle, the
     * dot offset and the badge size.
     */
    public int radius;
    public int dotWidth = ResourceUtil.getDimension(R.dimen._2pt);
    public Rect textBounds = new Rect();
    public Paint pointPaint = SingleWeekView.initPointPaint();

    public TargetMonthView(Context context) {
        super(context);
        // Reuses the week view's setup so both views style their paints the same way.
        // selectedPaint is passed into the setup's fill slot and becomes the fixed-color fill of
        // the selected circle.
        TargetWeekView.init(this, mSelectedPaint, mSchemePaint, strokePaint, selectedPaint, countPaint);
    }

    @Override
    public void onPreviewHook() {
        // A 100 by 80 cell gives a radius of 40, so the selected circle fits inside the cell.
        radius = Math.min(mItemWidth, mItemHeight) / 2;
        mCurMonthTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    /**
     * Expects x and y at the cell center. result is null when the day has no targets, otherwise it
     * is the count of unmarked targets. A selected day gets a count badge only when that count is
     * above zero; with zero or null it gets nothing.
     */
    public static void drawTarget(Canvas canvas, Calendar calendar, boolean isSelected, int x, int y,
                                  Paint pointPaint, int radius, int dotWidth, Paint countPaint, Rect textBounds) {
        Integer result = TargetWeekView.getResult(calendar);
        long curTime = calendar.getTimeInMillis();
        // An unselected day gets a dot below the day number. It is orange only when unmarked
        // targets remain and the day is today or later; otherwise it is gray.
        if (!isSelected) {
            if (result != null) {
                String colorStr = "#F5F5F6";
                if (result > 0 && (calendar.isCurrentDay() || curTime >= System.currentTimeMillis())) {
                    colorStr = "#FEAC03";
                }
                pointPaint.setColor(Color.parseColor(colorStr));
                // The dot sits half a radius below the center, under the day number, and is
                // dotWidth in radius.
                canvas.drawCircle(x, y + radius / 2, dotWidth, pointPaint);
            }
        } else {
            if (result != null && result > 0) {
                countPaint.setColor(Color.parseColor("#FEAC03"));
                // With radius 40 the badge radius is 16, and its center lies 24 right of and 24
                // above the cell center, so it sits at the top right of the selected circle.
                int rCircle = (int) (radius * 0.4f);
                int cx = x + radius - rCircle;
                int cy = y - radius + rCircle;
                // countPaint is reused for the badge fill and then for its text, so its color is
                // set again before every badge.
                canvas.drawCircle(cx, cy, rCircle, countPaint);
                countPaint.setColor(ResourceUtil.getColor(R.color.white));
                String resultStr = result.toString();
                countPaint.getTextBounds(resultStr, 0, resultStr.length(), textBounds);
                // drawText takes the left edge and the baseline, so half the text width is
                // subtracted and half its height added to center the number on the badge.
                canvas.drawText(resultStr, cx - textBounds.width() / 2, cy + textBounds.height() / 2, countPaint);
            }
        }
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Draws nothing here, because the selected circle is painted in onDrawText.
        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // mTextBaseLine is measured from the cell top, so y is added, and one pt then lifts the
        // text slightly.
        float baselineY = y + mTextBaseLine - AdaptScreenUtils.pt2Px(1);
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        String testStr = String.valueOf(calendar.getDay());
        if (isSelected) {
            canvas.drawCircle(cx, cy, radius, selectedPaint);
            canvas.drawText(testStr,
                    cx,
                    baselineY,
                    mSelectTextPaint);
        } else if (hasScheme) {
            // Today's paint takes priority over the scheme paint, and days outside the shown month
            // use the other-month paint.
            canvas.drawText(testStr,
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(testStr,
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

        // Runs after the day number is drawn, so the badge is painted over the selected circle.
        drawTarget(canvas, calendar, isSelected, cx, cy, pointPaint, radius, dotWidth, countPaint, textBounds);
    }


}
