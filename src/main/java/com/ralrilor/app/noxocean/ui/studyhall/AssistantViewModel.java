/*
 * Builds the four assistant cards after fetching how many users each module has. loadSize asks
 * OceanAPI for the counts and uses the real counts when data comes back. A null response or a
 * failed call falls back to 999 for every card. buildAssistantBeans then publishes the full list
 * through beans.
 */
package com.ralrilor.app.noxocean.ui.studyhall;

import android.graphics.Color;

import com.ralrilor.app.noxocean.Common.analytics.EventProperty;
import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.beans.AssistantUserSize;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.base.BaseViewModel;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;

import java.util.ArrayList;
import java.util.List;

public class AssistantViewModel extends BaseViewModel {

    public UnRepeatLiveData<List<AssistantBean>> beans = new UnRepeatLiveData<>();


    public void loadSize() {
        OceanAPI.getFocusAssistantModuleUserCount(new APICallback<AssistantUserSize>() {
            @Override
            public void onSuccess(AssistantUserSize data) {
                // A null body gives four cards that all show 999, the same as a failed request.
                if (data != null) {
                    buildAssistantBeans(data.labelManageUserCount, data.selfStudyRoomUserCount, data.schulteGridUserCount, data.focusTargetUserCount);
                } else {
                    buildAssistantBeans(999, 999, 999, 999);
                }
            }

            @Override
            public void onFailed(int code, String des) {
                super.onFailed(code, des);
                buildAssistantBeans(999, 999, 999, 999);
            }
        });

    }

    /**
     * The card order is fixed: label manage, study hall, game square, target clock, and each card
     * takes the count passed in that position. The game square card has action id 0 and no event
     * key, so the fragment opens a web page for it. The target clock card also has no event key,
     * so tapping it logs nothing.
     */
    public final void buildAssistantBeans(int label, int study, int game, int target) {
        List<AssistantBean> list = new ArrayList<>(4);
        list.add(new AssistantBean(R.drawable.app_assis_label, R.string.label_manage, R.string.label_desc, true, R.id.action_assistantFragment_to_labelManageFragment, label, Color.parseColor("#4A96FF"),
                EventProperty.CLICK_FOCUS_ASSISTANT_LABEL_MANAGE_BUTTON.getId()));
        list.add(new AssistantBean(R.drawable.app_assis_study, R.string.study_hall, R.string.fair_all, true, R.id.action_assistantFragment_to_studyHallFragment, study, Color.parseColor("#B1DDB2"),
                EventProperty.OPEN_SELF_STUDY_ROOM_LIST_PAGE.getId()));
        list.add(new AssistantBean(R.drawable.app_assis_game_suqare, R.string.game_square, R.string.game_square_hint, true, 0, game, Color.parseColor("#EE786C"), null));
        list.add(new AssistantBean(R.drawable.app_assis_target_clock, R.string.target_clock, R.string.target_clock_hint, true, R.id.action_assistantFragment_to_targetClockFragment, target, Color.parseColor("#8B81FF"), null));
        beans.setValue(list);
    }
}
