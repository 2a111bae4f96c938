package com.ralrilor.app.noxocean.Common.network.beans;

import java.util.List;

/**
 * Backup reply for one table: the sync id the server gave each uploaded row (by dataId), and the
 * latest sync id of the table.
 */
public class BackupBean {
    public long latestSyncId;
    public List<Result> list;

    public long getLatestSyncId() {
        return latestSyncId;
    }

    public List<Result> getList() {
        return list;
    }

    public static class Result {
        public String dataId;
        public long syncId;

        public String getDataId() {
            return dataId;
        }

        public long getSyncId() {
            return syncId;
        }
    }
}
