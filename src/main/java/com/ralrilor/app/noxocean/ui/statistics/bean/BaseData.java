/*
 * Mutable holder for a list of MPAndroidChart bar entries and three integer totals; each field is
 * public and also has a plain getter and setter.
 */
package com.ralrilor.app.noxocean.ui.statistics.bean;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BaseData {
    /**
     * Holds the caller's list itself, not a copy, and stays null until setEntries runs.
     */
    public List<BarEntry> entries;
    public int completeCount;
    public int failedCount;
    public int sumFocusMinute;

    public int getCompleteCount() {
        return completeCount;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public int getFailedCount() {
        return failedCount;
    }

    public int getSumFocusMinute() {
        return sumFocusMinute;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public void setEntries(List<BarEntry> entries) {
        this.entries = entries;
    }

    public void setFailedCount(int failedCount) {
        this.failedCount = failedCount;
    }

    public void setSumFocusMinute(int sumFocusMinute) {
        this.sumFocusMinute = sumFocusMinute;
    }
}
