/*
 * Holds one study room's ids, name, two images, visibility and type flags, user counts and
 * timestamps.
 */
package com.ralrilor.app.noxocean.Common.network.beans;

public class StudyHallBean {

    public String roomId;

    public String roomCode;//房间ID

    public String roomName;//房间名称

    public String roomBannerPhoto;//房间图片

    public String roomCoverPhoto;//封面图

    public int isPublic;//房间是否公开

    public int roomType;//房间属性

    public int userCount;//用户人数

    public int totalUserCount;//用户数量限制

    public int surplusUserCount;//剩余可添加用户人数

    public long createTime;

    public long updateTime;
}
