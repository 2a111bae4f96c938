/*
 * Holds a user's membership record as returned by the membership lookup in OrderService: ids,
 * membership number and type, product code, end and update times, notification type and an overdue
 * flag. Every field is public and mutable, with plain getters and setters.
 */
package com.ralrilor.app.paylibrary.network.response.entity;

public class UserVipInfo {

    public String id;

    public String uid;

    public String vipNum;

    public int vipType;

    public long endTime;

    public String productCode;

    public int notificationType;

    /**
     * 0 有效
     * 1 已过期
     */
    public int isOverdue;

    public long updateTime;

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    /**
     * Only the exact value 1 gives true, so 0 and any other code, such as 2, give false; the
     * getter returns a boolean while the setter takes the raw int.
     */
    public boolean getIsOverdue() {
        return isOverdue == 1;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getVipNum() {
        return vipNum;
    }

    public int getVipType() {
        return vipType;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOverdue(int isOverdue) {
        this.isOverdue = isOverdue;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVipNum(String vipNum) {
        this.vipNum = vipNum;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }
}
