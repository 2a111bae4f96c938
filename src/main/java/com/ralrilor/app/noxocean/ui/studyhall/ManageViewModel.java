/*
 * Backs the hall-management screen and turns OceanAPI callbacks into LiveData values. load
 * publishes the user's hall list to beanDatas, or null when the call fails or returns no wrapper.
 * deleteHall publishes a Pair of the hall and a success flag to deleteHallStatus.
 */
package com.ralrilor.app.noxocean.ui.studyhall;

import android.util.Pair;

import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.beans.ListWrap;
import com.ralrilor.app.noxocean.Common.network.beans.StudyHallBean;
import com.ralrilor.app.noxocean.ui.base.BaseViewModel;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;

import java.util.List;

public class ManageViewModel extends BaseViewModel {
    public UnRepeatLiveData<List<StudyHallBean>> beanDatas = new UnRepeatLiveData<>();
    public StudyHallBean bean;
    public UnRepeatLiveData<Pair<StudyHallBean, Boolean>> deleteHallStatus = new UnRepeatLiveData<>();


    /**
     * The request uses hall.roomId, and both outcomes post the same hall object so the observer
     * knows which row the result belongs to.
     */
    public void deleteHall(StudyHallBean hall) {
        OceanAPI.deleteSelfStudyRoom(hall.roomId, new APICallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // setValue has to be called on the main thread, so this relies on the API
                // callbacks running there.
                deleteHallStatus.setValue(new Pair<StudyHallBean, Boolean>(hall, true));
            }

            @Override
            public void onFailed(int code, String message) {
                super.onFailed(code, message);
                deleteHallStatus.setValue(new Pair<>(hall, false));
            }
        });
    }

    public void load() {
        OceanAPI.queryMySelfStudyRoomList(new APICallback<ListWrap<StudyHallBean>>() {
            @Override
            public void onSuccess(ListWrap<StudyHallBean> data) {
                super.onSuccess(data);
                // A null wrapper and a failed call both end as a null list for the observer.
                beanDatas.setValue(data != null ? data.getList() : null);
            }

            @Override
            public void onFailed(int code, String message) {
                super.onFailed(code, message);
                beanDatas.setValue(null);
            }
        });
    }
}
