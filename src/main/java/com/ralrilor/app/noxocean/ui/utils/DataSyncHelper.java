/*
 * Synchronises local database tables with a server for a logged-in user, one table at a time, in
 * two steps. A recovery call sends the table name and the table's sync time, stores any returned
 * records and saves the latest sync id; then a backup call uploads unsynced local rows and applies
 * the result. sync pushes SyncBean descriptors into syncDataLiveData, and an observer registered
 * in the static block hands each one to recoverData, which calls startBackup whether recovery
 * succeeded or failed. syncStatusLiveData turns true when a recovery starts and false when the
 * round ends or cannot run, and each false stores the current time under "sync_time".
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.entity.ClockInRecord;
import com.ralrilor.app.noxocean.Common.db.entity.ClockInRecord_;
import com.ralrilor.app.noxocean.Common.db.entity.FocusBuilding;
import com.ralrilor.app.noxocean.Common.db.entity.FocusBuilding_;
import com.ralrilor.app.noxocean.Common.db.entity.FocusCity;
import com.ralrilor.app.noxocean.Common.db.entity.FocusCity_;
import com.ralrilor.app.noxocean.Common.db.entity.FocusLabel;
import com.ralrilor.app.noxocean.Common.db.entity.FocusLabel_;
import com.ralrilor.app.noxocean.Common.db.entity.FocusPointRecord;
import com.ralrilor.app.noxocean.Common.db.entity.FocusPointRecord_;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTarget;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTarget_;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime_;
import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.Common.network.beans.BackupBean;
import com.ralrilor.app.noxocean.Common.network.beans.RecoveryBean;

import java.util.List;
import java.util.Map;

// 先从服务端恢复数据，再备份本地未同步的数据
public class DataSyncHelper {

    /**
     * Each descriptor pairs an entity class with its dataId, syncId and unionId properties; these
     * constants are the values sync and autoSync take.
     */
    public static final SyncBean<FocusTime> TABLE_FOCUSTIME =
            new SyncBean<FocusTime>(FocusTime.class, FocusTime_.dataId, FocusTime_.syncId,
                    FocusTime_.unionId);
    public static final SyncBean<FocusCity> TABLE_FOCUSCITY =
            new SyncBean<FocusCity>(FocusCity.class, FocusCity_.dataId, FocusCity_.syncId,
                    FocusCity_.unionId);
    public static final SyncBean<FocusBuilding> TABLE_FOCUSBUILDING =
            new SyncBean<FocusBuilding>(FocusBuilding.class, FocusBuilding_.dataId,
                    FocusBuilding_.syncId, FocusBuilding_.unionId);
    public static final SyncBean<FocusLabel> TABLE_FOCUSLABEL =
            new SyncBean<FocusLabel>(FocusLabel.class, FocusLabel_.dataId, FocusLabel_.syncId,
                    FocusLabel_.unionId);
    public static final SyncBean<FocusTarget> TABLE_FOCUSTARGET =
            new SyncBean<FocusTarget>(FocusTarget.class, FocusTarget_.dataId,
                    FocusTarget_.syncId, FocusTarget_.unionId);
    public static final SyncBean<ClockInRecord> TABLE_CLOCKRECORD =
            new SyncBean<ClockInRecord>(ClockInRecord.class, ClockInRecord_.dataId,
                    ClockInRecord_.syncId, ClockInRecord_.unionId);
    public static final SyncBean<FocusPointRecord> TABLE_FOCUSPOINTRECORD =
            new SyncBean<FocusPointRecord>(FocusPointRecord.class, FocusPointRecord_.dataId,
                    FocusPointRecord_.syncId, FocusPointRecord_.unionId);

    //数据同步
    public static UnRepeatLiveData<SyncBean> syncDataLiveData = new UnRepeatLiveData<>();
    //备份状态
    public static UnRepeatLiveData<Boolean> syncStatusLiveData = new UnRepeatLiveData<>();

    static {
        // LiveData.observeForever must be called on the main thread, but class initialisation can
        // happen on any thread, so registration either runs now or is posted.
        ComnUtil.ensureMainThreadTask(new Runnable() {
            @Override
            public void run() {
                // A null or empty token marks sync as unavailable, and every change passes that
                // flag to the listed tables' data observers.
                TokenUtil.atvoData.observeForever(new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        boolean available = !TextUtils.isEmpty(s);
                        TABLE_FOCUSTIME.initDataObserver(available);
                        TABLE_FOCUSCITY.initDataObserver(available);
                        TABLE_FOCUSBUILDING.initDataObserver(available);
                        TABLE_FOCUSLABEL.initDataObserver(available);
                        TABLE_FOCUSTARGET.initDataObserver(available);
                        TABLE_CLOCKRECORD.initDataObserver(available);
                    }
                });
                // Each SyncBean delivered here starts one recovery-then-backup round for that
                // table.
                getSyncLiveData().observeForever(new Observer<SyncBean>() {
                    @Override
                    public void onChanged(SyncBean syncBean) {
                        handleSyncData(syncBean);
                    }
                });
                getSyncStatusLiveData().observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // Only false, meaning a round that finished or could not run, records the
                        // sync time; true and null are ignored.
                        if (aBoolean != null && !aBoolean) {
                            ConfigM.put("sync_time", System.currentTimeMillis());
                        }
                    }
                });
            }
        });
    }

    public static void handleSyncData(SyncBean syncBean) {
        recoverData(syncBean);
    }

    /**
     * Honours the user's "sync_toggle" setting, which defaults to on; sync(true, ...) runs
     * regardless of it.
     */
    public static void autoSync(SyncBean... syncBeans) {
        sync(false, syncBeans);
    }

    public static UnRepeatLiveData getSyncStatusLiveData() {
        return syncStatusLiveData;
    }

    /**
     * Both network connectivity and a logged-in user with a stored token are required.
     */
    public static boolean isSyncAvailable() {
        return NetworkUtils.isConnected() && TokenUtil.isLoginAndTokenExist();
    }

    /**
     * When sync is unavailable this returns without touching the status, so no "sync_time" is
     * written. setValue needs the main thread, which holds when this is called from the
     * syncDataLiveData observer.
     */
    public static void recoverData(SyncBean syncBean) {
        if (!isSyncAvailable()) {
            return;
        }
        syncStatusLiveData.setValue(true);
        OceanAPI.recovery(syncBean.getTabName(), syncBean.getSyncTime(),
                new APICallback<RecoveryBean>() {
                    @Override
                    public void onSuccess(RecoveryBean recoveryBean) {
                        if (recoveryBean != null) {
                            if (recoveryBean.getList() != null) {
                                // Round-trips the list through JSON to turn Gson's generic maps
                                // into a typed list of this table's entity class before put.
                                List dataList = GsonUtils.fromJson(GsonUtils.toJson(recoveryBean.getList()),
                                        GsonUtils.getListType(syncBean.gettClass()));
                                syncBean.put(dataList);
                            }
                            // The latest sync id is saved whenever a response arrives, even if its
                            // list is null.
                            syncBean.saveSyncTime(recoveryBean.getLatestSyncId());
                        }
                        startBackup(syncBean);
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        super.onFailed(errCode, errMsg);
                        // A failed recovery still goes on to backup, so local changes are uploaded
                        // anyway.
                        startBackup(syncBean);
                    }
                });
    }

    public static UnRepeatLiveData<SyncBean> getSyncData() {
        return syncDataLiveData;
    }

    public static UnRepeatLiveData<Boolean> getSyncStatusData() {
        return syncStatusLiveData;
    }

    /**
     * Does nothing for null or empty input. Without override, "sync_toggle" (default true) must be
     * on. setValue may only run on the main thread, so it delivers each bean at once there, while
     * postValue is used from other threads and delivers later.
     */
    public static void sync(boolean override, SyncBean... beans) {
        if (beans == null || beans.length <= 0) {
            return;
        }
        if (override || ConfigM.getBoolean("sync_toggle", true)) {
            boolean runInUIThread = Looper.myLooper() == Looper.getMainLooper();
            for (SyncBean b : beans) {
                if (runInUIThread) {
                    getSyncData().setValue(b);
                } else {
                    getSyncData().postValue(b);
                }
            }
        }
    }

    /**
     * Returns the same instance as getSyncData, untyped.
     */
    public static UnRepeatLiveData getSyncLiveData() {
        return syncDataLiveData;
    }

    public static void startBackup(SyncBean bean) {
        backupUnsynced(bean);
    }

    /**
     * Every path ends with status false, whether sync is unavailable, the upload succeeds or it
     * fails, which ends the round and triggers the "sync_time" save.
     */
    public static void backupUnsynced(SyncBean syncBean) {
        if (!isSyncAvailable()) {
            syncStatusLiveData.setValue(false);
            return;
        }
        OceanAPI.backup(syncBean.getTabName(), syncBean.getUnSyncDatas(),
                new APICallback<Map<String, BackupBean>>() {
                    @Override
                    public void onSuccess(Map<String, BackupBean> backupBeanMap) {
                        // For each non-null entry, its returned list is applied locally through
                        // backup and its sync id saved, so when there are several entries, the
                        // last one iterated sets the final sync point.
                        if (backupBeanMap != null && backupBeanMap.size() > 0) {
                            for (Map.Entry<String, BackupBean> entry :
                                    backupBeanMap.entrySet()) {
                                BackupBean bean = entry.getValue();
                                if (bean != null) {
                                    syncBean.backup(bean.getList());
                                    syncBean.saveSyncTime(bean.getLatestSyncId());
                                }
                            }
                        }
                        getSyncStatusLiveData().setValue(false);
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        super.onFailed(errCode, errMsg);
                        getSyncStatusLiveData().setValue(false);
                    }
                }
        );


    }
}
