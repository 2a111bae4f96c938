/*
 * Tracks one ObjectBox entity type for server sync. The logged-in user's rows with a syncId of 0
 * form the unsynced set, which is watched through ObjectBoxLiveData; every change triggers
 * DataSyncHelper.autoSync. backup writes server-assigned sync ids back onto local rows matched by
 * dataId, and put merges downloaded rows into the box. The last sync time is kept in ConfigM per
 * type and user under the entity's simple name, an underscore and the union id.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.BaseSync;
import com.ralrilor.app.noxocean.Common.db.entity.FocusLabel;
import com.ralrilor.app.noxocean.Common.db.entity.FocusLabel_;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime_;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.Common.network.beans.BackupBean;
import com.ralrilor.app.noxocean.ui.MApp;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SyncBean<T extends BaseSync> implements Observer<List<T>> {
    public ObjectBoxLiveData<T> liveData;
    public Box<T> box;
    public Class<T> entityClass;
    public Property<T> unionIdProperty;
    public Property<T> dataIdProperty;
    public Property<T> syncIdProperty;

    public SyncBean(Class<T> type, Property<T> dataId, Property<T> syncId, Property<T> unionId) {
        entityClass = type;
        this.dataIdProperty = dataId;
        this.syncIdProperty = syncId;
        this.unionIdProperty = unionId;

        box = MApp.getContext().getBoxStore().boxFor(type);
    }

    /**
     * Nothing is stored when there is no union id.
     */
    public void saveSyncTime(long syncTime) {
        String uid = TokenUtil.getUnionId();
        if (!TextUtils.isEmpty(uid)) {
            ConfigM.put(entityClass.getSimpleName() + "_" + uid, syncTime);
        }
    }
    /**
     * Results with a syncId of 0, and results with no local row for their dataId, are skipped; all
     * matched rows are written in one put.
     */
    public void backup(List<BackupBean.Result> list) {
        if (list != null && list.size() > 0) {
            final List<T> modReigsts = new ArrayList<>(list.size());
            for (BackupBean.Result ret : list) {
                if (ret.getSyncId() != 0) {
                    T reg = box.query().equal(dataIdProperty, ret.getDataId()).build().findFirst();
                    if (reg != null) {
                        reg.setSyncId(ret.getSyncId());
                        modReigsts.add(reg);
                    }
                }
            }
            box.put(modReigsts);
        }
    }

    /**
     * Returns null without a union id. FocusTime rows with focusStatus 1 and default FocusLabel
     * rows are also excluded from the unsynced set.
     */
    public Query<T> getQuery() {
        String uid = TokenUtil.getUnionId();
        if (uid != null) {
            QueryBuilder builder = box.query()
                    .equal(unionIdProperty, uid)
                    .and()
                    .equal(syncIdProperty, 0);
            if (entityClass == FocusTime.class) {
                builder = builder.and().notEqual(FocusTime_.focusStatus, 1);
            } else if (entityClass == FocusLabel.class) {
                builder = builder.and().notEqual(FocusLabel_.isDef, true);
            }
            return builder.build();
        } else {
            return null;
        }
    }

    public String getTabName() {
        String className = entityClass.getSimpleName();
        // Lowercases the first letter and appends "Table"; for example FocusTime gives
        // "focusTimeTable".
        return className.substring(0, 1).toLowerCase().concat(className.substring(1)).concat("Table");
    }

    public List<T> getUnSyncDatas() {
        Query<T> query = getQuery();
        if (query != null) {
            return query.find();
        } else {
            return null;
        }
    }

    public Class<T> gettClass() {
        return entityClass;
    }

    /**
     * Watching again while already watching does nothing, so only one LiveData exists at a time; a
     * new watch runs autoSync once right away before observing.
     */
    public void initDataObserver(boolean watch) {
        if (watch) {
            if (liveData == null) {
                DataSyncHelper.autoSync(this);
                liveData = new ObjectBoxLiveData<T>(getQuery());
                liveData.observeForever(this);
            }
        } else {
            if (liveData != null) {
                liveData.removeObserver(this);
                liveData = null;
            }
        }
    }

    /**
     * Every row gets the last union id. A row flagged as deleted is removed from the caller's list
     * and its local match is deleted. Any other row takes the local id of its match, so put
     * overwrites that row instead of inserting a duplicate.
     */
    public void put(List<T> datas) {
        if (datas != null && datas.size() > 0) {
            String uid = TokenUtil.getLastUnionId();
            Iterator<T> iterator = datas.iterator();
            while (iterator.hasNext()) {
                T t = iterator.next();
                t.setUnionId(uid);
                if (t instanceof FocusTime) {
                    FocusTimeM.checkLabel((FocusTime) t);
                }
                T lDb = box.query().equal(dataIdProperty, t.getDataId()).build().findFirst();
                if (t.isFocusTimeIsDelete()) {
                    iterator.remove();
                }
                if (lDb != null) {
                    if (t.isFocusTimeIsDelete()) {
                        box.remove(lDb);
                    } else {
                        t.setId(lDb.getId());
                    }
                }
            }
            box.put(datas);
        }
    }

    @Override
    public void onChanged(List<T> ts) {
        DataSyncHelper.autoSync(this);
    }


    /**
     * Returns 0 when there is no union id or no time has been saved yet.
     */
    public long getSyncTime() {
        String uid = TokenUtil.getUnionId();
        if (!TextUtils.isEmpty(uid)) {
            return ConfigM.getLong(entityClass.getSimpleName() + "_" + uid, 0);
        } else {
            return 0;
        }
    }

}
