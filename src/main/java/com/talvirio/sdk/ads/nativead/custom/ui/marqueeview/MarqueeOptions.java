package com.talvirio.sdk.ads.nativead.custom.ui.marqueeview;

/**
 * Settings of a MarqueeRecyclerView. The defaults step one item a second (mode 1), start after
 * 1 s, pause 2 s after a touch and scroll at speed 25 with no offset.
 */
public class MarqueeOptions {
    public long marqueeInterval = 1000;
    public long marqueeStartDelay = 1000;
    public long marqueeStopToStartDelay = 2000;
    public float marqueeSpeed = 25;
    public int marqueeMode = 1;
    public int marqueeMinCount = 0;
    public int scrollOffset = 0;
    public boolean touchToScrollSupport = false;

    public long getMarqueeInterval() {
        return marqueeInterval;
    }

    public long getMarqueeStartDelay() {
        return marqueeStartDelay;
    }

    public long getMarqueeStopToStartDelay() {
        return marqueeStopToStartDelay;
    }

    public float getMarqueeSpeed() {
        return marqueeSpeed;
    }

    public int getMarqueeMode() {
        return marqueeMode;
    }

    public int getMarqueeMinCount() {
        return marqueeMinCount;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public boolean isTouchToScrollSupport() {
        return touchToScrollSupport;
    }

    public static class Builder {
        private final MarqueeOptions options = new MarqueeOptions();

        public MarqueeOptions build() {
            return options;
        }
    }
}
