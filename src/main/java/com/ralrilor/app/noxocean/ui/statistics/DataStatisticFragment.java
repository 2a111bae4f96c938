/*
 * Drives a statistics screen where a radio group picks the period by child index (0 day, 1 week, 2
 * month, 3 year). Arrow buttons step selectedTime by one such period, and a tap on the date view's
 * right drawable jumps back to now. Each change runs updateDateText, which refreshes the caption
 * and the return icon, then loadData, which shows a loading state and asks the view model for that
 * time and period. The result comes back through dataObserver, which hides the loading state and
 * feeds the bar chart cell, the pie chart cell and the adapter's detail rows. dateType,
 * selectedTime and dateText live on the fragment, so they outlast a recreated view.
 */
package com.ralrilor.app.noxocean.ui.statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.analytics.EventProperty;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentDataStatisticBinding;
import com.ralrilor.app.noxocean.ui.adapters.BarCharCell;
import com.ralrilor.app.noxocean.ui.adapters.PieChartCell;
import com.ralrilor.app.noxocean.ui.adapters.StatisticCell;
import com.ralrilor.app.noxocean.ui.adapters.StatisticEmptyCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.dialogs.StatisticDialog;
import com.ralrilor.app.noxocean.ui.statistics.bean.DetailData;
import com.ralrilor.app.noxocean.ui.statistics.bean.StatisticData;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.CompoundDrawClickListener;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;
import java.util.Date;

@LayoutId(R.layout.fragment_data_statistic)
public class DataStatisticFragment extends BaseFragment<FragmentDataStatisticBinding> implements  View.OnClickListener{
    public DataStatisticViewModel viewModel;

    public BarCharCell barChartCell;
    public PieChartCell pieChartCell;

