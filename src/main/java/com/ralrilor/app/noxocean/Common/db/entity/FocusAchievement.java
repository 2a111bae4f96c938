/*
 * Persisted ObjectBox record of one focus achievement: a numeric code (indexed for lookups), a
 * condition type, a limit and the progress toward it, kept as plain fields with getters and
 * setters that FocusAchievementCursor reads when storing. For condition type 1 the limit and
 * progress are millisecond durations. measureText turns them into a localized progress line on a
 * TextView and returns the raw numbers to the caller. The no-argument constructor lets the store
 * create instances when reading.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import android.text.TextUtils;
import android.widget.TextView;

import com.ralrilor.app.noxocean.R;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

@Entity
public class FocusAchievement {

    @Id
    public long id;

    @Index
    public int achievementCode;  //成就标识码

    public int conditionType;  //条件类型  1.Time

    public long achievementLimit; //成就完成限制

    public long achievementProgress; //成就进度

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public FocusAchievement(int achievementCode, int conditionType, long achievementLimit, long achievementProgress) {
        this.achievementCode = achievementCode;
        this.conditionType = conditionType;
        this.achievementLimit = achievementLimit;
        this.achievementProgress = achievementProgress;
    }

    public int getAchievementCode() {
        return achievementCode;
    }

    public void setAchievementCode(int achievementCode) {
        this.achievementCode = achievementCode;
    }

    public int getConditionType() {
        return conditionType;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }

    public long getAchievementLimit() {
        return achievementLimit;
    }

    public void setAchievementLimit(long achievementLimit) {
        this.achievementLimit = achievementLimit;
    }

    public long getAchievementProgress() {
        return achievementProgress;
    }

    public void setAchievementProgress(long achievementProgress) {
        this.achievementProgress = achievementProgress;
    }

    public FocusAchievement() {
    }


    /**
     * Only condition type 1 is handled; any other type leaves the TextView untouched and returns
     * null, so callers must check for null. Returns {progress units, limit units}, with progress
     * not capped, so it can exceed the limit.
     */
    public int[] measureText(TextView contentNameTV,boolean closeOperator) {
        if (getConditionType() == 1) {
            String content = null;
            int count = 0;
            int total = 0;
            // limits above one day are shown in days, otherwise in hours
            if (getAchievementLimit() > 86400000L) {
                content = contentNameTV.getContext().getString(R.string.date);
                // Integer division truncates: a limit of 259200000 ms gives count 3 days, and
                // progress of 129600000 ms (1.5 days) gives total 1. A limit of exactly 86400000
                // ms is not above the threshold, so it shows as 24 hours.
                count = (int) (getAchievementLimit() / 86400000L);
                total = (int) (getAchievementProgress() / 86400000L);
            } else {
                content = contentNameTV.getContext().getString(R.string.hour);
                count = (int) (getAchievementLimit() / 3600000L);
                total = (int) (getAchievementProgress() / 3600000L);
            }
            // The displayed progress is capped with Math.min so it never shows more than the
            // limit, while the returned array keeps the uncapped total.
            String s = contentNameTV.getContext().getString(R.string.success_progress, count + " " + content, Math.min(total, count), count);
            if (!closeOperator&&!TextUtils.isEmpty(s)) {
                // Line breaks are removed only when closeOperator is false.
                s = s.replace("\n", "");
            }
            contentNameTV.setText(s);
            return new int[]{total, count};
        }
        return null;
    }
}
