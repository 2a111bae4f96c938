/*
 * Horizontal list that advances one item at a time on a Handler timer, relying on MarqueeAdapter's
 * endless item count. setMarqueeAdapter applies options, builds the layout manager, jumps to the
 * middle of the virtual range in mode 1 and schedules a start. scheduleMarquee posts
 * marqueeRunnable, which calls resumeMarquee to send the first message, and each message runs
 * advanceMarquee, which scrolls one item and re-sends itself every marqueeInterval until
 * stopMarquee sets stopped. Options and the click listener must be set before setMarqueeAdapter,
 * since they are copied into the layout manager and adapter there.
 */
package com.talvirio.sdk.ads.nativead.custom.ui.marqueeview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MarqueeRecyclerView extends RecyclerView {

    /**
     * Message code used by every send, check and removal of the advance timer; each instance has
     * its own handler.
     */
    public static int marqueeMessageWhat = 10086;
    public int marqueeMode = 1;
    public Handler handler;
    public Runnable marqueeRunnable;
    /**
     * True until resumeMarquee runs, and advanceMarquee only re-arms itself while it is false.
     */
    public boolean stopped = true;
    /**
     * Adapter position last scrolled to, reseeded from the visible items in resumeMarquee.
     */
    public int currentPosition = 0;
    public long marqueeInterval = 1000;
    public long marqueeStartDelay = 1000;
    public float marqueeSpeed = 25;
    public long marqueeStopToStartDelay = 2000;
    /**
     * Autoplay is skipped unless the list holds more than this many items.
     */
    public int marqueeMinCount = 0;
    public boolean touchToScrollSupport = false;
    public int scrollOffset = 0;
    public MarqueeLinearLayoutManager marqueeLayoutManager;
    public MarqueeAdapter marqueeAdapter;
    public MarqueeOptions options = null;
    public MarqueeAdapter.onMarqueeItemClickListener onItemClickListener;
    /**
     * List size captured in setMarqueeAdapter; later changes to the list don't update it.
     */
    public int dataCount = 0;

    {
        // The no-argument Handler binds to the looper of the thread constructing the view, so
        // advancing runs on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                advanceMarquee();
            }
        };
        marqueeRunnable = new Runnable() {
            @Override
            public void run() {
                resumeMarquee();
            }
        };
    }

    public MarqueeRecyclerView(Context context) {
        this(context, null);
    }

    public MarqueeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {

    }

    public final void advanceMarquee() {
        // Only mode 1 moves; in other modes the timer still re-arms but scrolls nothing.
        if (marqueeMode == 1) {
            currentPosition++;
            smoothScrollToPosition(currentPosition);
        }
        if (!stopped) {
            handler.sendEmptyMessageDelayed(marqueeMessageWhat, marqueeInterval);
        }
    }

    public final void initLayoutManager() {
        // Speed and offset are copied now, so options changed after this call don't reach the
        // layout manager.
        marqueeLayoutManager = new MarqueeLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        marqueeLayoutManager.setMarqueeOffset(scrollOffset);
        marqueeLayoutManager.setMarqueeSpeed(marqueeSpeed);
        setLayoutManager(marqueeLayoutManager);
    }

    public final void resumeMarquee() {
        // Clearing first keeps a second timer chain from running alongside the new one.
        stopMarquee();
        stopped = false;
        // Re-reading the position lets a restart after a drag continue from where the user left
        // the list.
        currentPosition = getCurrentPosition();
        handler.sendEmptyMessage(marqueeMessageWhat);
    }

    public final void scheduleMarquee(long delayMillis) {
        // Same minimum-count gate as startMarquee, so restarts after touch or manual steps are
        // skipped for short lists too.
        if (dataCount <= marqueeMinCount) {
            return;
        }
        // Removing first means repeated calls only push back the single pending start.
        handler.removeCallbacks(marqueeRunnable);
        handler.postDelayed(marqueeRunnable, delayMillis);
    }

    public final void scrollToMiddle(MarqueeAdapter adapter) {
        int firstVisibleItemPosition = 0;
        int dataSize = adapter.getMarqueeAdapterData().size();
        // Starts near the middle of the Integer.MAX_VALUE range, rounded down to a multiple of the
        // list size so list item 0 comes first; e.g. with 4 items 1073741823 minus 3 gives
        // 1073741820. An empty list is left where it is.
        if (dataSize == 0) {
            return;
        }
        int middleAdapterDataPosition = Integer.MAX_VALUE / 2;
        int margin = Integer.MAX_VALUE / 2 % dataSize;
        middleAdapterDataPosition = middleAdapterDataPosition - margin;
        firstVisibleItemPosition = middleAdapterDataPosition;
        marqueeLayoutManager.scrollToPositionWithOffset(firstVisibleItemPosition, scrollOffset);
    }

    public int getCurrentPosition() {
        int currentPosition;
        // A positive scrollOffset parks the target item that many pixels in from the start edge,
        // leaving the item before it partly visible as the first visible one, so 1 is added to get
        // the target.
        if (scrollOffset > 0) {
            currentPosition = marqueeLayoutManager.findFirstVisibleItemPosition() + 1;
        } else {
            currentPosition = marqueeLayoutManager.findFirstVisibleItemPosition();
        }
        return currentPosition;
    }

    public int getMarqueeMode() {
        return marqueeMode;
    }

    public void marqueeBackward() {
        stopMarquee();
        int position = getCurrentPosition() - 1;
        // Steps below position 0 or beyond getItemCount are skipped, but the restart timer is still
        // armed in mode 1.
        if (position >= 0 && position < this.getAdapter().getItemCount()) {
            smoothScrollToPosition(position);
        }
        if (marqueeMode == 1) {
            scheduleMarquee(marqueeStopToStartDelay);
        }
    }

    public void marqueeForward() {
        stopMarquee();
        int position = getCurrentPosition() + 1;
        if (position > 0 && position < this.getAdapter().getItemCount()) {
            smoothScrollToPosition(position);
        }
        if (marqueeMode == 1) {
            scheduleMarquee(marqueeStopToStartDelay);
        }
    }

    public boolean needRefreshPositon() {
        // Returns false only when the first visible item is not 0 and equals currentPosition; a
        // fresh list at position 0 always gets moved to the middle.
        int findFirstVisibleItemPosition = marqueeLayoutManager.findFirstVisibleItemPosition();
        if (findFirstVisibleItemPosition == 0) {
            return true;
        } else {
            if (findFirstVisibleItemPosition == currentPosition) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Without touch support, touches are neither intercepted nor handled, so drags don't move
        // the list.
        if (!touchToScrollSupport) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchToScrollSupport) {
            return false;
        }
        // Pressing or dragging pauses autoplay, and lifting schedules a restart after
        // marqueeStopToStartDelay.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                stopMarquee();
                break;
            case MotionEvent.ACTION_UP:
                scheduleMarquee(marqueeStopToStartDelay);
                break;
            case MotionEvent.ACTION_DOWN:
                stopMarquee();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setMarqueeAdapter(MarqueeAdapter adapter) {
        if (options == null) {
            // Builder defaults fill the fields when no options were set.
            MarqueeOptions options = new MarqueeOptions.Builder().build();
            setMarqueeOptions(options);
        }
        initLayoutManager();
        this.marqueeAdapter = adapter;
        marqueeAdapter.setMarqueeMode(marqueeMode);
        // The listener is read once here, so setting it later doesn't reach the adapter.
        if (onItemClickListener == null) {
            ExceptionUtils.throwErrorWarning("setOnMarqueeItemClickListener should called before setMarqueeAdapter," +
                    "if you don't need this listener,ignore this warning!");
        }
        marqueeAdapter.setOnItemClickListener(onItemClickListener);
        this.setAdapter(marqueeAdapter);
        if (adapter.getMarqueeAdapterData() != null) {
            dataCount = adapter.getMarqueeAdapterData().size();
        }
        // Only mode 1 repositions and schedules autoplay here.
        if (marqueeMode == 1) {
            if (needRefreshPositon()) {
                scrollToMiddle(adapter);
            }
            scheduleMarquee(marqueeStartDelay);
        }
    }

    public void setMarqueeOptions(MarqueeOptions options) {
        this.options = options;
        // Passing null clears options but keeps the current field values.
        if (options == null) {
            return;
        }
        marqueeInterval = options.getMarqueeInterval();
        scrollOffset = options.getScrollOffset();
        marqueeStartDelay = options.getMarqueeStartDelay();
        marqueeSpeed = options.getMarqueeSpeed();
        touchToScrollSupport = options.isTouchToScrollSupport();
        marqueeStopToStartDelay = options.getMarqueeStopToStartDelay();
        marqueeMode = options.getMarqueeMode();
        marqueeMinCount = options.getMarqueeMinCount();
    }

    public void setOnMarqueeItemClickListener(MarqueeAdapter.onMarqueeItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void startMarquee() {
        if (dataCount <= marqueeMinCount) {
            return;
        }
        // Uses marqueeStartDelay rather than the stop-to-start delay.
        scheduleMarquee(marqueeStartDelay);
    }

    public void stopMarquee() {
        stopped = true;
        // Timer messages and any queued marqueeRunnable start are removed.
        handler.removeCallbacks(marqueeRunnable);
        if (handler.hasMessages(marqueeMessageWhat)) {
            handler.removeMessages(marqueeMessageWhat);
        }
    }

}
