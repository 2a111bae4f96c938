/*
 * Fetches one page of users focusing in the study room whose id comes from UserStudyRankM and
 * publishes it in thumbData. Each success replaces the previous page rather than appending to it.
 */
package com.ralrilor.app.noxocean.ui.focusing;

import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.beans.FocusingUser;
import com.ralrilor.app.noxocean.Common.network.beans.ListWrap;
import com.ralrilor.app.noxocean.ui.base.BaseViewModel;
import com.ralrilor.app.noxocean.ui.studyhall.UserStudyRankM;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;

public class FocusingViewModel extends BaseViewModel {


    public UnRepeatLiveData<ListWrap<FocusingUser>> thumbData = new UnRepeatLiveData<>();


    public void loadStudyThumbData(int page) {
        OceanAPI.getFocusingUserInfo(UserStudyRankM.getRoomId(), String.valueOf(page), new APICallback<ListWrap<FocusingUser>>() {
            @Override
            public void onSuccess(ListWrap<FocusingUser> data) {
                super.onSuccess(data);
                thumbData.setValue(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // A failure sets null only when no page is held yet, so an earlier successful page
                // stays visible after a later failed request.
                if (thumbData.getValue() == null) {
                    thumbData.setValue(null);
                }
            }
        });


    }

}
