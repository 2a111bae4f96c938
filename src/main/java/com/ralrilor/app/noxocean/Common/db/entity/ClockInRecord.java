/*
 * Calendar check-in entity that links a target, through targetDataId, to a clockInDate and a
 * clockInStatus, and inherits its id and sync fields from BaseSync.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import io.objectbox.annotation.Entity;

/**
 * 日历打卡记录
 */
@Entity
public class ClockInRecord extends BaseSync {

    public String targetDataId;

    public long clockInDate;

    public int clockInStatus;

    public long getClockInDate() {
        return clockInDate;
    }

    public void setClockInDate(long clockInDate) {
        this.clockInDate = clockInDate;
    }

    public String getTargetDataId() {
        return targetDataId;
    }

    public void setTargetDataId(String targetDataId) {
        this.targetDataId = targetDataId;
    }

    public int getClockInStatus() {
        return clockInStatus;
    }

    public void setClockInStatus(int clockInStatus) {
        this.clockInStatus = clockInStatus;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Identity depends on dataId alone; other fields, the row id included, are ignored. Two
        // records with null dataId count as equal, because TextUtils.equals treats two nulls as
        // equal.
        if (!(obj instanceof ClockInRecord)) {
            return false;
        }
        return TextUtils.equals(((ClockInRecord) obj).getDataId(), getDataId());
    }

    @Override
    public int hashCode() {
        // Hashes the same dataId that equals compares, so equal records always get the same hash,
        // with 0 for a null dataId.
        return getDataId() == null ? 0 : getDataId().hashCode();
    }
}
