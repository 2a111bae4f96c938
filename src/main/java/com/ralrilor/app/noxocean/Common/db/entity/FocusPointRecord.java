/*
 * Database entity for a point record that holds a point type, an amount and a reward/punish type
 * as plain ints, plus a creation time, on top of the id and sync fields inherited from BaseSync.
 * Unlike FocusLabel and FocusTarget, it keeps Object's equals, so two records are equal only when
 * they are the same instance.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import io.objectbox.annotation.Entity;

@Entity
public class FocusPointRecord extends BaseSync {
    public int focusPointType;
    public int focusPointAmount;
    public int focusPointRewardPunishType;
    public long createRecordTime;

    public int getFocusPointType() {
        return focusPointType;
    }

    public void setFocusPointType(int focusPointType) {
        this.focusPointType = focusPointType;
    }

    public int getFocusPointAmount() {
        return focusPointAmount;
    }

    public void setFocusPointAmount(int focusPointAmount) {
        this.focusPointAmount = focusPointAmount;
    }

    public int getFocusPointRewardPunishType() {
        return focusPointRewardPunishType;
    }

    public void setFocusPointRewardPunishType(int focusPointRewardPunishType) {
        this.focusPointRewardPunishType = focusPointRewardPunishType;
    }

    public long getCreateRecordTime() {
        return createRecordTime;
    }

    public void setCreateRecordTime(long createRecordTime) {
        this.createRecordTime = createRecordTime;
    }
}
