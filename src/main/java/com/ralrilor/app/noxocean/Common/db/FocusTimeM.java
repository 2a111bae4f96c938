/*
 * Static data access for FocusTime timer records in ObjectBox: lookups by dataId, status, city and
 * label, owner scoping through wrapUserIdFilter, and duration totals. The record being timed right
 * now is found through the id stored under "current_id" in ConfigM. deleteFocusingExtra uses that
 * same id to keep the record while clearing other status-1 rows. put(FocusTime) merges by dataId
 * and fills in a missing label before saving, while the collection overload saves records exactly
 * as given. getDaySumTimes chains the day bounds, the owner-scoped range query and
 * getSumFocusTime, which applies getFocusTime's rules to each record.
 */
package com.ralrilor.app.noxocean.Common.db;

import androidx.annotation.Keep;

import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime_;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.ui.MApp;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.Collection;
import java.util.List;

@Keep
public class FocusTimeM {

    public static Box<FocusTime> box() {
        return MApp.getContext().getBoxStore().boxFor(FocusTime.class);
    }

    /**
     * 获取当前计时器专注数据
     *
     * @return 计时器
     */
    public static FocusTime getCurrentFocus() {
        long focusTimeId = ConfigM.getLong("current_id");
        // -1 is treated as "no current timer". Any other value is loaded by ObjectBox id, and that
        // can still give null if the row is gone.
        if (focusTimeId != -1L) {
            return box().get(focusTimeId);
        }
        return null;
    }

    public static List<FocusTime> getByUserId(String userId) {
        // needPrepare is true, so ownerless rows come back together with the given owner's rows.
        return wrapUserIdFilter(userId, true).build().find();
    }

    public static void setUserId(String newId) {
        Box<FocusTime> box = box();
        List<FocusTime> list = box.query().isNull(FocusTime_.unionId).build().find();
        if (list.size() > 0) {
            for (FocusTime time : list) {
                time.setUnionId(newId);
            }
            box.put(list);
        }
    }

    public static void removeByUnionId(String unionId) {
        if (unionId != null) {
            Box<FocusTime> box = box();
            // A null unionId does nothing, so this method never removes ownerless rows.
            box.remove(box.query().equal(FocusTime_.unionId, unionId).build().find());
        }
    }

    /**
     * 修改计时器数据
     *
     * @param focusTime 添加/修改计时器数据
     */
    public static long put(FocusTime focusTime) {
        // 查找是否有同id
        Box<FocusTime> box = box();
        // If a stored row has the same dataId, its id is copied over, so ObjectBox updates that
        // row instead of inserting a second copy. Otherwise the incoming id is kept.
        FocusTime first = box.query()
                .equal(FocusTime_.dataId, focusTime.getDataId())
                .build().findFirst();
        if (first != null) {
            focusTime.setId(first.getId());
        }
        // Fills in a missing label id before the row is written.
        checkLabel(focusTime);
        return box.put(focusTime);
    }

    public static void checkLabel(FocusTime focusTime) {
        if (focusTime != null && focusTime.getFocusLabelDataId() == null) {
            // A non-zero remarkLabel becomes the label id, so 5 gives "5"; a remarkLabel of 0
            // falls back to "1". A label id that is already set is left unchanged.
            focusTime.setFocusLabelDataId(focusTime.getRemarkLabel() != 0
                    ? String.valueOf(focusTime.getRemarkLabel())
                    : String.valueOf(1));
        }
    }

    public static void put(Collection<FocusTime> focusTimes) {
        // Saves the records as given, with no dataId merge and no checkLabel.
        box().put(focusTimes);
    }

    /**
     * 删除计时器数据
     */
    public static void remove(FocusTime focusTime) {
        box().remove(focusTime);
    }

    /**
     * 所有计时页数据
     *
     * @return 计时页
     */
    public static List<FocusTime> getAll() {
        return box().getAll();
    }

    /**
     * 获取专注计时页数据
     *
     * @param dataId 数据id
     * @return FocusTime
     */
    public static FocusTime getByDataId(String dataId) {
        return box().query().equal(FocusTime_.dataId, dataId).build().findFirst();
    }

    /**
     * 获取标签不存在的记录
     *
     * @return FocusTime
     */
    public static List<FocusTime> getEmptyLabelId() {
        return box().query()
                .isNull(FocusTime_.focusLabelDataId)
                .build().find();
    }

    public static void labelDeleted(String dataId) {
        Box<FocusTime> box = box();
        // Every timer that points at the removed label is moved to label "1", and its syncId is
        // reset to 0.
        List<FocusTime> times = box.query().equal(FocusTime_.focusLabelDataId, dataId).build().find();
        if (times.size() > 0) {
            for (FocusTime time :
                    times) {
                time.setFocusLabelDataId(String.valueOf(1));
                time.setSyncId(0);
            }
            // Uses the collection overload, which keeps the ids already loaded and skips
            // checkLabel; the label has just been set in any case.
            put(times);
        }
    }

