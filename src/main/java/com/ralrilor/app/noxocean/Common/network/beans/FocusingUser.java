/*
 * Holds a nickname with the start and stop times of one focus session.
 */
package com.ralrilor.app.noxocean.Common.network.beans;

public class FocusingUser {

    public String userNickName;

    public long focusStartTime;//	专注开始时间
    public long focusStopTime;//	专注结束时间
}
