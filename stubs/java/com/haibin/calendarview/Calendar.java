// Stand-in for haibin CalendarView's Calendar: one day cell (year, 1-based month, day) with its current-month/today flags.
package com.haibin.calendarview;

import java.util.GregorianCalendar;

public class Calendar {
    final int year, month, day;
    private final boolean currentMonth, currentDay;

    Calendar(GregorianCalendar date, int shownYear, int shownMonth, GregorianCalendar today) {
        year = date.get(java.util.Calendar.YEAR);
        month = date.get(java.util.Calendar.MONTH) + 1;
        day = date.get(java.util.Calendar.DAY_OF_MONTH);
        currentMonth = year == shownYear && month == shownMonth;
        currentDay = year == today.get(java.util.Calendar.YEAR) && month == today.get(java.util.Calendar.MONTH) + 1
                && day == today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public int getDay() {
        return day;
    }

    /** Whether the day belongs to the month being shown. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    /** Local midnight at the start of this day. */
    public long getTimeInMillis() {
        return toGregorian().getTimeInMillis();
    }

    GregorianCalendar toGregorian() {
        return new GregorianCalendar(year, month - 1, day);
    }

    /** Same day (the flags don't count). */
    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).year == year && ((Calendar) o).month == month && ((Calendar) o).day == day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }
}
