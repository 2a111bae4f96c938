/*
 * Pairs a list of ranking entries with one study room's details.
 */
package com.ralrilor.app.noxocean.Common.network.beans;

import java.util.List;

public class UserStudyRank {
    public List<StudyRankBean> rankingInfoList;

    public StudyHallBean selfStudyRoomInfo;
}
