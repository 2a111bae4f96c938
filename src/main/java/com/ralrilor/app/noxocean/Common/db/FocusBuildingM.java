/*
 * Stores and queries the buildings that focus sessions produce, each linked to a focus time by
 * focusTimeDataId and to a city by focusCityDataId. createByFocusTime first asks FocusCityM for
 * the most recent city and recycles a deleted building of the same type there, and only otherwise
 * makes a new one placed through CityCenter. Neither create method saves; the caller must pass the
 * result to put, which matches rows by dataId. Owner filtering uses wrapUserIdFilter, and
 * buildingIsDelete marks soft-deleted rows that several list queries skip.
 */
package com.ralrilor.app.noxocean.Common.db;

import androidx.annotation.Keep;

import com.ralrilor.app.noxocean.Common.db.entity.FocusBuilding;
import com.ralrilor.app.noxocean.Common.db.entity.FocusBuilding_;
import com.ralrilor.app.noxocean.Common.db.entity.FocusCity;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.Common.skin.SkinM;
import com.ralrilor.app.noxocean.ui.MApp;
import com.ralrilor.app.noxocean.ui.utils.CityCenter;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.Collection;
import java.util.List;

@Keep
public class FocusBuildingM {
    public static Box<FocusBuilding> box(){
        return MApp.getContext().getBoxStore().boxFor(FocusBuilding.class);
    }

    public static FocusBuilding getByDataId(String dataId){
        return box().query().equal(FocusBuilding_.dataId,dataId).build().findFirst();
    }

    public static void removeByUnionId(String unionId){
        if(unionId == null) return ;
        Box<FocusBuilding> builds = box();
        builds.remove(builds.query().equal(FocusBuilding_.unionId,unionId).build().find());
    }

    public static void deleteEmptyBuildCode(){
        Box<FocusBuilding> box = box();
        // Drops every building that has no building code, across all users.
        box.remove(box.query().isNull(FocusBuilding_.buildingCode).build().find());
    }

    public static String getBuildingCodeByFocusTimeId(String focusTimeId){
        if(focusTimeId != null){
            // Only the first building for the focus time is read, even if several share it.
            FocusBuilding building = box().query().equal(FocusBuilding_.focusTimeDataId,focusTimeId).build().findFirst();
            if(building != null){
                return building.getBuildingCode();
            }
        }
        return null;
    }

    public static void setUserId(String userId){
        Box<FocusBuilding> box = box();
        List<FocusBuilding>recs =  box.query().isNull(FocusBuilding_.unionId).build().find();
        if(recs.size() > 0) {
            for (FocusBuilding rec : recs) {
                rec.setUnionId(userId);
            }
            box.put(recs);
        }
    }

    public static List<FocusBuilding> getByFocusTimeId(String focusTimeId){
        // A null focus time id selects buildings that have no focus time, rather than none.
        if(focusTimeId!=null)
            return box().query().equal(FocusBuilding_.focusTimeDataId,focusTimeId).build().find();
        else
            return box().query().isNull(FocusBuilding_.focusTimeDataId).build().find();
    }

    public static List<FocusBuilding> getByFocusTimeIdAndCode(String focusTimeId,String code){
        return box().query().equal(FocusBuilding_.focusTimeDataId,focusTimeId)
                .and().equal(FocusBuilding_.buildingCode,code).build().find();
    }

    public static int getCountByTimeDataIdAndEndCode(String timeId,String code){
        if(timeId == null || code == null) return 0;
        // Loads all matches just to count them; codes are compared by suffix, so code "3" matches
        // both "A3" and "B13".
        return box().query().equal(FocusBuilding_.focusTimeDataId,timeId).and()
                .endsWith(FocusBuilding_.buildingCode,code).build().find().size();
    }

    public static FocusBuilding getRepaceBuilding(int buildType){
        FocusCity city = FocusCityM.getRecentCity();
        if(city != null){
            // Candidates come only from the newest city of the last user, so deleted buildings in
            // older cities are never reused.
            FocusBuilding building = getDeleteTimesByCityId(city.getDataId(),buildType);
            return building;
        }
        return null;

    }

    public static FocusBuilding getDeleteTimesByCityId(String cityId,int buildType){
        // Of the deleted buildings of that type in the city, the one with the smallest
        // positionFlagTime is taken.
        FocusBuilding building = box().query()
                .equal(FocusBuilding_.focusCityDataId,cityId).and().equal(FocusBuilding_
                        .buildingIsDelete,true).and().equal(FocusBuilding_.buildingType,buildType).order(FocusBuilding_.positionFlagTime).build().findFirst();
        return building;
    }


    public static List<FocusBuilding> getByUserId(String userId){
        // Returns live buildings of the user plus unowned ones, newest first.
        return wrapUserIdFilter(userId,true).and().equal(FocusBuilding_.buildingIsDelete,false).orderDesc(FocusBuilding_.createBuildingTime).build().find();
    }

