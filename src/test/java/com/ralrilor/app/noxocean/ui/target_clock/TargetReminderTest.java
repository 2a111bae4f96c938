/*
 * Robolectric tests of when TargetReminder.setAlarm schedules a target's next reminder. The inputs
 * are repeat days written as Calendar.DAY_OF_WEEK digits, a time of day in milliseconds after
 * midnight, and an end date where 0 means none. alarmAt finds a target's alarm among all those
 * scheduled by the data_id extra of its PendingIntent, and returns null if there is none. Expected
 * times are built with dayAt, a whole minute a number of days ahead.
 */
package com.ralrilor.app.noxocean.ui.target_clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.ralrilor.app.noxocean.Common.db.entity.FocusTarget;
import com.ralrilor.app.noxocean.ui.utils.AlarmCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/** When a target's reminder is next due: its repeat days, a time already past, its end date. */
@RunWith(RobolectricTestRunner.class)
public class TargetReminderTest {
    /**
     * Scans all scheduled alarms, because several targets armed in one test share the alarm
     * manager.
     */
    static Long alarmAt(FocusTarget t) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (t.getDataId().equals(shadowOf(a.operation).getSavedIntent().getStringExtra("data_id"))) return a.triggerAtTime;
        }
        return null;
    }

    static FocusTarget remind(String days, long timeOfDay, long endDate) {
        FocusTarget t = TargetClockFragmentTest.target("t", 25);
        t.setReminderType(days);
        t.setReminderTime(timeOfDay);
        t.setEndDate(endDate);
        TargetReminder.setAlarm(t);
        return t;
    }

    /**
     * Adds the days before setting the time, so the result is that later date at
     * hour:minute:00.000.
     */
    static Calendar dayAt(int daysAhead, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysAhead);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    @Test
    public void nextAlarmFollowsRepeatDaysPastTimesAndEndDate() {
        AlarmCompat.alarmRef = null; // a cached manager of an earlier test's app
        Calendar in3 = dayAt(3, 5, 0);
        // The only repeat day is the weekday three days ahead: if today is Monday (2), the days
        // are "5" and the alarm is Thursday at 05:00.
        FocusTarget onlyThatDay = remind(String.valueOf(in3.get(Calendar.DAY_OF_WEEK)), 5 * 3_600_000L, 0);
        assertEquals(in3.getTimeInMillis(), (long) alarmAt(onlyThatDay));
        // an edited time replaces the alarm
        onlyThatDay.setReminderTime(6 * 3_600_000L);
        TargetReminder.setAlarm(onlyThatDay);
        // Only the replaced 06:00 time is found for this target.
        assertEquals(dayAt(3, 6, 0).getTimeInMillis(), (long) alarmAt(onlyThatDay));

        // today's weekday only, at this minute (already begun): a week from today
        Calendar now = Calendar.getInstance();
        int h = now.get(Calendar.HOUR_OF_DAY), m = now.get(Calendar.MINUTE);
        // The current hour and minute as a time of day, e.g. 14:37 gives 50,400,000 + 2,220,000 =
        // 52,620,000; seconds have passed since that minute began, so today's slot is gone and the
        // next one is a week ahead.
        FocusTarget todayPast = remind(String.valueOf(now.get(Calendar.DAY_OF_WEEK)), h * 3_600_000L + m * 60_000L, 0);
        assertEquals(dayAt(7, h, m).getTimeInMillis(), (long) alarmAt(todayPast));

        // ended before its next time, or no time set: no alarm
        assertNull(alarmAt(remind("1234567", 5 * 3_600_000L, System.currentTimeMillis() + 1)));
        assertNull(alarmAt(remind("1234567", 0, 0)));
    }
}
