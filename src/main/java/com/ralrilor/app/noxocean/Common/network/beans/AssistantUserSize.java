/*
 * Plain holder of four public int user counts, one for each assistant feature.
 */
package com.ralrilor.app.noxocean.Common.network.beans;

public class AssistantUserSize {

    //专注目标人数
    public int focusTargetUserCount;

    //深空书屋人数
    public int selfStudyRoomUserCount;

    //舒尔特格人数
    public int schulteGridUserCount;

    //标签管家人数
    public int labelManageUserCount;
}
