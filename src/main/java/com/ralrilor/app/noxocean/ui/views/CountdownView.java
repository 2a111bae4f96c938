/*
 * Runs a one-second countdown on the view's own message queue. A listener formats each remaining
 * value into the text and is told when the count ends. beginCutDown resets any running count, and
 * cutDown reschedules itself through one shared Runnable. The count stops on cancel, on detaching
 * from the window, or on a click if setClickCancel was used.
 */
package com.ralrilor.app.noxocean.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CountdownView extends AppCompatTextView implements View.OnClickListener {
    public CutDownEndListener endListener;
    public Runnable tickRunnable;
    public long mValue;

    public CountdownView(Context context) {
        super(context);
        init();
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                cutDown();
            }
        };
    }

    /**
     * Cancels first so two countdowns never post to the same view at once.
     */
    public void beginCutDown(long time, CutDownEndListener listener) {
        cancel();
        mValue = time;
        this.endListener = listener;
        cutDown();
    }

    public long getCurValue() {
        return mValue;
    }

    /**
     * Shows the value before subtracting. Starting at 3000 shows 3000, 2000 and 1000 one second
     * apart, then calls finish about three seconds after the start. Starting at 2500 shows 2500,
     * 1500 and 500, then reaches -500 and finishes.
     */
    public void cutDown() {
        if (mValue <= 0) {
            if (endListener != null)
                endListener.finish();
            return;
        }
        if (endListener != null)
            endListener.setText(this, mValue);
        mValue -= 1000;
        postDelayed(tickRunnable, 1000);
    }

    public void cancel() {
        if(tickRunnable!=null) {
            removeCallbacks(tickRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancel();
    }

    public void setClickCancel() {
        setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicking an active count ends it early and still notifies finish; a finished count
        // ignores the click.
        if (mValue > 0) {
            cancel();
            if (endListener != null)
                endListener.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public interface CutDownEndListener {
        void setText(TextView tv, long millisecond);

        void finish();
    }

}
