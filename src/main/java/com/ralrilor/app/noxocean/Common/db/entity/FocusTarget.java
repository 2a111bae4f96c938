/*
 * Database entity for a target with text content, a focusLabelDataId string, a reminder type
 * string, a reminder time, an end date, a target time, a creation time and a delete flag, plus the
 * id and sync fields inherited from BaseSync. FocusTargetCursor writes every one of these columns
 * on each put.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import io.objectbox.annotation.Entity;

@Entity
public class FocusTarget extends BaseSync {
    public String targetContent;
    /**
     * Stored as a plain string column; the entity declares no relation annotation for it.
     */
    public String focusLabelDataId;
    public String reminderType;
    public long reminderTime;
    public long endDate;
    public long targetTime;
    public long targetCreateTime;
    public boolean targetIsDelete;

    public String getTargetContent() {
        return targetContent;
    }

    public void setTargetContent(String targetContent) {
        this.targetContent = targetContent;
    }

    public String getFocusLabelDataId() {
        return focusLabelDataId;
    }

    public void setFocusLabelDataId(String focusLabelDataId) {
        this.focusLabelDataId = focusLabelDataId;
    }

    public String getReminderType() {
        return reminderType;
    }

    public void setReminderType(String reminderType) {
        this.reminderType = reminderType;
    }

    public long getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(long reminderTime) {
        this.reminderTime = reminderTime;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getTargetTime() {
        return targetTime;
    }

    public void setTargetTime(long targetTime) {
        this.targetTime = targetTime;
    }

    public long getTargetCreateTime() {
        return targetCreateTime;
    }

    public void setTargetCreateTime(long targetCreateTime) {
        this.targetCreateTime = targetCreateTime;
    }

    public boolean isTargetIsDelete() {
        return targetIsDelete;
    }

    public void setTargetIsDelete(boolean targetIsDelete) {
        this.targetIsDelete = targetIsDelete;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equality depends only on dataId; two targets whose dataId is null compare equal, because
        // TextUtils.equals treats two nulls as equal.
        return obj instanceof FocusTarget && TextUtils.equals(((FocusTarget) obj).getDataId(), getDataId());
    }
}
