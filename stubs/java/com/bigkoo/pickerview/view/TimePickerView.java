// Stand-in for Android-PickerView's TimePickerView: date/time wheels limited to the builder's range, shown in its decor view.
package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView {
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder options;
    private final FrameLayout root;
    private final View content;
    private final WheelView[] wheels = new WheelView[6];
    private final int[] values = new int[6];
    private final Calendar start = Calendar.getInstance(), end = Calendar.getInstance();
    private boolean keyBackCancelable = true;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        root = new FrameLayout(options.context);
        root.setBackgroundColor(options.outSideColor);
        root.setOnClickListener(v -> {
            // The library dismisses with its exit animation on an outside tap or the back key;
            // this stub removes the overlay at once in both cases.
            if (options.outSideCancelable) dismissImmediately();
        });
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || !keyBackCancelable) return false;
            if (event.getAction() == KeyEvent.ACTION_UP) dismissImmediately();
            return true;
        });
        content = LayoutInflater.from(options.context).inflate(options.layoutRes, root, false);
        content.setBackgroundColor(options.bgColor);
        content.setClickable(true);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (options.customListener != null) options.customListener.customLayout(content);

        start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        if (options.startDate != null) start.setTimeInMillis(options.startDate.getTimeInMillis());
        if (options.endDate != null) end.setTimeInMillis(options.endDate.getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            int id = options.context.getResources().getIdentifier(WHEEL_IDS[i], "id", options.context.getPackageName());
            WheelView wheel = content.findViewById(id);
            wheels[i] = wheel;
            if (wheel == null) continue;
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheel.setCyclic(options.cyclic);
            wheel.setTextSize(options.contentTextSize);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setDividerColor(options.dividerColor);
            final int index = i;
            wheel.setOnItemSelectedListener(value -> {
                values[index] = index == 1 ? value - 1 : value;
                apply();
                if (options.changeListener != null) options.changeListener.onTimeSelectChanged(getTime().getTime());
            });
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    /** Sets the wheels to date (kept inside the range). */
    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            values[i] = date.get(FIELDS[i]);
        }
        apply();
    }

    /**
     * Clamps the values field by field into the range: a field is limited by the range's start
     * (end) only while every larger field equals the start's (end's).
     */
    private void apply() {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 6; i++) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(values[0], i > 1 ? values[1] : 0, 1);
            int lo = c.getActualMinimum(FIELDS[i]), hi = c.getActualMaximum(FIELDS[i]);
            if (i == 0) {
                lo = start.get(Calendar.YEAR);
                hi = end.get(Calendar.YEAR);
            }
            if (i == 3) hi = Math.min(hi, options.maxHour);
            if (atStart) lo = Math.max(lo, start.get(FIELDS[i]));
            if (atEnd) hi = Math.min(hi, end.get(FIELDS[i]));
            hi = Math.max(lo, hi);
            values[i] = Math.max(lo, Math.min(hi, values[i]));
            atStart &= values[i] == start.get(FIELDS[i]);
            atEnd &= values[i] == end.get(FIELDS[i]);
            WheelView wheel = wheels[i];
            if (wheel != null) {
                int shift = i == 1 ? 1 : 0;   // months show as 1..12
                wheel.setRange(lo + shift, hi + shift);
                wheel.setValue(values[i] + shift);
            }
        }
    }

    private Calendar getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        return c;
    }

    /** Confirm action for a custom layout's button: hands the chosen date to the select listener. */
    public void returnData() {
        if (options.selectListener != null) options.selectListener.onTimeSelect(getTime().getTime(), content);
    }

    /** Adds the picker to the decor view (fading in when withAnim). */
    public void show(boolean withAnim) {
        // Unlike the library, which slides the picker content up from the bottom, this stub fades
        // in the whole overlay, tinted background included.
        if (root.getParent() == null) {
            options.decorView.addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (withAnim) {
                root.setAlpha(0f);
                root.animate().alpha(1f).setDuration(200);
            }
        }
        root.requestFocus();
    }

    public void dismissImmediately() {
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    /** Whether the back key dismisses the picker. */
    public void setKeyBackCancelable(boolean cancelable) {
        keyBackCancelable = cancelable;
    }
}
