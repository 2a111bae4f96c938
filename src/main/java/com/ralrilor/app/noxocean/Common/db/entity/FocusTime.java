/*
 * ObjectBox entity holding timing data and its related metadata. The long fields hold start, end
 * and focus times, and the ints hold status, type and remark-label codes. The remaining fields
 * carry remark text and data ids that point to a label and a city. The id and sync fields come
 * from BaseSync, and FocusTimeCursor reads all of these through the getters when storing.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import io.objectbox.annotation.Entity;

@Entity
public class FocusTime extends BaseSync {
    public long      startTime;
    public long      focusTime;
    public long      endTime;
    public int       focusStatus;
    public String    focusLabelDataId;
    /**
     * New objects start at 1, and getRemarkLabel also maps a 0 to 1.
     */
    public int       remarkLabel = 1;
    public String    remarkContent;
    public int       focusType;
    public String    focusCityDataId;

    public long getEndTime() {
        return endTime;
    }

    public String getFocusCityDataId() {
        return focusCityDataId;
    }

    public String getFocusLabelDataId() {
        return focusLabelDataId;
    }

    public int getFocusStatus() {
        return focusStatus;
    }

    public long getFocusTime() {
        return focusTime;
    }

    public int getFocusType() {
        return focusType;
    }

    public String getRemarkContent() {
        return remarkContent;
    }

    public int getRemarkLabel() {
        // 0 is treated as unset. After setRemarkLabel(0), this getter returns 1, and because
        // FocusTimeCursor.put writes through it, 1 is what gets stored. The public field itself
        // still holds 0.
        return remarkLabel == 0 ? 1 : remarkLabel;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFocusCityDataId(String focusCityDataId) {
        this.focusCityDataId = focusCityDataId;
    }

    public void setFocusLabelDataId(String focusLabelDataId) {
        this.focusLabelDataId = focusLabelDataId;
    }

    public void setFocusStatus(int focusStatus) {
        this.focusStatus = focusStatus;
    }

    public void setFocusTime(long focusTime) {
        this.focusTime = focusTime;
    }

    public void setFocusType(int focusType) {
        this.focusType = focusType;
    }

    public void setRemarkContent(String remarkContent) {
        this.remarkContent = remarkContent;
    }

    public void setRemarkLabel(int remarkLabel) {
        this.remarkLabel = remarkLabel;
    }
}
