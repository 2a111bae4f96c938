/*
 * Base fragment for a calendar above a list on the focus-progress layout; subclasses supply the
 * list adapter through createAdater and override onCalendarSelect, which does nothing here.
 * onViewCreated wires the header's compound-drawable taps to page months, keeps the header title
 * in step with month changes, and hides the header outside month view. After the first layout pass
 * it sizes calendar items from the view width and shrinks the root. It ends by titling the current
 * month and scrolling to the current date.
 */
package com.ralrilor.app.noxocean.ui.focusProgress;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.haibin.calendarview.CalendarView;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentFocusProgressBinding;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.utils.CompoundDrawClickListener;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;

import java.util.Calendar;

@LayoutId(R.layout.fragment_focus_progress)
public abstract class CalendarStyleFragment extends BaseFragment<FragmentFocusProgressBinding> implements CalendarView.OnCalendarSelectListener {


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // createAdater is called once per view creation, so subclasses can keep the returned
        // adapter in a field.
        binding.rvList.setAdapter(createAdater());
        binding.dtvSwitchDate.setOnTouchListener(new CompoundDrawClickListener() {
            @Override
            public void onClick(View v, int pos) {
                // pos 0 pages back one month and pos 2 pages forward; any other position is
                // ignored.
                if (pos == 0) {
                    binding.calendarView.scrollToPre(true);
                } else if (pos == 2) {
                    binding.calendarView.scrollToNext(true);
                }
            }
        });
        // Posted so it runs after layout, when getWidth() has a real value.
        binding.calendarView.post(new Runnable() {
            @Override
            public void run() {
                // One column per weekday, by integer division: a 1080 px wide calendar gives items
                // 154 px tall.
                int height = binding.calendarView.getWidth() / 7;
                // If the width is still 0, the default item height is kept, but shrink() still
                // runs.
                if (height > 0) {
                    binding.calendarView.setCalendarItemHeight(height);
                }
                binding.clRoot.shrink();
            }
        });
        binding.calendarView.setOnCalendarSelectListener(this);
        binding.calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                updateMonthTitle(year, month);
            }
        });
        binding.calendarView.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {
                binding.dtvSwitchDate.setVisibility(isMonthView ? View.VISIBLE : View.GONE);
            }
        });
        // Sets the title up front, without waiting for a month-change callback.
        updateMonthTitle(binding.calendarView.getCurYear(), binding.calendarView.getCurMonth());
        binding.calendarView.scrollToCurrent();
    }

    public abstract RecyclerView.Adapter createAdater();

    /**
     * month arrives 1-based from the calendar view while Calendar.MONTH is 0-based, so month 2 is
     * stored as 1. The day is forced to 1 so that a current day such as the 31st cannot roll the
     * date into the next month when the fields are recomputed.
     */
    public final void updateMonthTitle(int year, int month) {
        Calendar calendar = DateFormatUtil.getCalendar();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        binding.dtvSwitchDate.setText(TimeUtils.millis2String(calendar.getTimeInMillis(), getString(R.string.format_ym)));
    }

    /**
     * Out-of-range dates are ignored here.
     */
    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    /**
     * No-op default; subclasses override it to load data for the chosen day.
     */
    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {

    }
}
