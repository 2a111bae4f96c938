/*
 * Reads the device's display state and lock state from system services. Each check returns false
 * when its service is unavailable.
 */
package com.talvirio.sdk.common.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

public class ScreenUtils {

    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isInteractive is true while the device is awake, even if the lock screen is showing, so
        // this check can be true while isSleeping is also true.
        return powerManager != null && powerManager.isInteractive();
    }

    /**
     * The device counts as sleeping while the lock screen is up.
     */
    public static boolean isSleeping(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }
}
