/*
 * Gets the system AlarmManager and keeps it in a soft reference. Cancel and exact scheduling are
 * wrapped so that their exceptions are printed, not thrown.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.Utils;

import java.lang.ref.SoftReference;

public class AlarmCompat {
    /**
     * A soft reference can be cleared under memory pressure, so getAlarm checks get() and asks for
     * the service again when it is empty.
     */
    public static SoftReference<AlarmManager> alarmRef;

    public static AlarmManager getAlarm() {
        if (alarmRef != null && alarmRef.get() != null) {
            return alarmRef.get();
        }
        AlarmManager alarmManager = (AlarmManager) Utils.getApp().getSystemService(Context.ALARM_SERVICE);
        alarmRef = new SoftReference<>(alarmManager);
        return alarmManager;
    }

    public static void cancel(PendingIntent pendingIntent) {
        try {
            getAlarm().cancel(pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setExact(long millis, PendingIntent pendingIntent) {
        try {
            // Times at or before now are silently ignored and no alarm is set.
            if (millis > System.currentTimeMillis()) {
                AlarmManager alarmManager = getAlarm();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From API 23 (M), setExactAndAllowWhileIdle lets the alarm fire in Doze.
                    // Older versions use plain setExact. Both use RTC_WAKEUP, so the time is
                    // wall-clock milliseconds and wakes the device.
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, millis, pendingIntent);
                } else {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, millis, pendingIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
