/*
 * Draws week-row cells for the haibin calendar library, painting each day as a band colored by
 * that day's recorded focus time with the day number over it. Its static helpers are also used by
 * SingleMonthView: init sets software layers and an outline paint, initPointPaint builds the fill
 * paint, and getCurDayColorId maps a millisecond total to one of five color resources.
 * onPreviewHook sets radius, which onDrawText needs for the band's height.
 */
package com.ralrilor.app.noxocean.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.haibin.calendarview.BaseView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.R;

public class SingleWeekView extends WeekView {

    /**
     * Half of the smaller cell dimension; the band spans 2 * radius in height around the row's
     * middle.
     */
    public int radius;
    public Paint outlinePaint = new Paint();
    public Paint pointPaint = initPointPaint();

    public SingleWeekView(Context context) {
        super(context);
        init(this, mSelectedPaint, mSchemePaint, outlinePaint);
    }

    /**
     * Each setLayerType call replaces the layer paint, so after the three calls all set software
     * rendering and only outlinePaint stays as the layer paint.
     */
    public static void init(final BaseView view, Paint selectedPaint, Paint schemePaint, Paint outlinePaint) {
        //关闭硬件加速，改用软件绘制
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, selectedPaint);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, schemePaint);

        outlinePaint.setAntiAlias(true);
        // Copies the scheme color once; later changes to the scheme paint do not reach the
        // outline.
        outlinePaint.setColor(schemePaint.getColor());
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(AdaptScreenUtils.pt2Px(1));
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, outlinePaint);
    }

    /**
     * The 1pt stroke width matters for the selected outline, whose inset is a fifth of it.
     */
    public static Paint initPointPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(AdaptScreenUtils.pt2Px(1));
        return paint;
    }

    @Override
    public void onPreviewHook() {
        radius = Math.min(mItemWidth, mItemHeight) / 2;
        mCurMonthTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
    }

    @Override
    public boolean onDrawSelected(@NonNull Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        return true;
    }

    @Override
    public void onDrawScheme(@NonNull Canvas canvas, @NonNull Calendar calendar, int x) {
    }

    @Override
    public void onDrawText(@NonNull Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // Week rows have no y offset, so the baseline and cy are measured from the top of the row.
        float baselineY = mTextBaseLine - AdaptScreenUtils.pt2Px(1);

        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        pointPaint.setColor(getResources().getColor(R.color.white_19));
        long sumTimes = FocusTimeM.getDaySumTimes(calendar.getTimeInMillis());
        int colorId = getCurDayColorId(sumTimes);
        float stroke = 0;
        if (isSelected){
            pointPaint.setColor(Color.parseColor("#559DF3"));
            pointPaint.setStyle(Paint.Style.STROKE);
            stroke = pointPaint.getStrokeWidth() / 5;
        }else {
            pointPaint.setColor(getResources().getColor(colorId));
            pointPaint.setStyle(Paint.Style.FILL);
        }
        // Example: a 100x80 cell gives radius 40 and cy 40, so an unselected band covers y 0..80
        // and x..x+100; a selected one with a 1px stroke is inset 0.2px at top, right and bottom.
        RectF rectF = new RectF(x, cy - radius + stroke, x + mItemWidth - stroke, cy + radius - stroke);
        canvas.drawRect(rectF, pointPaint);

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    /**
     * 获取当日专注时长对应背景颜色
     *
     * @param sumTimes 毫秒
     */
    public static int getCurDayColorId(long sumTimes) {
        int colorId;
        // Thresholds are in milliseconds: 14400000 is 4 h, 25200000 is 7 h and 36000000 is 10 h.
        // Zero or negative totals use white; e.g. 5 h (18000000) is not below 4 h but is below 7
        // h, so it gets color_percent_code_2.
        if (sumTimes <= 0) {
            colorId = R.color.white;
        // 小于4h
        } else if (sumTimes < 14400000) {
            colorId = R.color.color_percent_code_1;
        // 大于等于4h，小于7h
        } else if (sumTimes < 25200000) {
            colorId = R.color.color_percent_code_2;
        // 大于等于7h，小于10h
        } else if (sumTimes < 36000000) {
            colorId = R.color.color_percent_code_3;
        // 大于等于10h
        } else {
            colorId = R.color.color_percent_code_4;
        }
        return colorId;
    }
}
