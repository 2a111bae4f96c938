/*
 * Shows the focus sessions for the day picked in the calendar. Each selection goes to
 * ProgressViewModel, whose LiveData hands that day's FocusTime list to the adapter, which also has
 * an empty-state cell registered. Tapping a child view inside a row opens EditLabelDialog for that
 * entry and refreshes the row when the dialog's listener fires. bindFocusViews fills the four
 * hour-range legend entries with coloured dots.
 */
package com.ralrilor.app.noxocean.ui.focusProgress;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.haibin.calendarview.Calendar;
import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.analytics.EventProperty;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.adapters.FocusProgressCell;
import com.ralrilor.app.noxocean.ui.adapters.FocusProgressEmptyCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.dialogs.EditLabelDialog;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.DrawableCreater;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

import java.util.List;

@LayoutId(R.layout.fragment_focus_progress)
public class FocusProgressFragment extends CalendarStyleFragment {
    public ProgressViewModel viewModel;
    public ComnAdapter<FocusTime> adapter;

    /**
     * Legend ranges 0-4, 4-7, 7-10 and 10+ hours are matched to color_percent_code_1 through 4 in
     * that order.
     */
    public void bindFocusViews() {
        String unit = ResourceUtil.getString(R.string.hour);
        binding.dtv1.setText("0-4" + unit);
        binding.dtv1.setCompoundDrawables(DrawableCreater.getRadiusDraw(ResourceUtil.getColor(R.color.color_percent_code_1), 0), null, null, null);
        binding.dtv2.setText("4-7" + unit);
        binding.dtv2.setCompoundDrawables(DrawableCreater.getRadiusDraw(ResourceUtil.getColor(R.color.color_percent_code_2), 0), null, null, null);
        binding.dtv3.setText("7-10" + unit);
        binding.dtv3.setCompoundDrawables(DrawableCreater.getRadiusDraw(ResourceUtil.getColor(R.color.color_percent_code_3), 0), null, null, null);
        binding.dtv4.setText("10+" + unit);
        binding.dtv4.setCompoundDrawables(DrawableCreater.getRadiusDraw(ResourceUtil.getColor(R.color.color_percent_code_4), 0), null, null, null);
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        viewModel.selectDate(calendar);
    }

    @Override
    public void onResume() {
        super.onResume();
        DataAnalytics.get().sendEventLog(EventProperty.OPEN_FOCUS_PROCESS_PAGE.getId(), null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The view model is created before super.onViewCreated, which registers this fragment as
        // the select listener and scrolls to the current date, so a selection callback then finds
        // a non-null viewModel. LiveData only delivers to a started owner, so dataObserver first
        // runs after createAdater has set adapter.
        bindFocusViews();
        viewModel = ViewModelProviders.of(this).get(ProgressViewModel.class);
        viewModel.getCurDateList().observe(this, dataObserver);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Replaces the whole list with the selected day's records.
     */
    public Observer<List<FocusTime>> dataObserver = new Observer<List<FocusTime>>() {

        @Override
        public void onChanged(List<FocusTime> data) {
            adapter.setDatas(data);
        }
    };

    @Override
    public ComnAdapter<FocusTime> createAdater() {
        adapter = new ComnAdapter<FocusTime>().registCell(new FocusProgressCell()).registEmptyCell(new FocusProgressEmptyCell()).setOnItemViewClickListener(new OnItemViewClickListener() {


            @Override
            public void onViewClick(View v, int position, ComnHolder holder) {
                FocusTime focusTime = (FocusTime) holder.getAdapter().<FocusTime>getData(position);
                // Positions with no FocusTime behind them are ignored.
                if (focusTime == null) {
                    return;
                }
                // Repeated clicks are filtered per view id by ClickUtil.
                if (ClickUtil.isFastClick(v.getId())) {
                    return;
                }
                // Only clicks on child views open the editor; a tap on the row itself does
                // nothing.
                if (v != holder.itemView) {
                    DataAnalytics.get().sendEventLog(EventProperty.CLICK_FP_FOCUS_EVENT_CARD.getId(), null);
                    editLabel(position);
                }
            }
        });
        return adapter;
    }

    /**
     * position is captured when the dialog opens, and the dialog's listener redraws just that row.
     */
    public final void editLabel(int position) {
        EditLabelDialog dialog = new EditLabelDialog(getActivity(), adapter.getData(position));
        dialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.notifyItemChanged(position);
            }
        });
        dialog.show();
    }
}
