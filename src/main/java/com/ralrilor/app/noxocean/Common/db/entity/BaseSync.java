/*
 * Base entity whose fields ObjectBox adds to each subclass entity: the row id, dataId, syncId and
 * the owning unionId, plus one flag that is not stored.
 */
package com.ralrilor.app.noxocean.Common.db.entity;

import io.objectbox.annotation.BaseEntity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

@BaseEntity
public class BaseSync {
    /**
     * 0 means the row is not stored yet. ObjectBox assigns the id on the first put, and later puts
     * with that id update the same row.
     */
    @Id
    public long id;

    public String dataId;

    public long syncId;

    /**
     * The owning account. Null marks rows saved without an owner, which the managers'
     * wrapUserIdFilter can include.
     */
    public String unionId;

    /**
     * Not written to the database, so it is false whenever a row is loaded.
     */
    @Transient
    public boolean focusTimeIsDelete;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public long getSyncId() {
        return syncId;
    }

    public void setSyncId(long syncId) {
        this.syncId = syncId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public boolean isFocusTimeIsDelete() {
        return focusTimeIsDelete;
    }

    public void setFocusTimeIsDelete(boolean focusTimeIsDelete) {
        this.focusTimeIsDelete = focusTimeIsDelete;
    }
}
