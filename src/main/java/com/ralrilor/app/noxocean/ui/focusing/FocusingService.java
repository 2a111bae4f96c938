/*
 * Keeps the current focus session in the foreground. onCreate loads the session from FocusTimeM,
 * registers a screen receiver, then posts notification 111. Tapping the notification opens
 * MainActivity, and unless the focus type is 2 its text shows the planned end time as HH:mm. While
 * the service lives, screen off takes a partial wake lock capped at two hours and unlocking
 * releases it. Binding hands out a Messenger over the service's handler, and ScreenFilter posts
 * and removes the MSG_ codes on its own handler.
 */
package com.ralrilor.app.noxocean.ui.focusing;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.os.PowerManager;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.MApp;
import com.ralrilor.app.noxocean.ui.home.MainActivity;
import com.ralrilor.app.noxocean.ui.utils.NotifyHelper;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

public class FocusingService extends Service {

    /**
     * Loaded once in onCreate; when it is null the service never calls startForeground.
     */
    public FocusTime currentFocus;
    public Handler handler = new Handler();


    public static final int MSG_LOOP = 0;
    public static final int MSG_PAUSE = 1;
    public static final int MSG_CONTINUE = 2;
    public static final int MSG_SWITCH = 3;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new Messenger(handler).getBinder();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before startForegroundNotification, which reads currentFocus.
        currentFocus = FocusTimeM.getCurrentFocus();
        registerScreenReceiver();
        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        unregisterScreenReceiver();
        // Runs after the receiver is unregistered, so no later screen-off broadcast can take the
        // lock again.
        releaseLock();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    public PowerManager.WakeLock wakeLock;

    /**
     * Created lazily on first call and cached. It stays null if the PowerManager service is
     * unavailable, which is why every caller checks for null.
     */
    public final PowerManager.WakeLock getWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "noxocean:screen");
            }
        }
        return wakeLock;
    }


    public void accquireLock() {
        // The isHeld check keeps repeated screen-off broadcasts from stacking acquisitions on the
        // reference-counted lock.
        if (getWakeLock() != null && !getWakeLock().isHeld()) {
            try {
                // 2 * 60 * 60 * 1000 = 7,200,000 ms, so the lock expires by itself after two hours
                // even if the user never unlocks.
                getWakeLock().acquire(2 * 60 * 60 * 1000);
            } catch (Exception e) {
            }
        }
    }

    public void releaseLock() {
        try {
            if (getWakeLock() != null && getWakeLock().isHeld()) {
                getWakeLock().release();
            }
        } catch (Exception e) {
        }

    }

    public BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                releaseLock();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                accquireLock();
            }
        }
    };

    public final void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Screen-off broadcasts reach only receivers registered at runtime, which is why this
        // registration is done in code from onCreate.
        registerReceiver(screenReceiver, filter);
    }

    public final void unregisterScreenReceiver() {
        try {
            // Throws if the receiver is not registered; the exception is only logged.
            unregisterReceiver(screenReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public final void startForegroundNotification() {
        if (currentFocus != null) {
            Intent intent = new Intent(MApp.getContext(), MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(MApp.getContext(), 1111, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = NotifyHelper.getComnBuilder(NotifyHelper.Channel.REMIND)
                    .setContentTitle(ResourceUtil.getString(R.string.focus_service_title))
                    .setContentText(currentFocus.getFocusType() != 2 ?
                            ResourceUtil.getString(R.string.focus_service_content,
                                    TimeUtils.millis2String(currentFocus.getFocusTime() + currentFocus.getStartTime(), "HH:mm")) : null)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(false)
                    .build();
            startForeground(111, notification);
        }
    }
}
