/*
 * Holds the focus records of the selected calendar day. selectDate turns the chosen date into
 * start and end bounds through DateFormatUtil, queries FocusTimeM within the call, and publishes
 * the resulting list through curDateList for the fragment to observe.
 */
package com.ralrilor.app.noxocean.ui.focusProgress;

import androidx.lifecycle.ViewModel;

import com.haibin.calendarview.Calendar;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;

import java.util.List;

public class ProgressViewModel extends ViewModel {
    public UnRepeatLiveData<List<FocusTime>> curDateList = new UnRepeatLiveData<>();

    public UnRepeatLiveData<List<FocusTime>> getCurDateList() {
        return curDateList;
    }

    public void selectDate(Calendar calendar) {
        long timeMillis = calendar.getTimeInMillis();
        long startMillis = DateFormatUtil.getTimeStartOrEnd(timeMillis, 0, true);
        long endMillis = DateFormatUtil.getTimeStartOrEnd(timeMillis, 0, false);
        List<FocusTime> ft = FocusTimeM.getDurationSumFocusList(startMillis, endMillis);
        // setValue is the main-thread LiveData setter, so selectDate must be called on the main
        // thread, as the calendar callback is.
        curDateList.setValue(ft);
    }
}
