/*
 * Checks which stored targets FocusTargetM.getListByCurrDayTime lists for today, tomorrow and
 * yesterday. The helper target builds each FocusTarget and stores it with FocusTargetM.put. The
 * helper on asks for the day a given number of days from now and returns the targets' contents
 * sorted. Four targets are stored: one repeating on all seven weekdays, one skipping tomorrow's
 * weekday, one ending today and one flagged deleted.
 */
package com.ralrilor.app.noxocean.Common.db;

import static org.junit.Assert.assertEquals;

import com.ralrilor.app.noxocean.Common.db.entity.FocusTarget;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Which targets a calendar day lists: from their creation, on their repeat days, up to their end date, not deleted. */
@RunWith(RobolectricTestRunner.class)
public class FocusTargetMTest {
    static FocusTarget target(String content, String days, long endDate, boolean deleted) {
        FocusTarget t = new FocusTarget();
        t.setDataId(ComnUtil.getUUID());
        t.setTargetContent(content);
        t.setReminderType(days);
        t.setEndDate(endDate);
        t.setTargetIsDelete(deleted);
        // Creation time is now, so no target exists yet on any earlier day.
        t.setTargetCreateTime(System.currentTimeMillis());
        FocusTargetM.put(t);
        return t;
    }

    static List<String> on(int daysAhead) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysAhead);
        List<String> names = new ArrayList<>();
        for (FocusTarget t : FocusTargetM.getListByCurrDayTime(day.getTimeInMillis())) names.add(t.getTargetContent());
        // Sorting removes any dependence on the order the store returns, so the assertions can
        // compare fixed strings.
        java.util.Collections.sort(names);
        return names;
    }

    @Test
    public void dayListsTargetsByCreationRepeatDaysEndDateAndDeletion() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Days are digits of Calendar.DAY_OF_WEEK, 1 for Sunday to 7 for Saturday; if tomorrow is
        // Monday (2), this gives "134567".
        String notTomorrow = "1234567".replace(String.valueOf(tomorrow.get(Calendar.DAY_OF_WEEK)), "");
        target("every day", "1234567", 0, false);
        target("not tomorrow", notTomorrow, 0, false);
        // The assertions expect this target today but not tomorrow, so this end date lies within
        // today.
        target("ends today", "1234567", DateFormatUtil.getTimeStartOrEnd(System.currentTimeMillis(), 0, false), false);
        target("deleted", "1234567", 0, true);

        assertEquals("[ends today, every day, not tomorrow]", on(0).toString());
        assertEquals("[every day]", on(1).toString());
        // Yesterday is before each target's creation time, so the list is empty.
        assertEquals("[]", on(-1).toString());
    }
}
