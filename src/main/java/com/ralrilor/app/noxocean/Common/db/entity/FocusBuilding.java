/*
 * ObjectBox record for a building: its code and type, two timestamps, string ids of a focus-time
 * record and a city record, and a delete flag. It extends BaseSync, whose id, dataId, syncId and
 * unionId FocusBuildingCursor stores alongside these fields. There is no logic here beyond getters
 * and setters.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import io.objectbox.annotation.Entity;

@Entity
public class FocusBuilding extends BaseSync {
    public String buildingCode;  //建筑编码
    public int buildingType; // 建筑类型

    public long createBuildingTime; //建筑创建时间
    public long positionFlagTime; //建筑位置标记时间
    /**
     * These link to other records by string id rather than by an ObjectBox relation; null is
     * allowed, and the cursor leaves a null value unwritten.
     */
    public String focusTimeDataId; //专注时间
    public String focusCityDataId; //专注城市
    /**
     * Deletion is recorded as a stored flag, which the cursor writes as 1 or 0.
     */
    public boolean buildingIsDelete;//  删除标记


    public long getCreateBuildingTime() {
        return createBuildingTime;
    }

    public void setCreateBuildingTime(long createBuildingTime) {
        this.createBuildingTime = createBuildingTime;
    }

    public String getFocusTimeDataId() {
        return focusTimeDataId;
    }

    public void setFocusTimeDataId(String focusTimeDataId) {
        this.focusTimeDataId = focusTimeDataId;
    }

    public String getFocusCityDataId() {
        return focusCityDataId;
    }

    public void setFocusCityDataId(String focusCityDataId) {
        this.focusCityDataId = focusCityDataId;
    }

    public int getBuildingType() {
        return buildingType;
    }

    public void setBuildingType(int buildingType) {
        this.buildingType = buildingType;
    }


    public String getBuildingCode() {
        return buildingCode;
    }

    public void setBuildingCode(String buildingCode) {
        this.buildingCode = buildingCode;
    }


    public boolean isBuildingIsDelete() {
        return buildingIsDelete;
    }

    public void setBuildingIsDelete(boolean buildingIsDelete) {
        this.buildingIsDelete = buildingIsDelete;
    }

    public long getPositionFlagTime() {
        return positionFlagTime;
    }

    public void setPositionFlagTime(long positionFlagTime) {
        this.positionFlagTime = positionFlagTime;
    }
}
