/*
 * Smooth scroller that aligns the target item's start edge with the list's start, shifted by
 * scrollOffset pixels, whatever snap preference is requested, at a speed the subclass gives in
 * milliseconds per inch.
 */
package com.talvirio.sdk.ads.nativead.custom.ui.marqueeview;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public abstract class MarqueeLinearSmoothScroller extends LinearSmoothScroller {
    public int scrollOffset = 0;

    public MarqueeLinearSmoothScroller(Context context) {
        super(context);
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // For example, 25 at 480 dpi gives about 0.052 ms per pixel.
        return getSpeed() / (float) displayMetrics.densityDpi;
    }

    abstract public float getSpeed();

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        return (boxStart - viewStart) + scrollOffset;
    }
}
