// Stand-in for haibin CalendarView's CalendarLayout (as CalendarLayoutCompat): a vertical layout whose CalendarView folds to a week (shrink, swipe up) and opens to a month (swipe down).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayoutCompat extends LinearLayout {
    private final int touchSlop;
    private float downX, downY;
    private boolean onCalendar;

    public CalendarLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private static CalendarView find(View view) {
        if (view instanceof CalendarView) return (CalendarView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CalendarView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Folds the calendar to the selected day's week. */
    public void shrink() {
        CalendarView calendar = find(this);
        if (calendar != null) calendar.setMonthMode(false);
    }

    /** A vertical swipe that starts on the calendar folds it (up) or opens it (down). */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        CalendarView calendar = find(this);
        if (calendar == null) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int[] at = new int[2];
            calendar.getLocationOnScreen(at);
            downX = e.getRawX();
            downY = e.getRawY();
            onCalendar = downX >= at[0] && downX < at[0] + calendar.getWidth() && downY >= at[1] && downY < at[1] + calendar.getHeight();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && onCalendar) {
            float dy = e.getRawY() - downY;
            if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(e.getRawX() - downX)) {
                onCalendar = false;
                calendar.setMonthMode(dy > 0);
                return true;
            }
        }
        return false;
    }

    /** Takes the rest of a swipe it intercepted. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return true;
    }
}