    /**
     * 获取指定城市的计时记录
     *
     * @param dataId 城市id
     * @return FocusTime
     */
    public static List<FocusTime> getTimesByCityId(String dataId) {
        // Sorted by startTime, earliest first.
        return box().query().equal(FocusTime_.focusCityDataId, dataId).order(FocusTime_.startTime).build().find();
    }

    public static List<FocusTime> getUnAttachCityTimes() {
        // Timers with no city attached, earliest start first.
        return box().query().isNull(FocusTime_.focusCityDataId).order(FocusTime_.startTime).build().find();
    }

    /**
     * 获取指定类型时候的计时器
     *
     * @param status 专注状态
     * @return 计时页
     */
    public static List<FocusTime> getStatus(int status, int waterFriendDef) {
        // 用户专注时长低于30分钟，不展示
        return box().query()
                .equal(FocusTime_.focusStatus, status)
                .notEqual(FocusTime_.focusType, waterFriendDef)
                .greater(FocusTime_.focusTime, 30 * 60 * 1000L).or().equal(FocusTime_.focusTime, 30 * 60 * 1000L)
                .orderDesc(FocusTime_.startTime)
                .build().find();
    }

    /**
     * 获取指定类型时候的计时器
     *
     * @param status 专注状态
     * @return 计时页
     */
    public static List<FocusTime> getStatus(int status) {
        // Every timer with this status, newest start first, with no owner filter.
        return box().query()
                .equal(FocusTime_.focusStatus, status)
                .orderDesc(FocusTime_.startTime)
                .build().find();
    }

    /**
     * 获取持续时间段内的计时器
     *
     * @param startEndTime 单位 毫秒
     * @param endEndTime   单位 毫秒
     * @return 计时页
     */
    public static List<FocusTime> getDurationSumFocusList(long startEndTime, long endEndTime) {
        // Scoped to the last union id (ownerless rows included), with startTime inside both bounds
        // inclusive, newest first.
        return wrapUserIdFilter(TokenUtil.getLastUnionId(), true).between(FocusTime_.startTime, startEndTime, endEndTime).orderDesc(FocusTime_.startTime).build().find();
    }

    public static long getSumFocusTime(List<FocusTime> list) {
        long focus = 0;
        // A null or empty list sums to 0.
        if (list != null && list.size() > 0) {
            for (FocusTime time : list) {
                focus += getFocusTime(time);
            }
        }
        return focus;
    }

    public static long getFocusTime(FocusTime focusTime) {
        // A record with status 2 and a type other than 2 uses its stored focusTime as is.
        if (focusTime.getFocusStatus() == 2 && focusTime.getFocusType() != 2) {
            return focusTime.getFocusTime();
        }
        // Otherwise the value is end minus start, clamped at 0 so an end before the start counts
        // nothing. Type 2 spans are capped at 6 hours (21,600,000 ms), so an 8-hour type 2 span
        // counts as 21,600,000.
        long focusTime1 = Math.max(0, focusTime.getEndTime() - focusTime.getStartTime());
        return focusTime.getFocusType() == 2 ? Math.min(focusTime1, 6 * 3600000L) : focusTime1;
    }

    public static long getDaySumTimes(long creat) {
        // 当天开始endTime
        long startEndTime = DateFormatUtil.getTimeStartOrEnd(creat, 0, true);
        long endEndTime = DateFormatUtil.getTimeStartOrEnd(creat, 0, false);
        // The bounds come from DateFormatUtil for the day that holds creat, and the range query
        // and the sum both use them.
        List<FocusTime> times = FocusTimeM.getDurationSumFocusList(startEndTime, endEndTime);
        return FocusTimeM.getSumFocusTime(times);
    }

    public static QueryBuilder<FocusTime> wrapUserIdFilter(String userId) {
        // Same as the two-argument form with needPrepare false: only that owner's rows, or only
        // ownerless rows when the id is null.
        return wrapUserIdFilter(userId, false);
    }

    public static QueryBuilder<FocusTime> wrapUserIdFilter(String userId, boolean needPrepare) {
        // Same scoping rule as FocusTargetM.wrapUserIdFilter, returned unbuilt so callers can add
        // a range or an ordering.
        QueryBuilder<FocusTime> b = box().query();

        if (userId != null) {
            b = b.equal(FocusTime_.unionId, userId);
            if (needPrepare) {
                b = b.or().isNull(FocusTime_.unionId);
            }
        } else {
            b = b.isNull(FocusTime_.unionId);
        }

        return b;
    }

    public static void deleteFocusingExtra() {
        long currentId = ConfigM.getLong("current_id");
        Box<FocusTime> focusTimeBox = FocusTimeM.box();
        QueryBuilder<FocusTime> builder = focusTimeBox.query();
        // When a current timer is recorded, it is excluded from the removal.
        if (currentId != -1L) {
            builder.notEqual(FocusTime_.id, currentId).and();
        }
        // Removes every remaining row whose focusStatus is 1.
        focusTimeBox.remove(builder.equal(FocusTime_.focusStatus, 1L).build().find());
    }

}
