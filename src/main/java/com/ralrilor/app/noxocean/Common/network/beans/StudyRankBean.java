/*
 * Holds one user's ranking entry. sortField accumulates time, while success and fail counts live
 * in an OtherInfo object stored as JSON text in rankingOtherInfo. Every read parses that text
 * again and every update writes it back.
 */
package com.ralrilor.app.noxocean.Common.network.beans;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.annotations.SerializedName;

public class StudyRankBean {
    public String rankingId;

    public String rankingType;

    /**
     * 用户唯一标识
     */
    @SerializedName(value = "uid", alternate = "unionId")
    public String uid;

    public String userNickName;

    public String userAvatar;

    public int isInRankingList;//是否在展示列表中

    public long sortField;

    public String rankingOtherInfo;//其他信息 JSON

    public long updateTime;

    public int rank;


    /**
     * Adds time to sortField and the two counts to the parsed OtherInfo, then stores it back as
     * JSON. For example, sortField 100 with counts 2 and 1, after addTime(50, 1, 0), becomes 150
     * with counts 3 and 1.
     */
    public void addTime(long time, int succ, int fail) {
        sortField += time;
        OtherInfo otherInfo = getOtherInfo();
        // When rankingOtherInfo is null, counting starts from zero.
        if (otherInfo == null) {
            otherInfo = new OtherInfo();
        }
        otherInfo.buildingSuccessCount += succ;
        otherInfo.buildingFailCount += fail;
        rankingOtherInfo = GsonUtils.toJson(otherInfo);
    }

    /**
     * Parses the JSON again on each call, so edits to the returned object are lost unless written
     * back as addTime does; null text gives null.
     */
    public OtherInfo getOtherInfo() {
        if (rankingOtherInfo != null) {
            return GsonUtils.fromJson(rankingOtherInfo, OtherInfo.class);
        } else {
            return null;
        }
    }

    public int getSuccCount() {
        OtherInfo otherInfo = getOtherInfo();
        return otherInfo != null ? otherInfo.buildingSuccessCount : 0;
    }

    public static class OtherInfo {
        public int buildingSuccessCount;
        public int buildingFailCount;

        public OtherInfo(int succ, int fail) {
            this.buildingSuccessCount = succ;
            this.buildingFailCount = fail;
        }

        /**
         * Gson and addTime use this constructor, which leaves both counts at zero.
         */
        public OtherInfo() {

        }
    }
}
