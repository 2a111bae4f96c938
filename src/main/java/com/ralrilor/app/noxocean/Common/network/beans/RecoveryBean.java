/*
 * Sync data carrying the user's point total, a double card count, a list of untyped items and an
 * end flag, on top of the inherited version number.
 */
package com.ralrilor.app.noxocean.Common.network.beans;

import java.util.List;

public class RecoveryBean extends BaseSyncBean {

    public int pointAmount;//	用户的积分
    public int pointDoubleCardAmount;//	点数双倍卡
    /**
     * The elements are typed Object, so Gson fills them with its generic maps, lists, strings,
     * numbers or booleans rather than any bean type.
     */
    public List<Object> list;//	购物清单数组
    /**
     * The field is named isEndData, so its accessors follow the boolean pattern isEndData() and
     * setEndData().
     */
    public boolean isEndData;

    public List<Object> getList() {
        return list;
    }

    public int getPointAmount() {
        return pointAmount;
    }

    public int getPointDoubleCardAmount() {
        return pointDoubleCardAmount;
    }

    public boolean isEndData() {
        return isEndData;
    }

    public void setEndData(boolean endData) {
        isEndData = endData;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

    public void setPointAmount(int pointAmount) {
        this.pointAmount = pointAmount;
    }

    public void setPointDoubleCardAmount(int pointDoubleCardAmount) {
        this.pointDoubleCardAmount = pointDoubleCardAmount;
    }
}
