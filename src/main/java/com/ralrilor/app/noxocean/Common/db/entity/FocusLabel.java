/*
 * Database entity for a label with a name, a colour code, an icon code, a delete flag, creation
 * and last-use times and a default flag. The id, dataId, syncId and unionId it inherits from
 * BaseSync are written alongside these fields by FocusLabelCursor.put.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import io.objectbox.annotation.Entity;

@Entity
public class FocusLabel extends BaseSync {
    public String labelName;
    public String labelColorCode;
    public String labelIconCode;
    /**
     * Stored as a column like the other fields; the cursor writes it as 1 or 0.
     */
    public boolean labelIsDelete;
    public long labelCreateTime;
    public long labelUseTime;
    public boolean isDef;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelColorCode() {
        return labelColorCode;
    }

    public void setLabelColorCode(String labelColorCode) {
        this.labelColorCode = labelColorCode;
    }

    public String getLabelIconCode() {
        return labelIconCode;
    }

    public void setLabelIconCode(String labelIconCode) {
        this.labelIconCode = labelIconCode;
    }

    public boolean isLabelIsDelete() {
        return labelIsDelete;
    }

    public void setLabelIsDelete(boolean labelIsDelete) {
        this.labelIsDelete = labelIsDelete;
    }

    public long getLabelCreateTime() {
        return labelCreateTime;
    }

    public void setLabelCreateTime(long labelCreateTime) {
        this.labelCreateTime = labelCreateTime;
    }

    public long getLabelUseTime() {
        return labelUseTime;
    }

    public void setLabelUseTime(long labelUseTime) {
        this.labelUseTime = labelUseTime;
    }

    public boolean isDef() {
        return isDef;
    }

    public void setDef(boolean def) {
        isDef = def;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Two labels are equal when their dataId strings match, whatever their local id or other
        // fields are; TextUtils.equals also treats two null dataIds as equal.
        return obj instanceof FocusLabel && TextUtils.equals(((FocusLabel) obj).getDataId(), getDataId());
    }
}
