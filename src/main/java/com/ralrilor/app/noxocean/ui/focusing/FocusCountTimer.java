/*
 * Drives one focus session from a FocusTime record. A Handler loop handles message 1 once a
 * second, reads the measurer and publishes the value to tickerData. While the record's status is
 * 1, the record is saved every ten minutes. When the measurer ends, syncStatus(2) stores the
 * result, and completeFocus records it, notifies, plays a sound once and cancels. FocusingService
 * stays bound from construction until cancel unbinds it.
 */
package com.ralrilor.app.noxocean.ui.focusing;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusBuildingM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.MApp;
import com.ralrilor.app.noxocean.ui.home.MainActivity;
import com.ralrilor.app.noxocean.ui.utils.DeviceControl;
import com.ralrilor.app.noxocean.ui.utils.NotifyHelper;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;

public class FocusCountTimer extends Handler {
    public FocusTime focusRecord;
    /**
     * Ten minutes, the interval between periodic saves of a running session.
     */
    public static final long SVAE_PERIODTIME = 10 * 60 * 1000;
    public ServiceConnection connection;
    /**
     * Time of the last periodic save. It starts at construction, so the first save comes ten
     * minutes later.
     */
    public long lastSyncTime = System.currentTimeMillis();
    public IMeasurer measurer;
    public UnRepeatLiveData<Long> tickerData;
    /**
     * Lets playResultSound play its sound and vibration at most once per timer.
     */
    public boolean soundPlayed = false;
    /**
     * Six hours in milliseconds.
     */
    public static final long LIMITTIME = 6 * 60 * 60 * 1000;
    /**
     * Two hours in milliseconds.
     */
    public static final long CIRCLETIME = 2 * 60 * 60 * 1000;

    public FocusCountTimer(FocusTime record) {
        this.focusRecord = record;
        // Type 2 uses PostiveMeasurer. Every other type counts down to startTime + focusTime, so a
        // start of 1000 and a focus time of 500 end at 1500.
        if (record.getFocusType() != 2) {
            measurer = new CountDownMeasurer(record.getStartTime() + record.getFocusTime());
        } else {
            measurer = new PostiveMeasurer();
        }
        // The service is bound from here until cancel unbinds it.
        bindFocusingService();
        tickerData = new UnRepeatLiveData<>();
    }

    public final void playResultSound(boolean success) {
        // The sound_control setting counts as on when missing. The flag is set before playing, so
        // repeat calls do nothing.
        if (!soundPlayed && ConfigM.getBoolean("sound_control", true)) {
            soundPlayed = true;
            if (success) {
                DeviceControl.playSuccessSound();
            } else {
                DeviceControl.playFailedSound();
            }
            DeviceControl.vibrate(500);
        }
    }

    public final void completeFocus() {
        // Status 1 is the running state. Any other status finishes the session.
        if (focusRecord.getFocusStatus() != 1) {
            // Only sessions that are not type 2 are stored through FocusBuildingM.
            if (focusRecord.getFocusType() != 2) {
                FocusBuildingM.put(FocusBuildingM.createComnAndDeepByFocusTime(focusRecord));
            }
            // Status 2 is the success path, with a notification that opens MainActivity. Every
            // other final status gets the failure sound.
            if (focusRecord.getFocusStatus() == 2) {
                Intent intent = new Intent(MApp.getContext(), MainActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(MApp.getContext(), 2999, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotifyHelper.sendNotify(2999,
                        NotifyHelper.getComnBuilder(NotifyHelper.Channel.REMIND)
                                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                                .setContentText(ResourceUtil.getString(R.string.focus_success_extra))
                                .setContentIntent(pendingIntent)
                                .build());
                playResultSound(true);
            } else {
                playResultSound(false);
            }
            // Stops the tick loop and releases the service binding.
            cancel();
        }

    }

    /**
     * 保持服务的活性
     */
    public final void bindFocusingService() {
        // Prevents a second binding. Unbinding sets connection back to null, so a later call can
        // bind again.
        if (connection != null) {
            return;
        }
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent bindIntent = new Intent(MApp.getContext(), FocusingService.class);
        // BIND_AUTO_CREATE creates the service if needed and keeps it alive while bound. The
        // callbacks are empty because only the binding itself is used.
        MApp.getContext().bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
    }

    public final void unbindFocusingService() {
        // unbindService throws when the connection is not registered, so any failure is logged
        // rather than thrown out of cancel.
        try {
            if (connection != null) {
                MApp.getContext().unbindService(connection);
                connection = null;
            }
            MediaControl.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancel() {
        pause();
        unbindFocusingService();
    }

    public UnRepeatLiveData<Long> getTickerData() {
        return tickerData;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each message 1 is one tick. A new tick is queued only while the measurer has not ended,
        // so the loop stops by itself after syncStatus(2).
        if (msg.what == 1) {
            if (measurer != null) {
                long time = measurer.getValue();
                if (!measurer.isEnd()) {
                    long curTime = System.currentTimeMillis();
                    long pastTime = curTime - lastSyncTime;
                    // Saves the running record at status 1 at most once every ten minutes.
                    if (pastTime >= SVAE_PERIODTIME) {
                        lastSyncTime = curTime;
                        syncStatus(1);
                    }
                    sendEmptyMessageDelayed(1, 1000);
                } else {
                    syncStatus(2);
                }
                // Observers receive the value on every tick, including the final one.
                tickerData.setValue(time);
            }
        }
    }

    public void pause() {
        removeMessages(1);
    }

    public void start() {
        // Clearing pending ticks first keeps repeated start calls from running two loops.
        if (focusRecord.getFocusStatus() == 1) {
            pause();
            sendEmptyMessage(1);
            // Saves right away when the stored end time is over ten minutes old. For example, an
            // end time of 0 and a current time of 700000 give 700000 > 600000.
            if (System.currentTimeMillis() - focusRecord.getEndTime() > SVAE_PERIODTIME) {
                syncStatus(1);
            }
        } else {
            // A finished record only replays its result sound, with status 2 counting as success.
            playResultSound(focusRecord.getFocusStatus() == 2);
        }
    }

    public void syncStatus(int status) {
        long endTime = focusRecord.getStartTime() + focusRecord.getFocusTime();
        // Clamp the current time into the focus period
        long updateTime = Math.min(Math.max(focusRecord.getStartTime(), System.currentTimeMillis()), endTime);
        // A finished countdown is stamped with its full planned end, not the current time.
        if (status == 2 && focusRecord.getFocusType() != 2) {
            updateTime = endTime;
        }
        syncStatus(status, updateTime);
    }

    public void syncStatus(int status, long updateTime) {
        // Only a record still at status 1 can change, so calls after completion do nothing.
        if (focusRecord.getFocusStatus() != 1) {
            return;
        }
        // Nothing is saved while the current_id config value is missing.
        if (ConfigM.get("current_id") == null) {
            return;
        }
        focusRecord.setFocusStatus(status);
        // An updateTime of 0 keeps the stored end time.
        if (updateTime != 0) {
            focusRecord.setEndTime(updateTime);
        }
        FocusTimeM.put(focusRecord);
        // With status 1, completeFocus does nothing, so a periodic save leaves the session
        // running.
        completeFocus();
    }

}
