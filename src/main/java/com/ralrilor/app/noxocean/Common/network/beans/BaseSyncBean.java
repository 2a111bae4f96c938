/*
 * Base class for sync data, carrying one long version number that subclasses such as RecoveryBean
 * inherit along with its plain accessors.
 */
package com.ralrilor.app.noxocean.Common.network.beans;

public class BaseSyncBean {

    /*当前数据最新版本号*/
    public long latestSyncId;

    public long getLatestSyncId() {
        return latestSyncId;
    }

    public void setLatestSyncId(long latestSyncId) {
        this.latestSyncId = latestSyncId;
    }
}
