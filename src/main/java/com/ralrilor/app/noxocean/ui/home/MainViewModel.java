/*
 * Holds the home screen's focus-task state. addFocusTask saves a new running task and publishes
 * it, checkDoingFocus checks the stored current task against the clock, and getNewFocusTime builds
 * a draft task from saved defaults. Both updaters publish through focusLiveData, which observers
 * reach via getCurrentFocusData; getDrawData supplies the drawer's fixed rows.
 */
package com.ralrilor.app.noxocean.ui.home;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusBuildingM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.base.BaseViewModel;
import com.ralrilor.app.noxocean.ui.studyhall.UserStudyRankM;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;

import java.util.ArrayList;
import java.util.List;

public class MainViewModel extends BaseViewModel {
    public UnRepeatLiveData<FocusTime> focusLiveData = new UnRepeatLiveData<>();


    public void addFocusTask(FocusTime ft) {
        if (ft == null) {
            return;
        }
        // The id is reset to 0 before the put. current_id stores the id read after FocusTimeM.put,
        // so an id set during the put is the one recorded.
        ft.setId(0L);
        ft.setUnionId(TokenUtil.getLastUnionId());
        // Status 1 marks a running task, and checkDoingFocus updates only tasks in that status.
        ft.setFocusStatus(1);
        ft.setDataId(ComnUtil.getUUID());
        ft.setStartTime(System.currentTimeMillis());
        // The end time starts equal to the start time.
        ft.setEndTime(ft.getStartTime());
        FocusTimeM.put(ft);
        ConfigM.put("current_id", ft.getId());
        getCurrentFocusData().setValue(ft);
        UserStudyRankM.notifyStudyStart(ft.getFocusType());
    }


    /**
     * 判断是否有进行中的任务，并进行任务状态更新
     */
    public boolean checkDoingFocus() {
        FocusTime doing = FocusTimeM.getCurrentFocus();
        boolean ret = doing != null;
        if (ret) {
            if (doing.getFocusStatus() == 1) {
                if (doing.getFocusType() == 0 || doing.getFocusType() == 1) {
                    // Example: a start of 1,000,000 with 1,500,000 ms of focus ends at 2,500,000.
                    // Once now reaches that value, the task becomes status 2, takes the computed
                    // end time and gets a building.
                    long endTime = doing.getStartTime() + doing.getFocusTime();
                    if (endTime <= System.currentTimeMillis()) {
                        doing.setFocusStatus(2);
                        doing.setEndTime(endTime);
                        FocusTimeM.put(doing);
                        FocusBuildingM.put(FocusBuildingM.createComnAndDeepByFocusTime(doing));
                    }
                } else if (doing.getFocusType() == 2) {
                    // Mode 2 has no time-based end. It becomes status 3 when no undeleted
                    // buildings reference its dataId, and status 2 otherwise.
                    if (FocusBuildingM.getUnDeleteTimesByTimeId(doing.getDataId()).size() <= 0) {
                        doing.setFocusStatus(3);
                    } else {
                        doing.setFocusStatus(2);
                    }
                    FocusTimeM.put(doing);
                }
                // Cleared for any running task, including a mode 0 or 1 task that is still within
                // its time.
                ConfigM.put("screen_flag", false);
            }
            // Published whether or not the status changed.
            getCurrentFocusData().setValue(doing);
        }
        return ret;
    }

    public UnRepeatLiveData<FocusTime> getCurrentFocusData() {
        return focusLiveData;
    }

    public List<DrawBean> getDrawData() {
        List<DrawBean> list = new ArrayList<>();
        list.add(new DrawBean(R.drawable.app_draw_data, R.string.data_statistics, R.string.page_city_statistic_calendar, null));
        list.add(new DrawBean(R.drawable.app_draw_store, R.string.focus_store, R.string.page_store, null));
        list.add(new DrawBean(R.drawable.app_draw_label, R.string.label_manage, R.string.page_label, null));
        list.add(new DrawBean(R.drawable.app_draw_setting, R.string.app_setting, R.string.page_setting, null));
        return list;
    }

    public FocusTime getNewFocusTime(int type) {
        FocusTime ft = new FocusTime();
        if (type == 2) {
            // Mode 2 gets a fixed 21,600,000 ms (six hours). Other modes use the saved
            // cur_focus_time, defaulting to 1,500,000 ms (25 minutes).
            ft.setFocusTime(21600000L);
        } else {
            ft.setFocusTime(ConfigM.getLong("cur_focus_time", 1500000L));
        }
        ft.setFocusType(type);
        ft.setRemarkLabel(1);
        // The label defaults to "1" when none has been saved by addFocusTime.
        ft.setFocusLabelDataId(ConfigM.getString("cur_focus_label_id", "1"));
        return ft;
    }
}
