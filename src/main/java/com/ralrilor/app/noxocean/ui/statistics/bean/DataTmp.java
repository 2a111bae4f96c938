/*
 * Plain record of an id string, a long value and a success flag, filled either by the
 * three-argument constructor or through the setters.
 */
package com.ralrilor.app.noxocean.ui.statistics.bean;

public class DataTmp {
    public String labelDataId;
    public long focusTime;
    public boolean succ;

    /**
     * Leaves labelDataId null, focusTime 0 and succ false until the setters run.
     */
    public DataTmp(){}

    public DataTmp(String labelDataId, long focusTime, boolean succ) {
        this.labelDataId = labelDataId;
        this.focusTime = focusTime;
        this.succ = succ;
    }

    public long getFocusTime() {
        return focusTime;
    }

    public String getLabelDataId() {
        return labelDataId;
    }

    public boolean isSucc() {
        return succ;
    }

    public void setFocusTime(long focusTime) {
        this.focusTime = focusTime;
    }

    public void setLabelDataId(String labelDataId) {
        this.labelDataId = labelDataId;
    }

    public void setSucc(boolean succ) {
        this.succ = succ;
    }
}
