/*
 * Builds the display strings for a target's end date, focus duration and reminder time. A zero end
 * date or zero reminder time shows the "nothing" string instead of a formatted value.
 */
package com.ralrilor.app.noxocean.ui.target_clock;

import com.ralrilor.app.noxocean.Common.db.entity.FocusTarget;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

public class TargetInfoHelper {
    public static String getEndDateInfo(FocusTarget target) {
        // An end date of 0 means none is set, so the "nothing" string is returned.
        return target.getEndDate() == 0 ? ResourceUtil.getString(R.string.nothing)
                : DateFormatUtil.formatDateWithWeek(target.getEndDate());
    }

    public static String getFocusTimeInfo(FocusTarget target) {
        return DateFormatUtil.format(target.getTargetTime());
    }

    public static String getRemindTimeInfo(FocusTarget target) {
        // formatHM runs even when the reminder time is 0, and its result is then not used.
        int[] times = DateFormatUtil.formatHM(target.getReminderTime());
        return target.getReminderTime() == 0 ? ResourceUtil.getString(R.string.nothing)
                : String.format("%1$s:%2$s", ComnUtil.fixZero(times[0]), ComnUtil.fixZero(times[1]));
    }
}
