package com.talvirio.sdk.logging;

import android.util.Log;

/**
 * Log of the mediation and banner code; follows the same switch as com.talvirio.sdk.log.Logger.
 */
public class Logger {

    public static void debug(String msg) {
        if (com.talvirio.sdk.log.Logger.isEnabled()) {
            Log.d(com.talvirio.sdk.log.Logger.TAG, String.valueOf(msg));
        }
    }

    public static void log(String msg) {
        com.talvirio.sdk.log.Logger.log(msg);
    }
}
