package com.talvirio.sdk.common.util;

import android.util.Log;

import com.talvirio.sdk.log.Logger;

/**
 * Tagged debug output, on only while the SDK log is enabled.
 */
public class DebugLog {

    public static void debug(String tag, String msg) {
        if (Logger.isEnabled()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        Logger.log(tag, msg);
    }
}
