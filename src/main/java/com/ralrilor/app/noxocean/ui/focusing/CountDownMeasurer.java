/*
 * Gives the remaining time until a fixed end time in milliseconds, clamped at zero.
 */
package com.ralrilor.app.noxocean.ui.focusing;

public class CountDownMeasurer implements IMeasurer {
    public long endTime;

    public CountDownMeasurer(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public long getValue() {
        // For example, endTime 5000 at a current time of 6200 gives -1200, which is returned as 0.
        long value = endTime - System.currentTimeMillis();
        if (value <= 0) {
            value = 0;
        }
        return value;
    }

    @Override
    public boolean isEnd() {
        return getValue() <= 0;
    }
}
