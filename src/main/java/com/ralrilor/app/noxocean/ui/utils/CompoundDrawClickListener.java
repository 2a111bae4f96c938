/*
 * Turns a touch on one of a TextView's compound drawables into an onClick call saying which side
 * was hit. Only ACTION_DOWN is checked: the touch position is tested against the left, top, right
 * and bottom drawable zones in that order, and the first match wins. A matched down event is
 * consumed; touches elsewhere, other actions and non-TextViews return false so normal handling
 * continues.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public abstract class CompoundDrawClickListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v instanceof TextView) {
            final TextView textView = (TextView) v;
            final Drawable[] compoundDrawables = textView.getCompoundDrawables();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 左
                if (compoundDrawables[0] != null && event.getX() <= (v.getPaddingLeft()
                        + compoundDrawables[0].getBounds().width() + textView
                        .getCompoundPaddingLeft())) {
                    onClick(v, 0);
                } else if (compoundDrawables[1] != null
                        && event.getY() <= (v.getPaddingTop() + compoundDrawables[1].getBounds()
                        .height() + textView.getCompoundPaddingTop())) {
                    // 上
                    onClick(v, 1);
                } else if (compoundDrawables[2] != null
                        && event.getX() >= (v.getWidth() - v.getPaddingRight()
                        - compoundDrawables[2].getBounds().width() - textView
                        .getCompoundPaddingEnd())) {
                    // 右
                    onClick(v, 2);
                } else if (compoundDrawables[3] != null
                        && event.getY() >= (v.getHeight() - v.getPaddingBottom()
                        - compoundDrawables[3].getBounds().height() - textView
                        .getCompoundPaddingBottom())) {
                    // 底部
                    onClick(v, 3);
                } else {
                    // No drawable zone was hit, so the event is left to the view's other handling.
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * i indexes getCompoundDrawables: 0 left, 1 top, 2 right, 3 bottom.
     */
    public abstract void onClick(View v, int i);

}
