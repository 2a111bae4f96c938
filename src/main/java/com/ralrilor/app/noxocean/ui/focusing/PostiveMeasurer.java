/*
 * Counts upward in fixed steps: every getValue call first adds 1000 ms, and isEnd turns true from
 * 21,600,000 ms (six hours).
 */
package com.ralrilor.app.noxocean.ui.focusing;

public class PostiveMeasurer implements IMeasurer {

    public long elapsedMillis;


    @Override
    public long getValue() {
        elapsedMillis += 1000;
        return elapsedMillis;
    }

    @Override
    public boolean isEnd() {
        return elapsedMillis >= 21600000;
    }
}
