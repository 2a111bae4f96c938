/*
 * Adds a ripple touch effect to the clickable view under a finger press. handleDispatchTouchEvent
 * is fed the window's touch events and, on ACTION_DOWN, finds the target through getTouchTarget,
 * which tests each touchable view's bounds in the window. setTouchStyle then wraps that view's
 * background in a RippleDrawable. A shared rounded mask and the ripple color are built from app
 * resources.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.haibin.calendarview.CalendarView;
import com.ralrilor.app.noxocean.R;

import java.util.ArrayList;

/**
 * 触摸效果
 */
public class ViewTouchChecker {

    public static ShapeDrawable maskDrawable;

    public static ColorStateList rippleColor = ColorStateList.valueOf(ResourceUtil.getColor(R.color.black_20));

    /**
     * CalendarView is excluded even when it is clickable, so handleDispatchTouchEvent never gives
     * it a ripple.
     */
    public static boolean canClick(View view) {
        if (view == null) {
            return false;
        }
        return view.isClickable() && view.hasOnClickListeners() && !(view instanceof CalendarView);
    }

    /**
     * Built lazily once; each ripple made for a view without a background gets its own copy as
     * the mask.
     */
    public static ShapeDrawable getMaskDrawable() {
        if (maskDrawable == null) {
            maskDrawable = new ShapeDrawable();
            int radius = ResourceUtil.getDimension(R.dimen._5pt);
            // The eight values give the x and y radius for each of the four corners, all set to
            // the same radius.
            maskDrawable.setShape(new RoundRectShape(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, null, null));
            maskDrawable.getPaint().setStyle(Paint.Style.FILL);
            maskDrawable.getPaint().setColor(ResourceUtil.getColor(R.color.black_60));
        }
        return (ShapeDrawable) maskDrawable.getConstantState().newDrawable();
    }

    public static View getTouchTarget(View root, int touchX, int touchY) {
        ArrayList<View> touchables = root.getTouchables();
        // Walks the list backwards, so later entries from getTouchables are tested first. The
        // first clickable view that contains the point is returned.
        for (int i = touchables.size(); i > 0; i--) {
            View targetView = touchables.get(i - 1);
            if (!canClick(targetView)) {
                continue;
            }
            boolean touchPointInView = isTouchPointInView(targetView, touchX, touchY);
            if (touchPointInView) {
                return targetView;
            }
        }
        return null;
    }

    public static void handleDispatchTouchEvent(Window window, MotionEvent event) {
        if (event == null) {
            return;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            View target = getTouchTarget(window.getDecorView(), x, y);
            if (canClick(target)) {
                setTouchStyle(target);
            }
        }
    }

    public static boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        // Edges are inclusive: a view at left 0 with measured width 100 accepts x from 0 to 100.
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    public static void setTouchStyle(View target) {
        // RippleDrawable exists only from API 21, so older devices get no effect.
        if (target != null && Build.VERSION.SDK_INT >= 21) {
            Drawable bg = target.getBackground();
            // A view that already has a ripple is left alone, so repeated presses do not nest
            // ripples.
            if (bg instanceof RippleDrawable) {
                return;
            }
            RippleDrawable rippleDrawable;
            // Without a background, the mask limits the ripple to the rounded shape. With a
            // background, that background is kept as the ripple's content and bounds it.
            if (bg == null) {
                rippleDrawable = new RippleDrawable(rippleColor, bg, getMaskDrawable());
            } else {
                rippleDrawable = new RippleDrawable(rippleColor, bg, null);
            }
            target.setBackground(rippleDrawable);
        }
    }
}
