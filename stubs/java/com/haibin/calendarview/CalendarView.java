// Stand-in for haibin CalendarView: week-day header plus a month grid or a week row (the app's MonthView/WeekView classes); tap selects, swipe pages.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.text.DateFormatSymbols;
import java.util.GregorianCalendar;

public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        /** A tapped day outside the allowed range; this stand-in has no range, so it is not called. */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        /** month is 1-based. */
        void onMonthChange(int year, int month);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    private final GregorianCalendar today = new GregorianCalendar();
    Calendar selected;
    private int curYear, curMonth;
    private boolean monthMode = true;
    private int itemHeight;
    private MonthView monthView;
    private WeekView weekView;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnViewChangeListener viewChangeListener;
    private final int touchSlop;
    private float downX, downY;

    public CalendarView(Context context) {
        this(context, null);
    }

    /** Reads the month and week view classes from the app:month_view / app:week_view attributes. */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        curYear = getCurYear();
        curMonth = getCurMonth();
        selected = day(today);
        addView(new WeekBar(context), LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics()));
        // With neither attribute set, no month or week view is made and only the week-day bar
        // shows, whereas the library falls back to its own default month and week views.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) monthView = create(viewClass(attrs.getAttributeValue(i)), null);
            if ("week_view".equals(attrs.getAttributeName(i))) weekView = create(viewClass(attrs.getAttributeValue(i)), null);
        }
        refresh();
    }

    private static Class<?> viewClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("calendar view class not found: " + name, e);
        }
    }

    private <T extends BaseView> T create(Class<?> type, T old) {
        BaseView view;
        try {
            view = (BaseView) type.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + type, e);
        }
        if (old != null) removeView(old);
        view.owner = this;
        addView(view, LayoutParams.MATCH_PARENT, 0);
        @SuppressWarnings("unchecked") T t = (T) view;
        return t;
    }

    public void setMonthView(Class<? extends MonthView> type) {
        monthView = create(type, monthView);
        refresh();
    }

    public void setWeekView(Class<? extends WeekView> type) {
        weekView = create(type, weekView);
        refresh();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) { selectListener = listener; }
    public void setOnMonthChangeListener(OnMonthChangeListener listener) { monthChangeListener = listener; }
    public void setOnViewChangeListener(OnViewChangeListener listener) { viewChangeListener = listener; }

    /** Today's year. */
    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    /** Today's month, 1-based. */
    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public void setCalendarItemHeight(int height) {
        itemHeight = height;
        refresh();
    }

    /** Redraws the days (e.g. after their data changed). */
    public void update() {
        if (monthView != null) monthView.invalidate();
        if (weekView != null) weekView.invalidate();
    }

    /** Selects today. */
    public void scrollToCurrent() {
        select(day(today), false);
    }

    /** Next month (selecting today in today's month, else the 1st), or next week in week mode. */
    public void scrollToNext(boolean smoothScroll) {
        // smoothScroll is ignored: this stub swaps the shown days at once, while the library turns
        // its pager to the next page, animated when asked.
        page(1);
    }

    public void scrollToPre(boolean smoothScroll) {
        // As with scrollToNext, smoothScroll is ignored here.
        page(-1);
    }

    private void page(int step) {
        GregorianCalendar g = selected.toGregorian();
        if (monthMode) {
            g = new GregorianCalendar(curYear, curMonth - 1 + step, 1);
            if (g.get(java.util.Calendar.YEAR) == getCurYear() && g.get(java.util.Calendar.MONTH) + 1 == getCurMonth()) {
                g = today;
            }
        } else {
            g.add(java.util.Calendar.DAY_OF_MONTH, 7 * step);
        }
        select(day(g), false);
    }

    private Calendar day(GregorianCalendar g) {
        return new Calendar(g, curYear, curMonth, today);
    }

    /** Selects a day, moving to its month (listeners hear of the month first). */
    void select(Calendar calendar, boolean isClick) {
        boolean monthChanged = calendar.year != curYear || calendar.month != curMonth;
        curYear = calendar.year;
        curMonth = calendar.month;
        selected = calendar;
        refresh();
        if (monthChanged && monthChangeListener != null) monthChangeListener.onMonthChange(curYear, curMonth);
        if (selectListener != null) selectListener.onCalendarSelect(selected, isClick);
    }

    /** Switches between the month grid and the selected day's week row. */
    void setMonthMode(boolean month) {
        if (monthMode != month) {
            monthMode = month;
            refresh();
            if (viewChangeListener != null) viewChangeListener.onViewChange(month);
        }
    }

    /** Fills the views with their days and sizes them: 6 rows in month mode, 1 in week mode. */
    private void refresh() {
        GregorianCalendar g = new GregorianCalendar(curYear, curMonth - 1, 1);
        fill(monthView, g, 42, monthMode);
        fill(weekView, selected.toGregorian(), 7, !monthMode);
    }

    private void fill(BaseView view, GregorianCalendar first, int count, boolean visible) {
        if (view == null) return;
        first.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - first.get(java.util.Calendar.DAY_OF_WEEK));
        view.items.clear();
        for (int i = 0; i < count; i++) {
            view.items.add(day(first));
            first.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        view.mItemHeight = itemHeight;
        view.setVisibility(visible ? VISIBLE : GONE);
        view.getLayoutParams().height = itemHeight * count / 7;
        view.requestLayout();
        view.invalidate();
    }

    /** Pages are endless, so a parent pager leaves horizontal swipes to the calendar. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(e.getX() - downX);
            if (dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        }
        return false;
    }

    /** A horizontal swipe pages: to the left shows the next month (week), to the right the previous. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Pages only once the finger lifts and with no animation, while the library's pager
        // follows the drag as it happens.
        if (e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(e.getX() - downX) > touchSlop) {
            page(e.getX() < downX ? 1 : -1);
        }
        return true;
    }

    /** The short week-day names, Sunday first. */
    private static class WeekBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String[] names = DateFormatSymbols.getInstance().getShortWeekdays();

        WeekBar(Context context) {
            super(context);
            paint.setColor(0xFF999999);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth() / 7f, y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
            for (int i = 0; i < 7; i++) {
                canvas.drawText(names[java.util.Calendar.SUNDAY + i], w * i + w / 2, y, paint);
            }
        }
    }
}