    /**
     * -1 means no period has been chosen yet; the first radio check replaces it and triggers the
     * first load.
     */
    public int dateType = -1;
    /**
     * Any instant inside the chosen period; the period's bounds are derived from it when needed.
     */
    public long selectedTime = System.currentTimeMillis();
    public ComnAdapter<DetailData> adapter;
    /**
     * Cached caption, restored onto a recreated view, because the radio listener does not reload
     * when the index is unchanged.
     */
    public String dateText;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v){
        // The left arrow steps back and the right arrow steps forward; other ids only reach the
        // tracking call.
        switch (v.getId()){
            case R.id.iv_decrease:
                switchTime(false);
                break;
            case R.id.iv_increase:
                switchTime(true);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the page-open event on every resume, including returns from other screens.
        DataAnalytics.get().sendEventLog(EventProperty.OPEN_DATA_SUMMARY_PAGE.getId(), null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(DataStatisticViewModel.class);
        viewModel.resultData.observe(this, dataObserver);

        // The listener is attached before the initial setChecked below, so that check fires it and
        // starts the first load.
        binding.rgDateType.setOnCheckedChangeListener(createCheckedListener());
        binding.dtvSwitchDate.setOnTouchListener(new CompoundDrawClickListener() {
            @Override
            public void onClick(View v, int drawableType) {
                // 点击右侧图标回到当前时间
                if(drawableType == 2){
                    // drawableType 2 is the right-hand drawable slot that updateArrowDrawables
                    // fills. Passing the current time reloads because it almost always differs
                    // from selectedTime.
                    onTimeChanged(System.currentTimeMillis());
                }
            }
        });
        binding.ivDecrease.setOnClickListener(this);
        binding.ivIncrease.setOnClickListener(this);

        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The bar and pie chart cells are kept in fields so dataObserver can push data into them
        // directly.
        adapter = new ComnAdapter<DetailData>()
                .registExtraCell(barChartCell = new BarCharCell())
                .registExtraCell(pieChartCell = new PieChartCell())
                .registCell(new StatisticCell())
                .registEmptyCell(new StatisticEmptyCell())
                .setOnItemViewClickListener(new OnItemViewClickListener() {
                    @Override
                    public void onViewClick(View view, int position, ComnHolder holder) {
                        if(view.getId() == R.id.tv_to_focus){
                            //关注唤起页面
                            NavSwitcher.get(DataStatisticFragment.this).navigateUp();
                        }else if(view == holder.itemView){
                            // Subtracting 2 matches the two extra cells registered above; a null
                            // item means there is no detail row here, so no dialog opens.
                            DetailData data = adapter.getData(position - 2);
                            if(data != null){
                                // Repeated fast taps on the same view id are dropped, so only one
                                // dialog opens.
                                if(ClickUtil.isFastClick(view.getId()))
                                    return;
                                new StatisticDialog(getContext(), data, dateType).show();
                            }
                        }
                    }
                });
        binding.rvList.setAdapter(adapter);
        ((RadioButton)binding.rgDateType.getChildAt(dateType == -1 ? 0 : dateType)).setChecked(true);
        // On a first view dateText is null and the check above triggers the load. On a recreated
        // view the check finds dateType unchanged, so the cached caption and arrow icon are
        // restored here instead.
        if(dateText != null){
            binding.dtvSwitchDate.setText(dateText);
            updateArrowDrawables();
        }
    }

    public Observer<StatisticData> dataObserver = new Observer<StatisticData>() {
        @Override
        public void onChanged(StatisticData data) {
            // Closes the loading state opened by loadData on every result, including null.
            mActivity.hide();
            // A null result leaves both charts with their previous data, while the adapter
            // receives null for its rows.
            if(barChartCell != null){
                if(data != null)
                    barChartCell.setBaseData(data.getBarChartData());
            }
            if(pieChartCell != null){
                if(data != null)
                    pieChartCell.setStatisticData(data);
            }
            adapter.setDatas(data != null ? data.getDetailDataList() : null);
        }
    };

    public final RadioGroup.OnCheckedChangeListener createCheckedListener() {
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked button from the group; when no button is checked the result is
                // null and nothing changes.
                RadioButton radioButton = group.findViewById(group.getCheckedRadioButtonId());
                if(radioButton != null){
                    int index = group.indexOfChild(radioButton);
                    // Reloading only on a changed index stops a re-check of the same tab, as on a
                    // recreated view, from sending another request.
                    if(index != dateType){
                        dateType = index;

                        // The caption and the load both read the new dateType, so it must be
                        // assigned first.
                        updateDateText();
                        logLabelClick();
                        loadData();
                    }
                }
                // Tracking runs whether or not the period changed.
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        };
    }

    /**
     * Maps the period index to its click event; -1 or any other index sends nothing.
     */
    public final void logLabelClick() {
        switch (dateType) {
            case 0:
                DataAnalytics.get().sendEventLog(EventProperty.CLICK_DATA_SUMMARY_PAGE_DAY_LABEL.getId(), null);
                break;
            case 1:
                DataAnalytics.get().sendEventLog(EventProperty.CLICK_DATA_SUMMARY_PAGE_WEEK_LABEL.getId(), null);
                break;
            case 2:
                DataAnalytics.get().sendEventLog(EventProperty.CLICK_DATA_SUMMARY_PAGE_MONTH_LABEL.getId(), null);
                break;
            case 3:
                DataAnalytics.get().sendEventLog(EventProperty.CLICK_DATA_SUMMARY_PAGE_YEAR_LABEL.getId(), null);
                break;
        }
    }

    public final void loadData(){
        mActivity.show();
        viewModel.load(selectedTime, dateType);
    }

    /**
     * Builds the caption from selectedTime for the current period. Day gives one date, week gives
     * the start and end of the week containing selectedTime, month uses the format_ym pattern and
     * year the four-digit year. With dateType -1 no case matches and the previous dateText is
     * written back.
     */
    public final void updateDateText(){
        switch (dateType){
            case 0:
                dateText = DateFormatUtil.format(new Date(selectedTime));
                break;
            case 1:
                Date startDate = new Date(DateFormatUtil.getTimeStartOrEnd(selectedTime, dateType, true));
                Date endDate = new Date(DateFormatUtil.getTimeStartOrEnd(selectedTime, dateType, false));
                dateText = DateFormatUtil.format(startDate) + "-" + DateFormatUtil.format(endDate);
                break;
            case 2:
                dateText = TimeUtils.millis2String(selectedTime, DateFormatUtil.getDateFormat(getString(R.string.format_ym)));
                break;
            case 3:
                dateText = TimeUtils.millis2String(selectedTime, "yyyy");
                break;
        }
        binding.dtvSwitchDate.setText(dateText);
        updateArrowDrawables();
    }

    /**
     * An unchanged time triggers no reload, e.g. an unknown dateType in switchTime leaves the time
     * as it was.
     */
    public final void onTimeChanged(long time){
        if(selectedTime != time){
            selectedTime = time;
            updateDateText();
            loadData();
        }
    }

    public final void switchTime(boolean putForward){
        if(putForward){
            DataAnalytics.get().sendEventLog(EventProperty.CLICK_DATA_SUMMARY_PAGE_SWITCH_TIME_RIGHT_BUTTON.getId(), null);
        }else{
            DataAnalytics.get().sendEventLog(EventProperty.CLICK_DATA_SUMMARY_PAGE_SWITCH_TIME_LEFT_BUTTON.getId(), null);
        }

        Calendar calendar = DateFormatUtil.getCalendar();
        calendar.setTimeInMillis(selectedTime);
        switch (dateType){
            case 0:
                calendar.add(Calendar.DAY_OF_MONTH, putForward ? 1 : -1);
                break;
            case 1:
                // A week step adds seven days, so the selected instant keeps its weekday and time
                // of day.
                calendar.add(Calendar.DAY_OF_MONTH, putForward ? 7 : -7);
                break;
            case 2:
                calendar.add(Calendar.MONTH, putForward ? 1 : -1);
                break;
            case 3:
                calendar.add(Calendar.YEAR, putForward ? 1 : -1);
                break;
        }
        onTimeChanged(calendar.getTimeInMillis());
    }

    /**
     * Shows the return icon only when selectedTime lies outside the current day, week, month or
     * year, with both bounds inclusive. That way the jump back to now in onViewCreated is offered
     * only when it would change the period.
     */
    public final void updateArrowDrawables(){
        long now = System.currentTimeMillis();
        long todayStart = DateFormatUtil.getTimeStartOrEnd(now, dateType, true);
        long todayEnd = DateFormatUtil.getTimeStartOrEnd(now, dateType, false);

        boolean inToday = selectedTime >= todayStart && selectedTime <= todayEnd;
        binding.dtvSwitchDate.setCompoundDrawables(null, null,
                inToday ? null : ResourceUtil.getDrawable(R.drawable.go_back), null);
    }
}
