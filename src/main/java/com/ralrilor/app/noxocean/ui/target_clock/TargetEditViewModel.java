/*
 * Returns the target to edit: the stored, not-deleted one for the given data id, or a fresh one if
 * none is found, so the edit screen always gets an object.
 */
package com.ralrilor.app.noxocean.ui.target_clock;

import com.ralrilor.app.noxocean.Common.db.FocusTargetM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTarget;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.ui.base.BaseViewModel;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;

public class TargetEditViewModel extends BaseViewModel {


    public FocusTarget getFocusTarget(String dataId) {
        FocusTarget target = FocusTargetM.getByDataIdUnDelete(dataId);
        if (target == null) {
            target = new FocusTarget();
            target.setUnionId(TokenUtil.getLastUnionId());
            target.setDataId(ComnUtil.getUUID());
            // The reminder type holds Calendar day-of-week digits, which TargetReminder.setAlarm
            // matches, so "1234567" makes a new target remind on every weekday.
            target.setReminderType("1234567");
            target.setFocusLabelDataId("1");
        }
        return target;
    }

}
