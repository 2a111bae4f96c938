/*
 * Robolectric tests that arm a target's daily reminder through TargetReminder, fire it with the
 * shadow alarm manager, then drain the main looper so the delivered broadcast's work has run
 * before the posted notification and the next scheduled alarm are checked. Before each test the
 * cached AlarmCompat manager is dropped and shadows of this application's alarm and notification
 * managers are taken; both tests read only those shadows. remindAt stores a target with a reminder
 * hour and arms it, and next gives the trigger time the tests expect. The first test covers a
 * target still due, and the second covers clocked-in, cancelled and deleted targets.
 */
package com.ralrilor.app.noxocean.ui.target_clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.ralrilor.app.noxocean.Common.db.ClockInRecordM;
import com.ralrilor.app.noxocean.Common.db.FocusTargetM;
import com.ralrilor.app.noxocean.Common.db.entity.ClockInRecord;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTarget;
import com.ralrilor.app.noxocean.ui.home.MainActivity;
import com.ralrilor.app.noxocean.ui.utils.AlarmCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;

/** The target reminder alarm reaches AlarmReceiver, which re-arms it and posts the reminder. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    /**
     * Shadow of this test's AlarmManager; peekNextScheduledAlarm returns the earliest alarm still
     * pending, and fireAlarm delivers one.
     */
    ShadowAlarmManager alarms;
    ShadowNotificationManager notifications;

    /**
     * Runs before each test, so the shadows belong to that test's own application instance.
     */
    @Before
    public void services() {
        AlarmCompat.alarmRef = null; // a cached manager of an earlier test's app
        Context app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The next time of day at hour:00 from now. */
    static long next(int hour) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // A time earlier than now moves to tomorrow: at 10:30, next(2) first gives today 02:00,
        // which has passed, so tomorrow 02:00 is returned; exactly hour:00:00.000 counts as still
        // today.
        if (at.getTimeInMillis() < System.currentTimeMillis()) at.add(Calendar.DATE, 1);
        return at.getTimeInMillis();
    }

    /**
     * The reminder time is milliseconds after midnight, so hour 2 becomes 7,200,000, that is
     * 02:00; the target repeats on every weekday and has a 25 minute goal.
     */
    static FocusTarget remindAt(String content, int hour) {
        FocusTarget t = TargetClockFragmentTest.target(content, 25);
        t.setReminderTime(hour * 3_600_000L);
        // Stored again so the reminder time is saved before the alarm is armed from it.
        FocusTargetM.put(t);
        TargetReminder.setAlarm(t);
        return t;
    }

    @Test
    public void alarmFiresAndPostsTheReminderThenRearms() {
        FocusTarget swim = remindAt("Swim", 2);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(next(2), alarm.triggerAtTime);

        alarms.fireAlarm(alarm);
        // Firing only queues the broadcast; idling the main looper runs it, so the notification
        // exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The reminder is posted under the target's data id hash, which is how the test finds it.
        Notification n = notifications.getNotification(swim.getDataId().hashCode());
        String text = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(text, text.endsWith(" Swim"));
        // Tapping the reminder opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // Re-armed for the same next 02:00, because the clock has not yet reached the time that
        // just fired.
        assertEquals(next(2), alarms.peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void clockedInOrDeletedTargetsGetNoReminderAndCancelClearsIt() {
        FocusTarget read = remindAt("Read", 3);
        // A clock-in record for today with status 1 counts as done, so the reminder below posts
        // nothing but is still re-armed.
        ClockInRecord record = new ClockInRecord();
        record.setTargetDataId(read.getDataId());
        record.setClockInDate(System.currentTimeMillis());
        record.setClockInStatus(1);
        ClockInRecordM.put(record);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications.size());
        assertEquals(next(3), alarms.peekNextScheduledAlarm().triggerAtTime);
        // Cancelling removes the pending alarm, so nothing is left scheduled.
        TargetReminder.cancel(read);
        assertNull(alarms.peekNextScheduledAlarm());

        FocusTarget swim = remindAt("Swim", 4);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications.size());
        // deleting the target takes its alarm and its shown reminder away
        swim.setTargetIsDelete(true);
        FocusTargetM.put(swim);
        TargetReminder.cancel(swim);
        assertEquals(0, notifications.size());
        assertNull(alarms.peekNextScheduledAlarm());

        // an alarm left for a deleted target posts nothing and is not re-armed
        TargetReminder.setAlarm(swim);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications.size());
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
