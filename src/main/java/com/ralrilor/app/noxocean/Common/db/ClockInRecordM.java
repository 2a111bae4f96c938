/*
 * Stores and queries clock-in records in the ObjectBox store, each tying a target (by
 * targetDataId) to a day and a status, where status 1 counts as clocked in. Day lookups bound
 * clockInDate by the start and end that DateFormatUtil gives for the given time. getDayMarkTime
 * joins the day's clocked-in records to FocusTargetM to sum their target times. Owner filtering
 * goes through wrapUserIdFilter, and setUserId hands unowned records to a user.
 */
package com.ralrilor.app.noxocean.Common.db;

import com.ralrilor.app.noxocean.Common.db.entity.ClockInRecord;
import com.ralrilor.app.noxocean.Common.db.entity.ClockInRecord_;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTarget;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.ui.MApp;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.List;

public class ClockInRecordM {
    /**
     * Looks the box up from the app's store on each call, so nothing is cached here.
     */
    public static Box<ClockInRecord> box(){
        return MApp.getContext().getBoxStore().boxFor(ClockInRecord.class);
    }

    public static ClockInRecord getByDataId(String dataId){
        if(dataId == null) return null;
        return box().query().equal(ClockInRecord_.dataId,dataId).build().findFirst();
    }

    public static long put(ClockInRecord clockInRecord){
        return box().put(clockInRecord);
    }

    public static boolean remove(ClockInRecord clockInRecord){
        return box().remove(clockInRecord);
    }

    /**
     * Only records with status 1 are returned; a null id yields null rather than an empty list,
     * which getSizeByTargetDataId turns into 0.
     */
    public static List<ClockInRecord> getByTargetDataId(String targeDataId){
        if(targeDataId == null) return null;
        return box().query().equal(ClockInRecord_.targetDataId,targeDataId)
                .equal(ClockInRecord_.clockInStatus,1)
                .build().find();
    }

    public static void removeByTargetDataId(String targeDataId){
        if(targeDataId == null) return ;
        // Unlike the getter above, removal ignores status, so records of every status for the
        // target are deleted.
        box().remove(box().query().equal(ClockInRecord_.targetDataId,targeDataId).build().find());
    }

    /**
     * With a null userId only unowned records match; otherwise records of that user match, plus
     * unowned ones when include is true.
     */
    public static QueryBuilder<ClockInRecord> wrapUserIdFilter(String userId,boolean include){
        QueryBuilder<ClockInRecord> query = box().query();
        String unionId = userId;
        if(unionId != null){
            query = query.equal(ClockInRecord_.unionId,unionId);
            if(include)
                query = query.or().isNull(ClockInRecord_.unionId);
        }else {
            query = query.isNull(ClockInRecord_.unionId);
        }
        return query;
    }

    public static int getSizeByTargetDataId(String targeDataId){
        List<ClockInRecord> records = getByTargetDataId(targeDataId);
        return records == null?0:records.size();
    }

    /**
     * getByCurDay returns the first record of the day whatever its status, so a day whose first
     * match is not status 1 reads as unmarked.
     */
    public static boolean isMarked(String targetDataId,long time){
        ClockInRecord record = getByCurDay(targetDataId,time);
        return record != null && record.getClockInStatus() == 1;
    }

    /**
     * Returns the summed target time of every clocked-in record that day owned by the last user or
     * by no one; records whose target no longer exists add nothing. For example, two records whose
     * targets have target times 25 and 30 give 55, and a day with no records gives 0.
     */
    public static long getDayMarkTime(long time){
        long startTime = DateFormatUtil.getTimeStartOrEnd(time,0,true);
        long endTime = DateFormatUtil.getTimeStartOrEnd(time,0,false);
        String userId = TokenUtil.getLastUnionId();
        List<ClockInRecord> list = wrapUserIdFilter(userId,true).equal(ClockInRecord_.clockInStatus,1).between(ClockInRecord_.clockInDate
                ,startTime,
                endTime).build().find();
        if(!list.isEmpty()){
            long todayClockTime = 0;
            for(ClockInRecord r: list){
                FocusTarget target = FocusTargetM.getByDataId(r.getTargetDataId());
                if(target != null) {
                    todayClockTime += target.getTargetTime();
                }
            }
            return todayClockTime;
        }
        return 0L;
    }

    public static ClockInRecord getByCurDay(String targetDataId, long time) {
        if(targetDataId == null) return null;
        long startTime = DateFormatUtil.getTimeStartOrEnd(time,0,true);
        long endTime = DateFormatUtil.getTimeStartOrEnd(time,0,false);
        return box().query().equal(ClockInRecord_.targetDataId,targetDataId).and()
                .between(ClockInRecord_.clockInDate,startTime,endTime)
                .build().findFirst();
    }

    /**
     * Assigns the given user id to all records that have none yet.
     */
    public static void setUserId(String userId){
        Box<ClockInRecord> recordBox = box();
         List<ClockInRecord>recs =  recordBox.query().isNull(ClockInRecord_.unionId).build().find();
         // Puts the records back in one batch, and skips the write when no record lacks an owner.
         if(recs.size() > 0) {
             for (ClockInRecord rec : recs) {
                 rec.setUnionId(userId);
             }
             recordBox.put(recs);
         }
    }
}
