/*
 * Binds focus target rows for the day selected in a calendar, and runs the clock-in flow when the
 * mark icon is tapped. The owner sets selectTime through setSelectTime, which also derives curDay,
 * and sets the day's focus time through setCurDayFocusTime before rows bind or are tapped. A tap
 * leads to checkClockIn, which picks a message and a reward count for showConfirmDialog. On
 * confirmation the dialog adds the reward, stores a ClockInRecord, refreshes the calendar and
 * updates the row. The calendar view also supplies the dialog's context.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.os.Bundle;
import android.view.View;

import com.haibin.calendarview.CalendarView;
import com.ralrilor.app.noxocean.Common.db.ClockInRecordM;
import com.ralrilor.app.noxocean.Common.db.entity.ClockInRecord;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTarget;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogWhetherGiveupBinding;
import com.ralrilor.app.noxocean.databinding.ItemTargetBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.dialogs.TwoActionDialog;
import com.ralrilor.app.noxocean.ui.target_clock.TargetInfoHelper;
import com.ralrilor.app.noxocean.ui.utils.CheckFastClickListener;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TargetCell implements ICell<FocusTarget, ItemTargetBinding> {

    /**
     * Timestamp of the selected calendar day. It is matched against clock-in records to decide the
     * marked state and the time already marked on that day.
     */
    public long selectTime;
    /**
     * True only when selectTime falls on the current day. Otherwise the mark icon is INVISIBLE, so
     * past or future days cannot be clocked in from a row.
     */
    public boolean curDay;
    /**
     * Total focus time for the current day, compared directly with getTargetTime. checkClockIn
     * subtracts the time already counted by earlier clock-ins that day.
     */
    public long curDayFocusTime;

    public CalendarView calendarView;

    public TargetCell(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    public long getSelectTime() {
        return selectTime;
    }

    public boolean isCurDay() {
        return curDay;
    }

    public void setCurDayFocusTime(long curDayFocusTime) {
        this.curDayFocusTime = curDayFocusTime;
    }

    public TargetCell setSelectTime(long selectTime) {
        this.selectTime = selectTime;
        // curDay is recomputed here, so setting the time through this method keeps the two fields
        // consistent.
        curDay = DateFormatUtil.isCurDay(selectTime);
        return this;
    }

    @Override
    public boolean isCurType(int dataType, ComnAdapter<FocusTarget> adapter) {
        return true;
    }

    @Override
    public void bindViewHolder(int position, ComnHolder<ItemTargetBinding> helper, ComnAdapter<FocusTarget> adapter) {
        FocusTarget bean = adapter.getData(position);
        if(bean == null) return;
        // Number of clock-in records for this target. The badge is hidden when it is zero.
        int days = ClockInRecordM.getSizeByTargetDataId(bean.getDataId());
        helper.binding.llMarkDays.setVisibility(days>0?View.VISIBLE: View.GONE);
        helper.binding.tvMarkDays.setText(String.valueOf(days));
        // The marked state for the selected day drives the selected look of the badge and the
        // icon, and it hides tvFlag.
        boolean mark = ClockInRecordM.isMarked(bean.getDataId(), selectTime);
        helper.binding.llMarkDays.setSelected(mark);
        helper.binding.ivMark.setSelected(mark);
        helper.binding.tvFlag.setVisibility(mark? View.GONE:View.VISIBLE);
        helper.binding.ivMark.setVisibility(curDay? View.VISIBLE:View.INVISIBLE);
        helper.binding.tvTitle.setText(bean.getTargetContent());
        helper.binding.tvEndTime.setText(String.format("%1$s %2$s", ResourceUtil.getString(R.string.end_date), TargetInfoHelper.getEndDateInfo(bean)));
        helper.binding.tvRemindTime.setText(TargetInfoHelper.getRemindTimeInfo(bean));
        // checkClockIn checks the marked state again, so a tap after the target is already clocked
        // in does nothing.
        helper.binding.ivMark.setOnClickListener(new CheckFastClickListener() {
            @Override
            public void click(View v) {
                checkClockIn(adapter,bean);
            }
        });
    }

    /**
     * 目标打卡
     */
    public final void checkClockIn(ComnAdapter<FocusTarget> adapter, FocusTarget bean) {
        // A null bean, or a target already marked for selectTime, stops here, which prevents
        // duplicate records for the same day.
        if(bean == null || ClockInRecordM.isMarked(bean.getDataId(), selectTime)) return;
        if(bean.getTargetTime() >= 5*60*1000L){//目标时长不小于5min
            //当日累积专注时长-截止当日打卡时累积专注时间>=目标时长，计为达成目标，否则计为未达成目标
            boolean reachGoal = curDayFocusTime - ClockInRecordM.getDayMarkTime(selectTime) >= bean.getTargetTime();//是否达成目标
            // Integer division truncates at each step, e.g. a 25-minute target (1,500,000 ms)
            // gives 25 minutes, then 50, then 5; a 7-minute target gives 14/10 = 1.
            int count = (int) (bean.getTargetTime()/60/1000*2/10);//达成目标则获得小鱼数计算：目标时长(分钟)*2/10，取整
            if(reachGoal){// 已达成目标
                showConfirmDialog(adapter,ResourceUtil.getString(R.string.target_time_reached, count), bean, count);
            }else{// 未达成目标
                String target = TargetInfoHelper.getFocusTimeInfo(bean);
                // The message names the reward for reaching it; 0 is passed, so nothing is awarded.
                showConfirmDialog(adapter,ResourceUtil.getString(R.string.target_time_unreached, target, count), bean, 0);
            }
        }else{// 目标时长小于5分钟
            // A target under five minutes can still be clocked in, but the reward passed is 0.
            showConfirmDialog(adapter,ResourceUtil.getString(R.string.target_time_lt_5m), bean, 0);
        }
    }

    /**
     * 打卡弹窗
     * @param content
     * @param bean
     * @param count
     */
    public final void showConfirmDialog(ComnAdapter<FocusTarget> adapter, String content, FocusTarget bean,int count){
        // The dialog is built on the calendar view's context, so calendarView must be non-null.
        TwoActionDialog twoActionDialog = new TwoActionDialog(calendarView.getContext()){
            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                ((DialogWhetherGiveupBinding)binding).tvTitle.setText(R.string.target_clock);
                ((DialogWhetherGiveupBinding)binding).tvHint.setText(content);
                ((DialogWhetherGiveupBinding)binding).tvCancel.setTextColor(ResourceUtil.getColor(R.color.color_999999));
                ((DialogWhetherGiveupBinding)binding).tvSure.setTextColor(ResourceUtil.getColor(R.color.color_E02020));
            }
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only the confirm button records the clock-in. Any other click goes straight to
                // the base dialog handling.
                if(v.getId() == R.id.tv_sure){
                    // 奖励小鱼
                    if(count>0){
                        // The reward is added before the record is stored. count is 0 for
                        // unreached or short targets, so nothing is added in those cases.
                        ShellCenter.addShell(count);
                    }
                    addClockInRecord(bean.getDataId());//打卡
                    // The calendar and the row are refreshed after the record is stored, so both
                    // read the new marked state.
                    calendarView.update();
                    adapter.updateData(bean);
                }
                super.onClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        twoActionDialog.show();
    }

    /**
     * 目标打卡
     * @param targetDataId
     */
    public final void addClockInRecord(String targetDataId){
        // The clock-in date is the current time. The mark icon is only visible when selectTime is
        // on the current day, so the record falls on the selected day.
        ClockInRecord record = new ClockInRecord();
        record.setDataId(ComnUtil.getUUID());//打卡id
        record.setTargetDataId(targetDataId);//目标id
        record.setUnionId(TokenUtil.getLastUnionId());//unionId
        // Every new record gets sync id 0 and clock-in status 1.
        record.setSyncId(0L);//同步id
        record.setClockInDate(System.currentTimeMillis());//创建时间
        record.setClockInStatus(1);//打卡状态
        ClockInRecordM.put(record);
    }
}
