/*
 * Fetches the ranking pages for a room and publishes each result as a pair of status code and
 * list, with 0 for success. Joining and viewing share one callback that advances the page counter
 * and records any room the server returns in UserStudyRankM.
 */
package com.ralrilor.app.noxocean.ui.studyhall;

import android.util.Pair;

import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.beans.ListWrap;
import com.ralrilor.app.noxocean.Common.network.beans.StudyRankBean;
import com.ralrilor.app.noxocean.ui.base.BaseViewModel;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;

public class StudyRankViewModel extends BaseViewModel {
    public UnRepeatLiveData<Pair<Integer, ListWrap<StudyRankBean>>> data = new UnRepeatLiveData<>();
    /**
     * Next page to request: reset to 1 on a join or a fresh load, and raised only after a success,
     * so a failed load-more asks for the same page again. Example: page 1 succeeds, page becomes
     * 2, the next load-more requests 2.
     */
    public int page;

    public final APICallback<ListWrap<StudyRankBean>> createRankCallback() {
        return new APICallback<ListWrap<StudyRankBean>>() {
            @Override
            public void onSuccess(ListWrap<StudyRankBean> data) {
                super.onSuccess(data);
                if (data.selfStudyRoomInfo != null) {
                    // Lets a join move the user into the server's room, so that later load calls
                    // use its id.
                    UserStudyRankM.switchRoom(data.selfStudyRoomInfo);
                }
                page++;
                StudyRankViewModel.this.data.setValue(new Pair<>(0, data));
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // A null list with the error code is what dataObserver checks for the room-full
                // and room-missing codes.
                StudyRankViewModel.this.data.setValue(new Pair<>(code, null));
            }
        };
    }

    public void joinRankingList(String roomId) {
        page = 1;
        OceanAPI.joinRankingList(roomId, createRankCallback());
    }

    public void load(int focusType, boolean loadMore) {
        if (!loadMore) {
            page = 1;
        }
        OceanAPI.viewRankingList(UserStudyRankM.getRoomId(), String.valueOf(focusType), page, createRankCallback());
    }
}
