/*
 * Static helpers for reading and writing FocusTarget rows in the app's ObjectBox store; box()
 * looks up the store afresh on every call. Lookups by dataId return the first match, or null when
 * nothing matches. The day query starts from wrapUserIdFilter, so its results cover the last
 * signed-in union id plus rows that have no owner. setUserId hands ownerless rows to an account,
 * so rows made before sign-in later match that account's filter.
 */
package com.ralrilor.app.noxocean.Common.db;

import com.ralrilor.app.noxocean.Common.db.entity.FocusTarget;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTarget_;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.ui.MApp;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.Calendar;
import java.util.List;

public class FocusTargetM {

    public static Box<FocusTarget> box() {
        return MApp.getContext().getBoxStore().boxFor(FocusTarget.class);
    }

    /**
     * 获取目标
     */
    public static FocusTarget getByDataId(String dataId) {
        // A null id returns null without running a query.
        if (dataId == null) {
            return null;
        }
        return box().query().equal(FocusTarget_.dataId, dataId).build().findFirst();
    }

    /**
     * 根据id获取未删除的目标
     */
    public static FocusTarget getByDataIdUnDelete(String dataId) {
        if (dataId == null) {
            return null;
        }
        // Same as getByDataId, except rows flagged targetIsDelete are skipped.
        return box().query().equal(FocusTarget_.dataId, dataId)
                .equal(FocusTarget_.targetIsDelete, false).build().findFirst();
    }

    /**
     * 获取当天目标
     */
    public static List<FocusTarget> getListByCurrDayTime(long currentTime) {
        // 当天开始endTime
        long startEndTime = DateFormatUtil.getTimeStartOrEnd(currentTime, 0, true);
        long endEndTime = DateFormatUtil.getTimeStartOrEnd(currentTime, 0, false);
        return getListByDayTime(startEndTime, endEndTime);
    }

    /**
     * 获取目标
     *
     * @param startEndTime 当天时间戳
     * @param endEndTime   当天时间戳
     * @return list
     */
    public static List<FocusTarget> getListByDayTime(long startEndTime, long endEndTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startEndTime);
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). When startEndTime falls on a
        // Monday this gives 2, and the query then matches targets whose reminderType text contains
        // "2".
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // After the owner filter the chained conditions are: not deleted, reminder days include
        // this weekday, created no later than endEndTime, then endDate equal to 0 joined by or()
        // with endDate at or after startEndTime.
        return wrapUserIdFilter(TokenUtil.getLastUnionId(), true)
                .equal(FocusTarget_.targetIsDelete, false)
                .contains(FocusTarget_.reminderType, String.valueOf(dayOfWeek))
                .between(FocusTarget_.targetCreateTime, 0, endEndTime)
                .equal(FocusTarget_.endDate, 0)
                .or()
                .between(FocusTarget_.endDate, startEndTime, Long.MAX_VALUE)
                .build()
                .find();
    }

    public static void setUserId(String newId) {
        Box<FocusTarget> box = box();
        // Only rows whose unionId is null are changed; rows that already have an owner keep it.
        List<FocusTarget> list = box.query().isNull(FocusTarget_.unionId).build().find();
        if (list.size() > 0) {
            for (FocusTarget target : list) {
                target.setUnionId(newId);
            }
            // The changed rows are written back in one batch put, which is skipped when nothing
            // matched.
            box.put(list);
        }
    }

    /**
     * put
     *
     * @param ft 插入数据
     * @return 返回id
     */
    public static long put(FocusTarget ft) {
        return box().put(ft);
    }

    /**
     * remove
     *
     * @param ft 删除数据
     */
    public static boolean remove(FocusTarget ft) {
        return box().remove(ft);
    }

    public static QueryBuilder<FocusTarget> wrapUserIdFilter(String userId, boolean needPrepare) {
        QueryBuilder<FocusTarget> b = box().query();

        // With an id, rows of that owner match, and needPrepare also lets ownerless rows through.
        // With null, only ownerless rows match. The builder is returned unbuilt so callers can
        // chain more conditions.
        if (userId != null) {
            b = b.equal(FocusTarget_.unionId, userId);
            if (needPrepare) {
                b = b.or().isNull(FocusTarget_.unionId);
            }
        } else {
            b = b.isNull(FocusTarget_.unionId);
        }

        return b;
    }

}
