/*
 * Stores and queries the cities that buildings belong to, scoped to a user through unionId. The
 * single-argument wrapUserIdFilter matches only rows of that user, or only unowned rows for a null
 * id. The methods that read the last_unionId config key use it to find the newest city, the
 * highest sync id and the rows still to sync. put upserts by dataId.
 */
package com.ralrilor.app.noxocean.Common.db;

import androidx.annotation.Keep;

import com.ralrilor.app.noxocean.Common.db.entity.BaseSync;
import com.ralrilor.app.noxocean.Common.db.entity.FocusCity;
import com.ralrilor.app.noxocean.Common.db.entity.FocusCity_;
import com.ralrilor.app.noxocean.ui.MApp;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.List;

@Keep
public class FocusCityM {
    public static Box<FocusCity> box(){
        return MApp.getContext().getBoxStore().boxFor(FocusCity.class);
    }

    public static FocusCity getByDataId(String dataId){
        return box().query().equal(FocusCity_.dataId,dataId).build().findFirst();
    }

    public static void setUserId(String userId){
        Box<FocusCity> box = box();
        // Gives every unowned city to the user in one batch; nothing is written when there are
        // none.
        List<FocusCity>recs =  box.query().isNull(FocusCity_.unionId).build().find();
        if(recs.size() > 0) {
            for (FocusCity rec : recs) {
                rec.setUnionId(userId);
            }
            box.put(recs);
        }
    }

    public static void removeByUnionId(String unionId){
        if(unionId == null) return ;
        Box<FocusCity> boxs = box();
        boxs.remove(boxs.query().equal(FocusCity_.unionId,unionId).build().find());
    }

    public static FocusCity getRecentCity(){
        String userId = ConfigM.getString("last_unionId");
        // Returns null when the user has no city.
        return wrapUserIdFilter(userId).orderDesc(FocusCity_.createCityTime).build().findFirst();
    }

    @Keep
    public static long getMaxSyncId(){
        String userId = ConfigM.getString("last_unionId");
        // Loads all of the user's cities sorted by syncId descending and reads the first; with no
        // cities the result is 0.
        List<FocusCity> model = wrapUserIdFilter(userId).orderDesc(FocusCity_.syncId).build().find();
        return model.size() > 0?model.get(0).getSyncId():0;
    }

    @Keep
    public static List<FocusCity> getUnSyncDatas(){
        String userId = ConfigM.getString("last_unionId");
        // Cities whose syncId is 0 count as not yet synced.
        return wrapUserIdFilter(userId).equal(FocusCity_.syncId,0).build().find();
    }

    public static List<FocusCity> getByUserId(String userId){
        // Unlike the methods above, this includes unowned cities alongside the user's.
        return wrapUserIdFilter(userId,true).orderDesc(FocusCity_.createCityTime).build().find();
    }

    public static List<FocusCity> getCitys(){
        return box().query().order(FocusCity_.createCityTime).build().find();
    }


    public static QueryBuilder<FocusCity> wrapUserIdFilter(String userId){
        return wrapUserIdFilter(userId,false);
    }

    public static QueryBuilder<FocusCity> wrapUserIdFilter(String userId,boolean includeNull){
        QueryBuilder<FocusCity> query = box().query();
        String unionId = userId;
        if(unionId != null){
            query.equal(FocusCity_.unionId,unionId);
            if(includeNull) query.or().isNull(FocusCity_.unionId);
        }else {
            query.isNull(FocusCity_.unionId);
        }
        return query;
    }

    @Keep
    public static long put(FocusCity city){
        Box<FocusCity> box = box();
        // Reusing the stored id for the same dataId makes put replace that row instead of adding a
        // second.
        BaseSync b = box.query().equal(FocusCity_.dataId,city.getDataId()).build().findFirst();
        if(b != null){
            city.setId(b.getId());
        }
        return box.put(city);
    }


}
