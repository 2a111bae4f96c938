/*
 * Shows the focus targets of the day picked on the calendar and links to the target editor.
 * Picking a day calls onCalendarSelect, which passes the time to targetCell and to
 * viewModel.selectDate. The view model then publishes that day's list on curDateList, and
 * dateListObserver hands it to the adapter built in createAdater. Row taps open TargetEditFragment
 * with the row's "data_id", while the add button opens it with no arguments for a new target.
 */
package com.ralrilor.app.noxocean.ui.target_clock;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.analytics.EventProperty;
import com.ralrilor.app.noxocean.Common.db.entity.BaseSync;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTarget;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.adapters.TargetCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.focusProgress.CalendarStyleFragment;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.views.TargetMonthView;
import com.ralrilor.app.noxocean.ui.views.TargetWeekView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class TargetClockFragment extends CalendarStyleFragment {

    public TargetClockViewModel viewModel;
    public ComnAdapter<FocusTarget> adapter;
    public TargetCell targetCell;

    @Override
    public RecyclerView.Adapter createAdater() {
        adapter = new ComnAdapter<>();
        // targetCell is kept so that onCalendarSelect and onViewCreated can push the selected day
        // and today's focus time into it.
        adapter.registCell(targetCell = new TargetCell(binding.calendarView));
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position, ComnHolder holder) {
                // Taps that ClickUtil.isFastClick flags for this view id are dropped, so a flagged
                // double tap does not navigate twice.
                if (ClickUtil.isFastClick(view.getId())) {
                    return;
                }
                BaseSync data = (FocusTarget) holder.getAdapter().getData(position);
                // Only a tap on the whole row navigates; clicks forwarded from child views of the
                // row are ignored.
                if(view == holder.itemView){
                    Bundle bundle = new Bundle();
                    bundle.putString("data_id", data.getDataId());
                    NavSwitcher.get(TargetClockFragment.this).navigate(R.id.action_targetClockFragment_to_targetEditFragment, bundle);
                }
            }
        });
        return adapter;
    }

    @Override
    public void onCalendarSelect(@NonNull Calendar calendar, boolean isClick) {
        super.onCalendarSelect(calendar, isClick);
        // The check covers the case where createAdater has not yet assigned targetCell.
        if (targetCell != null) {
            targetCell.setSelectTime(calendar.getTimeInMillis());
        }
        viewModel.selectDate(calendar);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(TargetClockViewModel.class);
        DataAnalytics.get().sendEventLog(EventProperty.OPEN_FOCUS_TARGET_PAGE.getId(), null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes createAdater has already assigned targetCell; the time passed in is today's sum,
        // not the selected day's.
        targetCell.setCurDayFocusTime(viewModel.getCurDayFocusTime());
        // dateListObserver is a field initialised when the fragment is constructed, so it already
        // exists here even though it is declared further down.
        viewModel.curDateList.observe(this, dateListObserver);

        binding.calendarView.setMonthView(TargetMonthView.class);
        binding.calendarView.setWeekView(TargetWeekView.class);

        ct_title.setVisibility(View.VISIBLE);
        ct_title.setHeadText(ct_title.getHeadLeft(), R.string.target_clock);
        binding.tvToFocus.setVisibility(View.VISIBLE);
        binding.tvToFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Passing false keeps mainFragment itself and pops only the destinations above it.
                NavSwitcher.get(TargetClockFragment.this).popBackStack(R.id.mainFragment, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.clTags.setVisibility(View.GONE);
        binding.flBottom.setVisibility(View.VISIBLE);
        binding.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // No bundle is passed, so TargetEditFragment gets null arguments and asks its view
                // model for a target with a null id.
                NavSwitcher.get(TargetClockFragment.this).navigate(R.id.action_targetClockFragment_to_targetEditFragment);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public Observer<List<FocusTarget>> dateListObserver = new Observer<List<FocusTarget>>() {
        @Override
        public void onChanged(List<FocusTarget> data) {
            adapter.setDatas(data);
        }
    };

}