    public static List<FocusBuilding> getBuildings(){
        return box().query().order(FocusBuilding_.createBuildingTime).build().find();
    }

    public static QueryBuilder<FocusBuilding> wrapUserIdFilter(String userId,boolean includeNull){
        QueryBuilder<FocusBuilding> query = box().query();
        String unionId = userId;
        if(unionId != null) {
            // QueryBuilder calls change the builder itself, so their return values can be ignored
            // here.
            query.equal(FocusBuilding_.unionId, unionId);
            if(includeNull)
                query.or().isNull(FocusBuilding_.unionId);
        }
        else {
            query.isNull(FocusBuilding_.unionId);
        }
        return query;
    }

    public static List<FocusBuilding> getTimesByCityId(String cityId){
        return box().query().equal(FocusBuilding_
                .focusCityDataId,cityId).order(FocusBuilding_.positionFlagTime).build().find();
    }

    public static List<FocusBuilding> getUnDeleteTimesByCityId(String cityId){
        return box().query().equal(FocusBuilding_
                .focusCityDataId,cityId).and().equal(FocusBuilding_
                .buildingIsDelete,false).orderDesc(FocusBuilding_
                .createBuildingTime).build().find();
    }

    public static List<FocusBuilding> getUnDeleteTimesByTimeId(String timeId){
        return box().query().equal(FocusBuilding_
                .focusTimeDataId,timeId).and().equal(FocusBuilding_
                .buildingIsDelete,false).build().find();
    }

    public static List<FocusBuilding> getDurationList(long startTime,long endTime){
        // Reads the user from the last_unionId config key and returns live buildings of that user
        // or of no one, created between startTime and endTime, newest first.
        String userId = ConfigM.getString("last_unionId");

        List<FocusBuilding> builds = wrapUserIdFilter(userId,true).and()
                .equal(FocusBuilding_.buildingIsDelete,false).between(FocusBuilding_.createBuildingTime,startTime,endTime).orderDesc(FocusBuilding_.createBuildingTime).build().find();
        return builds;
    }

    public static FocusBuilding createByFocusTime(FocusTime focusTime){
        // Focus type 0 maps to building type 1, every other type to 2.
        int buildingType = focusTime.getFocusType() == 0?1:2;
        FocusBuilding Build = getRepaceBuilding(buildingType);
        // A recycled building keeps its dataId, owner, city and positionFlagTime, so it takes the
        // slot of the deleted one; only its session link, type and time change, and syncId 0 marks
        // it for sync again.
        if(Build == null){
            Build = new FocusBuilding();
            Build.setUnionId(TokenUtil.getLastUnionId());
            Build.setDataId(ComnUtil.getUUID());
            Build.setFocusTimeDataId(focusTime.getDataId());
            Build.setBuildingType(buildingType);
            // The end time is used when set, else the start time; a session with end 0 and start
            // 1000 gets 1000.
            Build.setCreateBuildingTime(focusTime.getEndTime() != 0? focusTime.getEndTime():focusTime.getStartTime());
            Build.setPositionFlagTime(Build.getCreateBuildingTime());
            CityCenter.setCityDataId(Build);
        }else{
            Build.setFocusTimeDataId(focusTime.getDataId());
            Build.setBuildingType(buildingType);
            Build.setCreateBuildingTime(focusTime.getEndTime() != 0? focusTime.getEndTime():focusTime.getStartTime());
            Build.setBuildingIsDelete(false);
            Build.setSyncId(0l);
        }
        return Build;
    }

    public static FocusBuilding createComnAndDeepByFocusTime(FocusTime focusTime){
        FocusBuilding b = createByFocusTime(focusTime);
        // focus status 2 means the focus session finished
        String buildingCode = SkinM.getImageCode(focusTime.getFocusType(), ResourceUtil.getCodeByTime(focusTime.getFocusStatus() == 2 ? focusTime.getFocusTime():0L));
        b.setBuildingCode(buildingCode);
        return b;
    }

    @Keep
    public static long put(FocusBuilding building){
        Box<FocusBuilding> bs = box();
        // Copying the stored id makes ObjectBox update the row with the same dataId instead of
        // inserting a duplicate; a building with an unseen dataId is inserted.
        FocusBuilding exist = bs.query().equal(FocusBuilding_.dataId,building.getDataId()).build().findFirst();
        if(exist != null){
            building.setId(exist.getId());
        }
        return bs.put(building);
    }

    public static void put(Collection<FocusBuilding> building){
        Box<FocusBuilding> bs = box();
        // The batch put does no dataId matching, so entities with id 0 are inserted as new rows.
        bs.put(building);
    }

    public static boolean remove(FocusBuilding building){
        return box().remove(building);
    }

    public static void remove(Collection<FocusBuilding> buildings){
        box().remove(buildings);
    }
}
