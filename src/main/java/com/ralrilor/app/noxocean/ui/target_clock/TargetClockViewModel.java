/*
 * Feeds the target-clock page: curDateList carries the targets found for a selected day, and
 * getCurDayFocusTime reports FocusTimeM's summed time for today.
 */
package com.ralrilor.app.noxocean.ui.target_clock;

import com.ralrilor.app.noxocean.Common.db.FocusTargetM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTarget;
import com.ralrilor.app.noxocean.ui.base.BaseViewModel;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;

import java.util.Calendar;
import java.util.List;

public class TargetClockViewModel extends BaseViewModel {

    public UnRepeatLiveData<List<FocusTarget>> curDateList = new UnRepeatLiveData<>();

    public long getCurDayFocusTime() {
        // Uses the current device time, not the calendar selection.
        return FocusTimeM.getDaySumTimes(Calendar.getInstance().getTimeInMillis());
    }

    /*选定的日期变化，刷新数据*/
    public void selectDate(com.haibin.calendarview.Calendar calendar) {
        // Both bounds come from the same selected millis, with true and false choosing the start
        // and end passed to getListByDayTime.
        long start = DateFormatUtil.getTimeStartOrEnd(calendar.getTimeInMillis(), 0, true);
        long end = DateFormatUtil.getTimeStartOrEnd(calendar.getTimeInMillis(), 0, false);
        curDateList.setValue(FocusTargetM.getListByDayTime(start, end));
    }

}
