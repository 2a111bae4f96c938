/*
 * Debounces taps using one shared record of the last id and time: a tap on a new id always passes,
 * while the same id within the window (500 ms by default) is blocked.
 */
package com.ralrilor.app.noxocean.ui.utils;

/**
 * 防止重复多次点击
 */

public class ClickUtil {
    public static long lastClickTime;

    public static int lastClickId;


    public static boolean isFastClick(int clickId) {
        return isFastClick(clickId, 500L);
    }

    /**
     * The time is updated even on a blocked tap, so taps 400 ms apart on one view stay blocked
     * until a gap of at least 500 ms.
     */
    public static boolean isFastClick(int clickId, long millis) {
        if (lastClickId != clickId) {
            lastClickId = clickId;
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        long time = System.currentTimeMillis();
        if ((time - lastClickTime) < millis) {
            lastClickTime = time;

            return true;
        }

        lastClickTime = time;
        return false;
    }
}
