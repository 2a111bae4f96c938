package com.talvirio.sdk.log;

import android.util.Log;

/**
 * The SDK's log. Output goes to logcat under the tag "Noxmobi" and only while enabled, which
 * Noxmobi turns on in test mode.
 */
public class Logger {
    public static final String TAG = "Noxmobi";
    public static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
