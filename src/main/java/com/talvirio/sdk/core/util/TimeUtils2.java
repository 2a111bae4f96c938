package com.talvirio.sdk.core.util;

public class TimeUtils2 {

    /**
     * True while less than periodSeconds have passed since startMillis. A start of 0 (never set)
     * is never in the period.
     */
    public static boolean isInPeriod(long startMillis, long periodSeconds) {
        return startMillis > 0 && System.currentTimeMillis() - startMillis < periodSeconds * 1000;
    }
}
