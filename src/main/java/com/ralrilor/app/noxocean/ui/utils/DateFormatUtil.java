/*
 * Formats durations and timestamps into display strings and computes calendar boundaries. Most
 * duration helpers take milliseconds even where the parameter says seconds; the methods named
 * formatHM(int), formatH and format(int) take minutes. Unit labels come from string resources
 * through ResourceUtil. Date formats and the boundary calendar use the locale from LanguageM;
 * isCurDay and checkYMDOrHMS use the default Calendar instead.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.text.Html;
import android.text.Spanned;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.setting.LanguageM;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatUtil {
    /**
     * Treats the value as milliseconds and returns {hours, leftover minutes}, both truncated; e.g.
     * 5,400,000 gives {1, 30}.
     */
    public static int[] formatHM(long seconds) {
        int h = (int) (seconds / (60 * 60 * 1000));
        int min = (int) (seconds % (60 * 60 * 1000) / (60 * 1000));
        return new int[]{h, min};
    }
    /**
     * Splits a minute count into days, hours and minutes, e.g. 1500 gives 1, 1, 0, and renders the
     * resource template as HTML.
     */
    public static Spanned format(int minuteTime) {
        int day = minuteTime / (24 * 60);
        int hour = minuteTime % (24 * 60) / 60;
        int minute = minuteTime % 60;
        String ret = ResourceUtil.getString(R.string.format_focus_time, day, hour, minute);
        return Html.fromHtml(ret);
    }

    /**
     * Negative input is clamped to 0, then minutes are divided by 60 (90 becomes 1.5) and passed
     * to NumberUtil.formatPrice before the "h" suffix.
     */
    public static String formatH(float minuteTime) {
        if (minuteTime < 0) {
            minuteTime = 0;
        }
        float value = minuteTime * 1.0F / 60.0F;
        return (float) NumberUtil.formatPrice(value) + "h";
    }

    /**
     * Input is milliseconds and the first threshold it strictly exceeds picks the unit, e.g.
     * 90,000 gives "1" plus the minute suffix. Exactly 0 means unsynced; any other value up to
     * 1000, negatives included, reads as just now.
     */
    public static String formatDiffTime(long seconds) {
        if (seconds > 24 * 60 * 60 * 1000) {
            return (int) ((seconds) / (24 * 60 * 60 * 1000)) + ResourceUtil.getString(R.string.day_pre);
        }
        if (seconds > 60 * 60 * 1000) {
            return (int) ((seconds) / (60 * 60 * 1000)) + ResourceUtil.getString(R.string.hour_pre);
        }
        if (seconds > 60 * 1000) {
            return (int) ((seconds) / (60 * 1000)) + ResourceUtil.getString(R.string.minute_pre);
        }
        if (seconds > 1000) {
            return (int) ((seconds) / (1000)) + ResourceUtil.getString(R.string.second_pre);
        }
        if (seconds == 0) {
            return ResourceUtil.getString(R.string.unsynced);
        }
        return ResourceUtil.getString(R.string.just_now);
    }

    /**
     * Minutes are rounded, not truncated, so 3,599,000 ms rounds to 60 minutes and is carried into
     * the hour, giving "1 hour".
     */
    public static String format(long seconds) {
        int h = (int) (seconds / (60 * 60 * 1000));
        int min = Math.round((seconds % (60 * 60 * 1000)) * 1.0f / (60 * 1000));
        if (min == 60) {
            h++;
            min = 0;
        }
        StringBuilder builder = new StringBuilder();
        if (h > 0) {
            builder.append(h).append(" ").append(ResourceUtil.getString(R.string.hour));
        }
        // A zero total still prints "0 minute" so the result is never empty.
        if (min > 0 || (min == 0 && h == 0)) {
            builder.append(min).append(" ").append(ResourceUtil.getString(R.string.minute));
        }
        return builder.toString();
    }

    public static String formatShort(Date date) {
        return DateFormat.getDateInstance(DateFormat.SHORT, LanguageM.get().getCurLocale()).format(date);
    }

    public static String formatTime(Date date) {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM, LanguageM.get().getCurLocale()).format(date);
    }

    public static String format(Date date) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, LanguageM.get().getCurLocale()).format(date);
    }

    /**
     * Medium date followed by the short weekday name from the "E" pattern.
     */
    public static String formatDateWithWeek(long ts) {
        Date date = new Date(ts);
        String dateStr = format(date);
        DateFormat dateFormat = getDateFormat("E");
        return dateStr + " " + dateFormat.format(date);
    }

    public static Calendar getCalendar() {
        return Calendar.getInstance(LanguageM.get().getCurLocale());
    }

    /**
     * A new SimpleDateFormat is built on each call, so no instance is shared between threads.
     */
    public static DateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, LanguageM.get().getCurLocale());
    }

    /**
     * 格式化时分
     * @param minute
     * @return
     */
    public static String formatHM(int minute) {
        // Unlike format(long), the minute part is always appended, even when it is zero.
        if (minute < 0) {
            minute = 0;
        }
        int h = minute / 60;
        int min = minute % 60;
        StringBuilder builder = new StringBuilder();
        if (h > 0) {
            builder.append(h).append(ResourceUtil.getString(R.string.hour));
        }
        builder.append(min).append(ResourceUtil.getString(R.string.minute));
        return builder.toString();
    }

    /**
     * Hours are floored, so 5,400,000 ms gives "1h".
     */
    public static String formatTime(long ts) {
        float hour = ts * 1.0f / (60 * 60 * 1000);
        return (int) Math.floor(hour) + "h";
    }

    /**
     * Unit 1 is the week, 2 the month, 3 the year; any other value only moves the time of day. The
     * before flag selects the first instant (00:00:00.000) or the last (23:59:59.999).
     */
    public static long getTimeStartOrEnd(long ts, int unit, boolean before) {
        Calendar calendar = getCalendar();
        calendar.setTimeInMillis(ts);
        switch (unit) {
            case 1:
                // DAY_OF_WEEK counts Sunday as 1, so the week always runs Sunday to Saturday,
                // whatever the locale's first day; a Wednesday (4) moves by -3 or +3.
                int week = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.add(Calendar.DAY_OF_MONTH, -(week - 1) + (before ? 0 : 6));
                break;
            case 2:
                calendar.set(Calendar.DAY_OF_MONTH, before ? 1 : calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                break;
            case 3:
                calendar.set(Calendar.MONTH, before ? 0 : 11);
                calendar.set(Calendar.DAY_OF_MONTH, before ? 1 : 31);
                break;
        }
        // Time fields are set after the date move, so every unit ends on the same day boundary.
        calendar.set(Calendar.HOUR_OF_DAY, before ? 0 : 23);
        calendar.set(Calendar.MINUTE, before ? 0 : 59);
        calendar.set(Calendar.SECOND, before ? 0 : 59);
        calendar.set(Calendar.MILLISECOND, before ? 0 : 999);
        return calendar.getTimeInMillis();
    }

    /**
     * True only when year, month and day of month all match the current date.
     */
    public static boolean isCurDay(long time) {
        Calendar calendar = Calendar.getInstance();
        Calendar check = Calendar.getInstance();
        check.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR) == check.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == check.get(Calendar.MONTH)
                && calendar.get(Calendar.DATE) == check.get(Calendar.DATE);
    }

    /**
     * 计算总时间为几点几分
     * @param totalTime
     * @return
     */
    public static Calendar checkYMDOrHMS(long totalTime){
        // Values below one day are read as a duration and placed on today's date at that hour and
        // minute, e.g. 5,400,000 becomes today 01:30. Larger values are read as an absolute
        // timestamp; seconds and milliseconds are cleared in both cases.
        Calendar curCal = Calendar.getInstance();
        if (totalTime < 1000 * 60 * 60 * 24){
            Calendar today = Calendar.getInstance();
            curCal.set(today.get(Calendar.YEAR),today.get(Calendar.MONTH),today.get(Calendar.DATE));
            int[] ints = formatHM(totalTime);
            curCal.set(Calendar.HOUR_OF_DAY,ints[0]);
            curCal.set(Calendar.MINUTE,ints[1]);
        }else {
            curCal.setTimeInMillis(totalTime);
        }
        curCal.set(Calendar.SECOND,0);
        curCal.set(Calendar.MILLISECOND,0);
        return curCal;
    }
}
