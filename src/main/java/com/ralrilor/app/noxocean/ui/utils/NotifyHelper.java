/*
 * Registers the app's notification channel and builds, posts and cancels notifications through the
 * system NotificationManager, using the application context from ResourceUtil. Channel holds each
 * channel's id, name, importance and light and vibration flags. getComnBuilder starts a
 * notification tied to that channel's id with the app's icons and title. sendNotify and cancel act
 * on the same integer id, so posting again with an id replaces that notification. On Android 8.0
 * and later createChannel must run before notifications on the channel are posted.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.MApp;

public class NotifyHelper {

    public enum Channel{
        /**
         * The id is built from MApp's context when the enum class first loads, so the application
         * context must already be set by then.
         */
        REMIND(MApp.getContext().getPackageName()+".remind", "nox_remind", NotificationManager.IMPORTANCE_HIGH,false,false);

        public String channelId;

        public String channelName;

        public int importance;

        public boolean enableLight;

        public boolean enableVibration;

        Channel(String channelId, String channelName, int importance, boolean enableLight, boolean enableVibration) {
            this.channelId = channelId;
            this.channelName = channelName;
            this.importance = importance;
            this.enableLight = enableLight;
            this.enableVibration = enableVibration;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public int getImportance() {
            return importance;
        }

        public boolean isEnableLight() {
            return enableLight;
        }

        public boolean isEnableVibration() {
            return enableVibration;
        }

        public static String channelIdOf(Channel channel){
            return channel.channelId;
        }
    }

    public static void createChannel(Channel channel){
        // Channels exist only from API 26; on older versions nothing is registered and the
        // builder's channel id is ignored.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // Sound is cleared on the channel, while lights and vibration follow the enum flags,
            // both off for REMIND.
            NotificationChannel channel1 = new NotificationChannel(channel.channelId, channel.channelName, channel.getImportance());
            channel1.enableLights(channel.isEnableLight());
            channel1.enableVibration(channel.isEnableVibration());
            channel1.setSound(null,null);
            NotificationManager manager = (NotificationManager) ResourceUtil.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Deletes the channel whose id is the package name followed directly by "remind", a
            // different string from REMIND's dotted id, then creates the current channel.
            manager.deleteNotificationChannel(ResourceUtil.getContext().getPackageName()+"remind");
            manager.createNotificationChannel(channel1);
        }
    }

    public static NotificationCompat.Builder getComnBuilder(Channel channel){
        Context context = ResourceUtil.getContext();
        // Callers still add content text and call build(); auto-cancel removes the notification
        // when the user taps it.
        return new NotificationCompat.Builder(context, Channel.channelIdOf(channel))
                .setSmallIcon(R.drawable.smail_icon)
                .setLargeIcon(BitmapFactory.decodeResource(ResourceUtil.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(ResourceUtil.getString(R.string.name_ocean))
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(true);
    }

    public static void sendNotify(int id, Notification notification){
        NotificationManager manager = (NotificationManager) ResourceUtil.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, notification);
    }

    public static void cancel(int id){
        NotificationManager manager = (NotificationManager) ResourceUtil.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }
}
