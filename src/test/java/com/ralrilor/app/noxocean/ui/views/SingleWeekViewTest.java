/*
 * Checks the colour a history calendar day gets from its summed focus time: under 4 h, 4 to under
 * 7 h, 7 to under 10 h, 10 h or more, and white for a day with no focus.
 */
package com.ralrilor.app.noxocean.ui.views;

import static com.ralrilor.app.noxocean.ui.myreward.MyRewardFragmentTest.finish;
import static org.junit.Assert.assertEquals;

import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The history calendar's day colours: the day's focus time against 4, 7 and 10 hours. */
@RunWith(RobolectricTestRunner.class)
public class SingleWeekViewTest {
    static final long HOUR = 3_600_000L;

    static long day(int d) {
        Calendar c = DateFormatUtil.getCalendar();
        // clear() zeroes the time fields, so day(d) is midnight of that date in DateFormatUtil's
        // calendar.
        c.clear();
        c.set(2027, Calendar.MARCH, d);
        return c.getTimeInMillis();
    }

    static int colour(int d) {
        // Asking at noon picks the day without depending on midnight edges.
        return SingleWeekView.getCurDayColorId(FocusTimeM.getDaySumTimes(day(d) + 12 * HOUR));
    }

    @Test
    public void dayColourFollowsTheDaysFocusTime() {
        finish(day(1) + 8 * HOUR, 2 * HOUR, 0, "1");
        // Day 1 sums to 4 h less 1 ms, just under the first threshold; day 2 sums to exactly 4 h.
        finish(day(1) + 23 * HOUR, 2 * HOUR - 1, 0, "1");  // starts that day, so counts for it
        finish(day(2) + 8 * HOUR, 2 * HOUR, 0, "1");
        finish(day(2) + 12 * HOUR, 2 * HOUR, 1, "1");
        // The 6 h counted falls between 4 and 7 h, giving the same colour as day 2.
        finish(day(3) + 1 * HOUR, 12 * HOUR, 2, "1");       // limit mode counts 6 h at most
        finish(day(4) + 1 * HOUR, 7 * HOUR, 0, "1");
        finish(day(5) + 0, 10 * HOUR, 0, "1");
        assertEquals(R.color.color_percent_code_1, colour(1));
        assertEquals(R.color.color_percent_code_2, colour(2));
        assertEquals(R.color.color_percent_code_2, colour(3));
        assertEquals(R.color.color_percent_code_3, colour(4));
        assertEquals(R.color.color_percent_code_4, colour(5));
        assertEquals(R.color.white, colour(6));
    }
}
