/*
 * A ViewPager whose paging by touch can be switched off. When noScroll is set, both touch handlers
 * return false so events are neither intercepted nor consumed and no swipe changes the page;
 * otherwise the stock handling runs. Exceptions from the stock handlers are caught, logged and
 * reported as unhandled.
 */
package com.ralrilor.app.noxocean.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class FixViewPager extends ViewPager {
    public FixViewPager(@NonNull Context context) {
        super(context);
    }

    public FixViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read on every touch event, so a change takes effect from the next event; it can be set
     * directly or through setNoScroll.
     */
    public boolean noScroll;

    public boolean isNoScroll() {
        return noScroll;
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            if (noScroll) {
                return false;
            } else {
                return super.onInterceptTouchEvent(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (noScroll) {
                return false;
            }
            return super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
