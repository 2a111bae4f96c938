package com.ralrilor.app.noxocean.Common.network.beans;

import java.util.List;

/**
 * A page of T from the backend, plus the extras some lists carry: the caller's own ranking row and
 * room (rankings), the count of users focusing (focusing users) and the caller's points and
 * double cards (feedback list).
 */
public class ListWrap<T> {
    public List<T> list;
    public StudyRankBean currentUser;
    public StudyHallBean selfStudyRoomInfo;
    public int focusingUserCount;
    public int pointAmount;
    public int pointDoubleCardAmount;

    public List<T> getList() {
        return list;
    }
}
