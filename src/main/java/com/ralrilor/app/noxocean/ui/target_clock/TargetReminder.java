/*
 * Schedules and cancels one exact alarm per focus target, broadcast to AlarmReceiver with the
 * target's data id as an extra. The PendingIntent request code and the notification id both come
 * from dataId.hashCode(), so cancel finds what setAlarm scheduled. setAlarm picks the first
 * allowed weekday at or after now and skips scheduling when that time is past the end date.
 */
package com.ralrilor.app.noxocean.ui.target_clock;

import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.NotificationUtils;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTarget;
import com.ralrilor.app.noxocean.ui.MApp;
import com.ralrilor.app.noxocean.ui.utils.AlarmCompat;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;

import java.util.Calendar;

public class TargetReminder {

    public static Intent buildIntent(String dataId) {
        Intent intent = new Intent(MApp.getContext(), AlarmReceiver.class);
        intent.putExtra("data_id", dataId);
        return intent;
    }


    public static PendingIntent buildPendingIntent(String dataId) {
        if (dataId == null) return null;
        return PendingIntent.getBroadcast(
                MApp.getContext(),
                dataId.hashCode(),
                buildIntent(dataId),
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    public static void cancel(FocusTarget target) {
        if (target != null) {
            PendingIntent pendingIntent = buildPendingIntent(target.getDataId());
            AlarmCompat.cancel(pendingIntent);
            // The notification is cancelled by the same hashCode id, so both the pending alarm and
            // any shown reminder are removed.
            NotificationUtils.cancel(target.getDataId().hashCode());
        }
    }

    public static boolean checkCanAlarm(FocusTarget target) {
        return target != null
                && target.getReminderTime() > 0
                && !TextUtils.isEmpty(target.getReminderType());
    }


    public static void setAlarm(FocusTarget target) {
        if (!checkCanAlarm(target)) return;

        Calendar set = DateFormatUtil.checkYMDOrHMS(target.getReminderTime());

        // 如果有重复性
        long now = System.currentTimeMillis();
        // The loop moves forward one day at a time until the weekday (Sunday=1 … Saturday=7) is in
        // the reminder type and the time is not in the past. With type "135", it is Tuesday 10:00
        // and the reminder is 09:00: Tuesday 09:00 is past, Wednesday (4) is not listed, so
        // Thursday (5) 09:00 is picked.
        while (true) {
            if (target.getReminderType().contains(String.valueOf(set.get(Calendar.DAY_OF_WEEK)))
                    && set.getTimeInMillis() >= now) {
                break;
            }
            set.add(Calendar.DATE, 1);
        }

        // 如果有结束时间，
        if (target.getEndDate() != 0 && target.getEndDate() <= set.getTimeInMillis()) return;

        AlarmCompat.setExact(
                set.getTimeInMillis(),
                buildPendingIntent(target.getDataId()));

    }
}
