/*
 * Draws month-grid cells for the haibin calendar library, painting each day as a rectangle colored
 * by the focus time recorded for that date with the day number on top. Paint setup and the
 * time-to-color mapping come from SingleWeekView's static helpers. The library's selected and
 * scheme hooks draw nothing, so onDrawText paints the whole cell.
 */
package com.ralrilor.app.noxocean.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.R;

public class SingleMonthView extends MonthView {

    public Paint outlinePaint = new Paint();
    /**
     * Shared by every cell and recolored on each draw, so its color and style always come from the
     * last cell painted.
     */
    public Paint pointPaint = SingleWeekView.initPointPaint();

    public SingleMonthView(Context context) {
        super(context);
        // Switches the view to software layers and derives outlinePaint from the scheme paint's
        // color.
        SingleWeekView.init(this, mSelectedPaint, mSchemePaint, outlinePaint);
    }

    @Override
    public void onPreviewHook() {
        int radius = Math.min(mItemWidth, mItemHeight) / 2;
        mCurMonthTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
    }

    @Override
    public boolean onDrawSelected(@NonNull Canvas canvas, @NonNull Calendar calendar, int x, int y, boolean hasScheme) {
        // Draws nothing here; the selection outline is painted in onDrawText.
        return true;
    }

    /**
     * Left empty; scheme days differ only in the text paint picked in onDrawText.
     */
    @Override
    public void onDrawScheme(@NonNull Canvas canvas, @NonNull Calendar calendar, int x, int y) {
    }

    @Override
    public void onDrawText(@NonNull Canvas canvas, @NonNull Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int mRadius = mItemHeight / 2;
        int cx = x + mItemWidth / 2;
        // The baseline is offset by the row's y and raised by 1pt converted to pixels.
        float baseLine = mTextBaseLine + y - AdaptScreenUtils.pt2Px(1);
        pointPaint.setColor(getResources().getColor(R.color.white_19));
        // Asks FocusTimeM for the day's total on every cell draw, so each redraw queries once per
        // visible day.
        long sumTimes = FocusTimeM.getDaySumTimes(calendar.getTimeInMillis());
        int colorId = SingleWeekView.getCurDayColorId(sumTimes);
        float stroke = 0;
        // Selected days get a blue outline instead of the time-based fill; stroke is a fifth of
        // the paint's 1pt stroke width and pulls in the right and bottom edges.
        if (isSelected){
            pointPaint.setColor(Color.parseColor("#559DF3"));
            pointPaint.setStyle(Paint.Style.STROKE);
            stroke = pointPaint.getStrokeWidth() / 5;
        }else {
            pointPaint.setColor(getResources().getColor(colorId));
            pointPaint.setStyle(Paint.Style.FILL);
        }
        RectF rectF = new RectF(x, y, x + mItemWidth - stroke, y + mItemHeight - stroke);
        canvas.drawRect(rectF, pointPaint);
        // Text paint is chosen in order: selected, then today, then current or other month, with
        // scheme days in the current month using the scheme paint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine,
                calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine,
                calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
