/*
 * Loads achievements on a cached background pool, sets each one's progress to the user's total
 * focus time and counts those reached. It then posts the result to LiveData for the UI thread.
 */
package com.ralrilor.app.noxocean.ui.achievement;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ThreadUtils;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusAchievementM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusAchievement;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;

import java.util.Iterator;
import java.util.List;

public class AchievementViewModel extends ViewModel {

    public UnRepeatLiveData<AchievementBean> data = new UnRepeatLiveData<>();

    public UnRepeatLiveData<AchievementBean> getData() {
        return data;
    }

    public void load(boolean filter) {
        ThreadUtils.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                // The user is taken from the config key last_unionId; every achievement is
                // measured against this one summed focus time.
                long sumFocusTime = FocusTimeM.getSumFocusTime(FocusTimeM.getByUserId(ConfigM.getString("last_unionId")));
                List<FocusAchievement> data = FocusAchievementM.getAll();

                int successCount = 0;
                for (Iterator<FocusAchievement> iterator = data.iterator(); iterator.hasNext(); ) {
                    FocusAchievement item = iterator.next();
                    // Progress is set on every item, including items that filtering removes
                    // afterwards.
                    item.setAchievementProgress(sumFocusTime);
                    // An item counts as reached when its limit is at or below the total. With a
                    // total of 120 and limits of 60, 120 and 300, two are reached.
                    if (item.getAchievementLimit() <= sumFocusTime) {
                        successCount++;
                    } else if (filter) {
                        // When filter is true, unreached items are removed. In the example the
                        // list keeps two items, and successCount equals sumCount.
                        iterator.remove();
                    }
                }

                AchievementBean result = new AchievementBean();
                result.setData(data);
                result.setSuccessCount(successCount);
                result.setSumCount(data.size());
                // postValue is used because this runs off the main thread.
                getData().postValue(result);
            }
        });
    }
}
