/*
 * Holds one load result for the achievement screen: the achievement list, how many are reached,
 * and the list's size as the total.
 */
package com.ralrilor.app.noxocean.ui.achievement;

import com.ralrilor.app.noxocean.Common.db.entity.FocusAchievement;

import java.util.List;

public class AchievementBean {

    public List<FocusAchievement> data;
    public int successCount;
    /**
     * Set from the list size after any filtering, so it counts the entries shown, not every
     * achievement stored.
     */
    public int sumCount;

    public List<FocusAchievement> getData() {
        return data;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public int getSumCount() {
        return sumCount;
    }

    public void setData(List<FocusAchievement> data) {
        this.data = data;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }
}
