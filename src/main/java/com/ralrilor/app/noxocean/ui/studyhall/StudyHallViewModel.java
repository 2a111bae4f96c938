/*
 * Fetches study hall pages and ranking-list pages through OceanAPI and publishes them into
 * UnRepeatLiveData fields observed by screens. Hall results are paired with the keyword they were
 * requested with, so that stale replies can be dropped. Rank results carry 0 on success, or the
 * error code with a null list on failure. Rank paging uses its own page field, which load and
 * joinRankingList reset and which each successful rank reply advances.
 */
package com.ralrilor.app.noxocean.ui.studyhall;

import android.util.Pair;

import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.beans.ListWrap;
import com.ralrilor.app.noxocean.Common.network.beans.StudyHallBean;
import com.ralrilor.app.noxocean.Common.network.beans.StudyRankBean;
import com.ralrilor.app.noxocean.ui.base.BaseViewModel;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;

import java.util.List;

public class StudyHallViewModel extends BaseViewModel {
    public UnRepeatLiveData<Pair<String, List<StudyHallBean>>> studyHallData = new UnRepeatLiveData<>();
    //0表示请求成功
    public UnRepeatLiveData<Pair<Integer, ListWrap<StudyRankBean>>> data = new UnRepeatLiveData<>();

    public int page;

    public void load(StudyHallBean room, int myRankState, boolean loadMore) {
        if (!loadMore) {
            page = 1;
        }

        // A negative myRankState sends "0" and passes the room along, so a reply without room info
        // gets this room filled in. A non-negative state is sent as it is, with no room.
        OceanAPI.viewRankingList(room != null?room.roomId:null, String.valueOf(
                Math.max(myRankState, 0)), page, createRankCallback(myRankState >= 0 ? null : room));
    }

    /**
     * The page parameter comes from the caller and is separate from the rank page field.
     */
    public void loadFromServer(String searchKeyword, int page) {
        OceanAPI.getSelfStudyRoomList(searchKeyword, page, new APICallback<ListWrap<StudyHallBean>>() {
            @Override
            public void onSuccess(ListWrap<StudyHallBean> response) {
                super.onSuccess(response);

                // A null response publishes a null list, which leaves the hall list unchanged.
                studyHallData.setValue(new Pair<>(searchKeyword,
                        response != null ? response.getList() : null));
            }
        });
    }

    public final APICallback<ListWrap<StudyRankBean>> createRankCallback(StudyHallBean finalRoom) {
        return new APICallback<ListWrap<StudyRankBean>>() {
            @Override
            public void onSuccess(ListWrap<StudyRankBean> response) {
                super.onSuccess(response);
                if (response.selfStudyRoomInfo == null && finalRoom != null)
                    response.selfStudyRoomInfo = finalRoom;//补充房间数据
                page++;
                data.setValue(new Pair<>(0, response));
            }

            @Override
            public void onFailed(int errCode, String errMessage) {
                super.onFailed(errCode, errMessage);

                data.setValue(new Pair<>(errCode, null));
            }
        };
    }

    public void joinRankingList(String roomId) {
        // Joining restarts rank paging, and the reply is delivered through data like a first page.
        page = 1;
        OceanAPI.joinRankingList(roomId, createRankCallback(null));
    }
}
