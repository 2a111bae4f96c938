/*
 * Extends BaseData with a maximum, a minimum, an id string and a text field, all public and with
 * plain accessors.
 */
package com.ralrilor.app.noxocean.ui.statistics.bean;

public class DetailData extends BaseData {
    public int maxTime;
    /**
     * Starts at -1, while maxTime starts at 0, so getMinTime returns -1 until setMinTime is
     * called.
     */
    public int minTime = -1;
    public String labelDataId;
    public String averageTimeInfo;

    public String getAverageTimeInfo() {
        return averageTimeInfo;
    }

    public String getLabelDataId() {
        return labelDataId;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public int getMinTime() {
        return minTime;
    }

    public void setAverageTimeInfo(String averageTimeInfo) {
        this.averageTimeInfo = averageTimeInfo;
    }

    public void setLabelDataId(String labelDataId) {
        this.labelDataId = labelDataId;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }
}
