/*
 * A Robolectric test that AlarmCompat.setExact schedules a broadcast PendingIntent at exactly the
 * given time, ignores a time already past, and that AlarmCompat.cancel with the same PendingIntent
 * removes it.
 */
package com.ralrilor.app.noxocean.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.robolectric.Shadows.shadowOf;

/** A target's reminder is an exact alarm; a time already past schedules nothing. */
@RunWith(RobolectricTestRunner.class)
public class AlarmCompatTest {
    @Test
    public void schedulesFutureAlarmsOnly() {
        AlarmCompat.alarmRef = null; // a cached manager of an earlier test's app
        Context context = RuntimeEnvironment.getApplication();
        PendingIntent pi = PendingIntent.getBroadcast(context, 1, new Intent("remind"), PendingIntent.FLAG_IMMUTABLE);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

        // One second in the past: nothing is scheduled.
        AlarmCompat.setExact(System.currentTimeMillis() - 1000, pi);
        assertNull(alarms.peekNextScheduledAlarm());

        long at = System.currentTimeMillis() + 60_000;
        AlarmCompat.setExact(at, pi);
        // A minute ahead is scheduled for exactly that time, not a nearby window.
        assertEquals(at, alarms.peekNextScheduledAlarm().triggerAtTime);
        AlarmCompat.cancel(pi);
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
