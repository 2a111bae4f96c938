/*
 * Draws one cell of a single-row week calendar with the same look as the month view. It also holds
 * the parts both views share: paint setup in init and the per-day target count in getResult.
 * onDrawText draws the day number and selected circle, then calls the month view's drawTarget,
 * which in turn calls getResult to look up the day's targets and their marks. Because there is
 * only one row, vertical positions come from the cell height alone, with no row offset.
 */
package com.ralrilor.app.noxocean.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.haibin.calendarview.BaseView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.ralrilor.app.noxocean.Common.db.ClockInRecordM;
import com.ralrilor.app.noxocean.Common.db.FocusTargetM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTarget;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

import java.util.List;

public class TargetWeekView extends WeekView {
    public Paint strokePaint = new Paint();
    public Paint selectedPaint = new Paint();
    public Paint countPaint = new Paint();
    public int radius;
    public int dotWidth = ResourceUtil.getDimension(R.dimen._2pt);
    public Rect textBounds = new Rect();
    public Paint pointPaint = SingleWeekView.initPointPaint();

    public TargetWeekView(Context context) {
        super(context);
        init(this, mSelectedPaint, mSchemePaint, strokePaint, selectedPaint, countPaint);
    }

    @Override
    public void onPreviewHook() {
        mCurMonthTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
        // Runs before each draw pass, so the radius follows the current cell size.
        radius = Math.min(mItemWidth, mItemHeight) / 2;
    }

    /**
     * Called from both views' constructors. Argument order matters: callers pass their
     * selectedPaint as grayPaint, so that paint becomes the fixed-color fill of the selected
     * circle. strokePaint copies the scheme paint's color only at the moment of this call.
     */
    public static void init(BaseView baseView, Paint selectedPaint, Paint schemePaint,
                            Paint strokePaint, Paint grayPaint, Paint countPaint) {
        // Each call puts the view on a software layer with a different paint, and the layer keeps
        // the paint from the last call.
        baseView.setLayerType(LAYER_TYPE_SOFTWARE, selectedPaint);
        baseView.setLayerType(LAYER_TYPE_SOFTWARE, schemePaint);

        strokePaint.setAntiAlias(true);
        strokePaint.setColor(schemePaint.getColor());
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(AdaptScreenUtils.pt2Px(1.0f));
        baseView.setLayerType(LAYER_TYPE_SOFTWARE, strokePaint);

        grayPaint.setAntiAlias(true);
        grayPaint.setColor(Color.parseColor("#F5F5F6"));
        grayPaint.setStyle(Paint.Style.FILL);

        countPaint.setAntiAlias(true);
        countPaint.setColor(Color.parseColor("#FEAC03"));
        countPaint.setStyle(Paint.Style.FILL);
        // The count text size is set only here; drawTarget changes only the color.
        countPaint.setTextSize(ResourceUtil.getDimension(R.dimen._11sp));
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Draws nothing, because onDrawText paints the selected circle.
        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // No vertical offset is added, since the single row starts at the top of the view.
        float baselineY = mTextBaseLine - AdaptScreenUtils.pt2Px(1);
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        String testStr = String.valueOf(calendar.getDay());
        if (isSelected) {
            canvas.drawCircle(cx, cy, radius, selectedPaint);
            canvas.drawText(testStr,
                    cx,
                    baselineY,
                    mSelectTextPaint);
        } else if (hasScheme) {
            // The paint choice is the same as in the month view: today first, then days in the
            // current month, then the rest.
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

        // Passes the cell center; drawTarget places the dot or badge relative to it.
        TargetMonthView.drawTarget(canvas, calendar, isSelected, cx, cy, pointPaint,
                radius, dotWidth, countPaint, textBounds);
    }

    /**
     * Returns null when no target applies to the day, so callers draw no marker. Otherwise it
     * counts targets with no clock-in mark at that time. For example, three targets with one
     * marked give 2, and all marked give 0, which drawTarget shows differently from null. This
     * runs one list query plus one mark lookup per target every time a cell is drawn.
     */
    public static Integer getResult(Calendar calendar) {
        long curTime = calendar.getTimeInMillis();
        List<FocusTarget> list = FocusTargetM.getListByCurrDayTime(curTime);
        if (list.isEmpty()) {
            return null;
        }
        int result = 0;
        for (FocusTarget entity : list) {
            if (!ClockInRecordM.isMarked(entity.getDataId(), curTime)) {
                result += 1;
            }
        }
        return result;
    }
}
