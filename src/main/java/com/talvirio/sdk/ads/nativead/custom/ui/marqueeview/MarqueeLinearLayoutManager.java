/*
 * Linear layout manager whose smooth scrolls use a MarqueeLinearSmoothScroller carrying the
 * marquee's speed and pixel offset. Each smoothScrollToPosition call builds a fresh scroller that
 * reads marqueeSpeed and marqueeOffset at that moment, so setter changes apply from the next
 * scroll on.
 */
package com.talvirio.sdk.ads.nativead.custom.ui.marqueeview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MarqueeLinearLayoutManager extends LinearLayoutManager {

    public int marqueeOffset = 0;
    /**
     * Milliseconds per inch of scroll, as fed to the scroller's speed formula, so a larger value
     * scrolls more slowly.
     */
    public float marqueeSpeed = 25;

    /**
     * Like LinearLayoutManager(context), this lays out vertically; MarqueeRecyclerView uses the
     * orientation constructor with HORIZONTAL instead.
     */
    public MarqueeLinearLayoutManager(Context context) {
        super(context);
    }

    public MarqueeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MarqueeLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setMarqueeOffset(int offset) {
        this.marqueeOffset = offset;
    }

    public void setMarqueeSpeed(float speed) {
        this.marqueeSpeed = speed;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        MarqueeLinearSmoothScroller linearSmoothScroller = new MarqueeLinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float getSpeed() {
                return marqueeSpeed;
            }
        };
        linearSmoothScroller.setScrollOffset(marqueeOffset);
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
