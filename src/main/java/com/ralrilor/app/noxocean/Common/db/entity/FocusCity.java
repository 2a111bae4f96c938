/*
 * ObjectBox record for a city, extending BaseSync with a creation time and a flag for whether its
 * buildings are full; FocusCityCursor stores both together with the inherited fields.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import io.objectbox.annotation.Entity;

@Entity
public class FocusCity extends BaseSync {

    public long createCityTime; //城市创建时间

    public boolean isBuildingFull; //建筑是否已满

    public long getCreateCityTime() {
        return createCityTime;
    }

    public void setCreateCityTime(long createCityTime) {
        this.createCityTime = createCityTime;
    }


    public boolean isBuildingFull() {
        return isBuildingFull;
    }

    public void setBuildingFull(boolean buildingFull) {
        isBuildingFull = buildingFull;
    }

}
