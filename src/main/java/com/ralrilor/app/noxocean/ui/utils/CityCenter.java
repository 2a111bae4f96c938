/*
 * Places focus buildings into cities, where each city holds at most 25 rows of buildings, and
 * repairs stored session and building data. setCityDataId is the main path: it rebuilds a city's
 * row layout with measureCityTags and tries each building with attachCityEnable. When a building
 * does not fit, the city is marked full and the next one comes from ensureRecentCity or newCity.
 * fixCityDataId, migrateLabels and deleteBadData clean up stored records.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.text.TextUtils;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusBuildingM;
import com.ralrilor.app.noxocean.Common.db.FocusCityM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusBuilding;
import com.ralrilor.app.noxocean.Common.db.entity.FocusCity;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CityCenter {

    /**
     * The new city is stored at once, so it can be returned later as the recent city.
     */
    public static FocusCity newCity() {
        FocusCity city;
        city = new FocusCity();
        city.setDataId(ComnUtil.getUUID());
        city.setCreateCityTime(System.currentTimeMillis());
        city.setUnionId(TokenUtil.getLastUnionId());
        FocusCityM.put(city);
        return city;
    }

    /**
     * A type 2 building always takes a row of its own; any other building joins the last row
     * unless that row holds 4 buildings or starts with a type 2. Example: with 25 rows and a full
     * last row, a type 1 building opens row 26, which is removed again, and false is returned. The
     * row removed is the one just added, since only a new row raises the count.
     */
    public static boolean attachCityEnable(List<List<FocusBuilding>> table, FocusBuilding building) {

        if (building.getBuildingType() == 2) {
            table.add(addBuilding(new ArrayList<>(), building));
        } else {
            List<FocusBuilding> alreadyRow = null;
            if (table.size() > 0) {
                alreadyRow = table.get(table.size() - 1);
            }

            if (alreadyRow == null || alreadyRow.size() == 4 || alreadyRow.get(0).getBuildingType() == 2) {
                table.add(addBuilding(new ArrayList<>(), building));
            } else {
                table.set(table.size() - 1, addBuilding(alreadyRow, building));
            }

        }
        boolean success = table.size() <= 25;
        if (!success)
            table.remove(table.size() - 1);
        return success;

    }

    public static List<FocusBuilding> addBuilding(List<FocusBuilding> al, FocusBuilding building) {
        al.add(building);
        return al;
    }


    /**
     * Unfinished sessions are deleted first, then buildings without a code, then the label
     * migration runs.
     */
    public static void fixCityDataId() {
        //删除未正常完成的数据
        FocusTimeM.deleteFocusingExtra();
        //建筑都要有code
        FocusBuildingM.deleteEmptyBuildCode();
        //label 有作用
        migrateLabels();
    }

    /**
     * Runs once only; the flag is set even when no session was missing a label.
     */
    public static void migrateLabels() {
        final String TAG = "migrating_label";
        if (ConfigM.getBoolean(TAG, false)) {
            return;
        }

        List<FocusTime> local = FocusTimeM.getEmptyLabelId();
        if (local.size() > 0) {
            for (FocusTime focusTime : local) {
                FocusTimeM.checkLabel(focusTime);
            }

            //批量插入
            FocusTimeM.put(local);
        }
        ConfigM.put(TAG, true);


    }

    /**
     * For each session of the queried status that has more than one building, keeps one building
     * whose code ends with the code for its duration and removes the rest. A session counts as
     * finished normally only when start plus focus time equals the end time exactly. Otherwise the
     * code for 0 is used, and the session is saved with status 3 and sync id 0. If no building
     * matches, all of them are removed.
     */
    public static void deleteBadData() {
        List<FocusTime> times = FocusTimeM.getStatus(2, 2);
        for (FocusTime time : times) {
            boolean normalFinish = false;
            List<FocusBuilding> buildings = FocusBuildingM.getByFocusTimeId(time.getDataId());
            if (buildings.size() <= 1)
                continue;
            if (time.getStartTime() + time.getFocusTime() == time.getEndTime())
                normalFinish = true;
            String code = ResourceUtil.getCodeByTime(normalFinish ? time.getFocusTime() : 0L);
            Iterator<FocusBuilding> iterator = buildings.iterator();
            while (iterator.hasNext()) {
                FocusBuilding b = iterator.next();
                final String buildingCode = b.getBuildingCode();
                if (buildingCode != null) {
                    // Only the first match is kept, since the loop stops once it is taken off the
                    // delete list.
                    if (buildingCode.endsWith(code)) {
                        iterator.remove();
                        break;
                    }
                }
            }
            FocusBuildingM.remove(buildings);
            if (!normalFinish) {
                time.setFocusStatus(3);
                time.setSyncId(0L);
                FocusTimeM.put(time);
            }

        }
    }

    /**
     * 要确保最起码有一个城市,且最新的城市
     */
    public static FocusCity ensureRecentCity() {

        FocusCity city = FocusCityM.getRecentCity();

        if (city == null) {
            city = newCity();
        }
        return city;
    }

    /**
     * Replays the city's stored buildings through the same layout rule; any building past the
     * 25-row limit is left out of the rows.
     */
    public static List<List<FocusBuilding>> measureCityTags(FocusCity city) {
        List<FocusBuilding> buildings = FocusBuildingM.getTimesByCityId(city.getDataId());
        List<List<FocusBuilding>> pairs = new ArrayList<>();

        for (FocusBuilding building : buildings) {
            attachCityEnable(pairs, building);

        }
        return pairs;
    }

    /**
     * Only sets the city id on each building and does not save the buildings. The rows stay in
     * memory across the loop, so buildings earlier in the same list count toward the limit.
     */
    public static void setCityDataId(List<FocusBuilding> buildings) {
        if (buildings.size() > 0) {
            FocusCity city = null;
            List<List<FocusBuilding>> pairs = null;
            for (FocusBuilding building : buildings) {

                // On the first pass pairs is null, so the recent city is loaded. Later passes
                // happen only when the building does not fit, and then the current city is marked
                // full.
                while (pairs == null || !attachCityEnable(pairs, building)) {
                    //安置满了
                    if (city != null && !city.isBuildingFull()) {
                        //更新城市
                        city.setBuildingFull(true);
                        FocusCityM.put(city);
                    }

                    FocusCity newCity = ensureRecentCity();
                    // If the recent city is the one that just filled up, a fresh city is created
                    // instead of rebuilding the same full city.
                    if (city != null && TextUtils.equals(newCity.getDataId(), city.getDataId())) {
                        city = newCity();
                    } else {
                        city = newCity;
                    }
                    pairs = measureCityTags(city);
                }
                building.setFocusCityDataId(city.getDataId());

            }
        }
    }

    /**
     * Wraps a single building so it takes the list path.
     */
    public static void setCityDataId(FocusBuilding building) {
        List<FocusBuilding> buildings = new ArrayList<>();
        buildings.add(building);
        setCityDataId(buildings);
    }
}
