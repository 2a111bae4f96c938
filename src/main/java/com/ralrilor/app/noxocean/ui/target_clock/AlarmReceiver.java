/*
 * Handles the reminder broadcast for one focus target. onReceive looks the target up from the
 * "data_id" extra and calls TargetReminder.setAlarm. It stops unless checkCanAlarm passes and
 * ClockInRecordM has no mark for the current time. Only then does showTargetNotify build a
 * REMIND-channel notification whose tap opens MainActivity.
 */
package com.ralrilor.app.noxocean.ui.target_clock;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.ralrilor.app.noxocean.Common.db.ClockInRecordM;
import com.ralrilor.app.noxocean.Common.db.FocusTargetM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTarget;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.MApp;
import com.ralrilor.app.noxocean.ui.home.MainActivity;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;
import com.ralrilor.app.noxocean.ui.utils.NotifyHelper;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

import java.util.Calendar;

/**
 * Re-arms the target reminder and shows a notification if the target has not been clocked in yet.
 **/
public class AlarmReceiver extends BroadcastReceiver {
    public final void showTargetNotify(FocusTarget target) {
        try {
            Calendar remindCalendar = DateFormatUtil.checkYMDOrHMS(target.getReminderTime());
            String content = ResourceUtil.getString(R.string.notify_target_info, DateFormatUtil.getDateFormat("yyyy.MM.dd HH:mm:ss").format(remindCalendar.getTime()), target.getTargetContent());
            // The hash of the data id serves as both the PendingIntent request code and the id
            // given to sendNotify, so each target gets its own intent slot and repeat alarms for
            // one target reuse the same id.
            int notifyId = target.getDataId().hashCode();
            Intent intent = new Intent(MApp.getContext(), MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(MApp.getContext(), notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = NotifyHelper.getComnBuilder(NotifyHelper.Channel.REMIND)
                    .setDefaults(NotificationCompat.DEFAULT_LIGHTS | NotificationCompat.DEFAULT_VIBRATE)
                    .setContentText(content)
                    .setContentIntent(pendingIntent)
                    .build();
            NotifyHelper.sendNotify(target.getDataId().hashCode(), notification);
        } catch (Exception e) {
            // Any exception while formatting the time or building the notification is only
            // printed, and that alarm then shows nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String targetId = intent.getStringExtra("data_id");
        FocusTarget target = FocusTargetM.getByDataIdUnDelete(targetId);
        if (target == null) {
            return;
        }
        // setAlarm runs before both early returns, so it happens even when this broadcast shows
        // nothing.
        TargetReminder.setAlarm(target);
        if (!TargetReminder.checkCanAlarm(target)) {
            return;
        }
        if (!ClockInRecordM.isMarked(targetId, System.currentTimeMillis())) {
            showTargetNotify(target);
        }
    }
}
