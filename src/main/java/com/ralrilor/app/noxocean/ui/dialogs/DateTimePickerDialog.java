/*
 * Wraps a pickerview TimePickerView inside the dialog's flContainer and keeps the chosen moment in
 * selectTime, in milliseconds. Wheel changes, the current-time button and the switch all write
 * selectTime. The finish button only dismisses and leaves the result in that public field. With
 * useSwitch, the hour wheel goes to 23, a switch shows or hides the picker, and switching off sets
 * selectTime to 0. Without it, the picker is always shown, the hour wheel stops at 12, and
 * afternoon times are snapped to the full hour.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogDateTimePickerBinding;
import com.ralrilor.app.noxocean.ui.base.BaseAlertDialog;
import com.ralrilor.app.noxocean.ui.utils.CheckFastClickListener;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimePickerDialog extends BaseAlertDialog<DialogDateTimePickerBinding> implements OnTimeSelectChangeListener, View.OnClickListener {
    public long selectTime;
    public boolean useSwitch;
    public int calendarType = 0;
    public boolean hasSelectTime;
    /**
     * Read as year, 0-based month and day, first for the start and then for the end.
     * initTimePicker uses only the end, 2050-12-31; the start is always today at midnight.
     */
    public int[] timeScope = {2001, 0, 1, 2050, 11, 31};
    /**
     * Passed to setType to choose which wheels the picker shows.
     */
    public boolean[] dateType;
    @StringRes
    public int title;
    public TimePickerView pvTime;

    public DateTimePickerDialog(Context context, @StringRes int title, boolean useSwitch, long selectTime, boolean[] dateType) {
        super(context);
        hasSelectTime = selectTime > 0;
        this.title = title;
        this.useSwitch = useSwitch;
        this.selectTime = selectTime;
        this.dateType = dateType;
    }

    private void createPvTime(TimePickerBuilder pickerBuilder) {
        // setDecorView with isDialog(false) draws the picker inside flContainer rather than as a
        // separate dialog. Cyclic wheels wrap from their last value to the first.
        pvTime = pickerBuilder.setDecorView(binding.flContainer).setType(dateType).isDialog(false)
                .setOutSideCancelable(false).isCyclic(true).setCalendarType(calendarType).setLineSpacingMultiplier(4f)
                .setOutSideColor(ContextCompat.getColor(getContext(), R.color.white)).setBgColor(ContextCompat.getColor(getContext(), R.color.white))
                .setDividerColor(ContextCompat.getColor(getContext(), R.color.color_EDEDED))
                .setTextColorCenter(ContextCompat.getColor(getContext(), R.color.color_121214))
                .setTextColorOut(ContextCompat.getColor(getContext(), R.color.color_999999))
                .setContentTextSize(( 16 ))
                .build();
        pvTime.setKeyBackCancelable(false);
    }

    private void initTimePicker() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String source1 = this.selectTime + "----" + format.format(new Date(this.selectTime));
        Calendar selectedDate = DateFormatUtil.checkYMDOrHMS(selectTime);
        String source2 = this.selectTime + "----2" + format.format(selectedDate.getTime());
        // The earliest selectable moment is today at 00:00:00.000, so opening at 15:30 still
        // allows earlier times today but no earlier day.
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);

        Calendar endDate = Calendar.getInstance();
        // Month index 11 is December in Calendar, so the range ends at 2050-12-31 00:00:00.
        endDate.set(timeScope[3], timeScope[4], timeScope[5], 0, 0, 0);
        endDate.set(Calendar.MILLISECOND, 0);
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(getContext(), null).setLayoutRes(R.layout.view_custom_event_date, customLayout -> {
                }).
                setTimeSelectChangeListener(this).setDate(selectedDate);
        pickerBuilder.setMaxHourNum(useSwitch ? 23 : 12);
        pickerBuilder.setRangDate(startDate, endDate);
        createPvTime(pickerBuilder);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fixLayout();
        initTimePicker();
        binding.tvTitle.setText(title);
        if (useSwitch) {
            binding.tvCurTime.setVisibility(View.VISIBLE);
            binding.sSoundToggle.setVisibility(View.VISIBLE);
            binding.sSoundToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    binding.tvCurTime.setEnabled(isChecked);
                    if (isChecked) {
                        // The picker opens on the initial date; switched on without a time, that
                        // shown date is the selection until the wheels move.
                        if (selectTime == 0) {
                            Calendar shown = DateFormatUtil.checkYMDOrHMS(0);
                            pvTime.setDate(shown);
                            selectTime = shown.getTimeInMillis();
                        }
                        pvTime.show(false);
                    } else {
                        // Turning the switch off clears the selection to 0 and removes the picker
                        // at once.
                        selectTime = 0;
                        pvTime.dismissImmediately();
                    }
                }
            });
            // Runs after the listener is set, so a passed-in time checks the switch and shows the
            // picker. If the switch already has this state, no callback runs.
            binding.sSoundToggle.setChecked(hasSelectTime);
        } else {
            pvTime.show(false);
            // INVISIBLE rather than GONE keeps their space in the layout.
            binding.tvCurTime.setVisibility(View.INVISIBLE);
            binding.sSoundToggle.setVisibility(View.INVISIBLE);
        }
        binding.tvCurTime.setOnClickListener(new CheckFastClickListener() {
            @Override
            public void click(View v) {
                // Moves the wheels to the current time as adjusted by checkYMDOrHMS and takes that
                // value as the selection.
                Calendar current = DateFormatUtil.checkYMDOrHMS(System.currentTimeMillis());
                pvTime.setDate(current);
                selectTime = current.getTimeInMillis();
            }
        });
        binding.tvFinish.setOnClickListener(this);
    }

    @Override
    public void onTimeSelectChanged(Date date) {
        // In 12-hour mode, snap any time past 12:00 back to the full hour
        if (!useSwitch) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // For example, 14:35 becomes 14:00 and the wheels are moved there, while 12:00, 16:00
            // and 11:45 pass through unchanged.
            if (calendar.get(Calendar.HOUR_OF_DAY) >= 12 && calendar.get(Calendar.MINUTE) != 0) {
                calendar.set(Calendar.MINUTE, 0);
                pvTime.setDate(calendar);
                selectTime = calendar.getTimeInMillis();
                return;
            }
        }
        selectTime = date.getTime();
    }
}
