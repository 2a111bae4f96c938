/*
 * Runs DataStatisticViewModel's StatisticLoader on the test thread for a chosen time and period
 * code, then idles the main looper before reading resultData. As the tests use them, period 0
 * gives 24 hourly buckets, 1 seven daily buckets, 2 one bucket per day of the month and 3 twelve
 * monthly buckets. Sessions placed on bucket edges check that a bucket starts at midnight
 * inclusive and that the week runs Sunday through Saturday. The last test checks per-label totals,
 * counts, longest and shortest session, and pie shares grouped by colour.
 */
package com.ralrilor.app.noxocean.ui.statistics;

import static com.ralrilor.app.noxocean.ui.myreward.MyRewardFragmentTest.finish;
import static com.ralrilor.app.noxocean.ui.myreward.MyRewardFragmentTest.session;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.data.BarEntry;
import com.ralrilor.app.noxocean.Common.db.FocusLabelM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusLabel;
import com.ralrilor.app.noxocean.ui.statistics.bean.DetailData;
import com.ralrilor.app.noxocean.ui.statistics.bean.StatisticData;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

/** The period buckets and per-label totals behind the statistics page. */
@RunWith(RobolectricTestRunner.class)
public class DataStatisticViewModelTest {
    static final long MIN = 60_000L;

    /**
     * clear() zeroes seconds and milliseconds so the time sits exactly on the minute; the month is
     * 1-based here and turned into Calendar's 0-based month.
     */
    static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = DateFormatUtil.getCalendar();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    /**
     * The main looper is idled before resultData is read, so a value handed to the main thread is
     * in place.
     */
    static StatisticData load(long time, int period) {
        DataStatisticViewModel model = new DataStatisticViewModel();
        model.new StatisticLoader(time, period).run();
        ShadowLooper.idleMainLooper();
        return model.resultData.getValue();
    }

    /**
     * Each stacked bar's segments are added up into that bucket's minutes.
     */
    static float[] minutes(List<BarEntry> entries) {
        float[] out = new float[entries.size()];
        for (int i = 0; i < out.length; i++) {
            for (float v : entries.get(i).getYVals()) {
                out[i] += v;
            }
        }
        return out;
    }

    @Test
    public void weekRunsSundayToSaturdayAndEachDayEndsAtMidnight() {
        finish(at(2027, 1, 2, 23, 30), 20 * MIN, 0, "1");  // Saturday before
        finish(at(2027, 1, 3, 0, 0), 25 * MIN, 0, "1");    // Sunday, first instant
        finish(at(2027, 1, 4, 0, 0), 30 * MIN, 0, "1");    // Monday, first instant
        finish(at(2027, 1, 9, 23, 40), 10 * MIN, 0, "1");  // Saturday
        finish(at(2027, 1, 10, 0, 0), 45 * MIN, 0, "1");   // next Sunday
        StatisticData week = load(at(2027, 1, 6, 12, 0), 1);
        // The previous Saturday's 20 min and the next Sunday's 45 min fall outside; Sunday at
        // midnight lands in bucket 0, Monday in 1, Saturday night in 6, giving 25 + 30 + 10 = 65.
        assertArrayEquals(new float[]{25, 30, 0, 0, 0, 0, 10}, minutes(week.getBarChartData().getEntries()), 0f);
        assertEquals(65, week.getBarChartData().getSumFocusMinute());
    }

    @Test
    public void monthAndYearFollowTheCalendar() {
        finish(at(2028, 1, 31, 23, 0), 20 * MIN, 0, "1");
        finish(at(2028, 2, 1, 0, 0), 25 * MIN, 0, "1");
        finish(at(2028, 2, 29, 23, 0), 30 * MIN, 0, "1");
        finish(at(2028, 3, 1, 0, 0), 40 * MIN, 0, "1");
        StatisticData february = load(at(2028, 2, 14, 8, 0), 2);
        float[] days = minutes(february.getBarChartData().getEntries());
        // A leap-year February gives 29 buckets; the sessions on the last night of January and at
        // the start of March fall outside, leaving 25 + 30 = 55.
        assertEquals(29, days.length);
        assertEquals(25, days[0], 0f);
        assertEquals(30, days[28], 0f);
        assertEquals(55, february.getBarChartData().getSumFocusMinute());

        finish(at(2027, 12, 31, 22, 0), 50 * MIN, 0, "1");
        finish(at(2028, 12, 31, 23, 0), 35 * MIN, 0, "1");
        finish(at(2029, 1, 1, 0, 0), 15 * MIN, 0, "1");
        float[] months = minutes(load(at(2028, 6, 1, 0, 0), 3).getBarChartData().getEntries());
        // Year buckets: January 20, February 25 + 30 = 55, March 40, December 35; the sessions in
        // the years before and after are left out.
        assertArrayEquals(new float[]{20, 55, 40, 0, 0, 0, 0, 0, 0, 0, 0, 35}, months, 0f);
    }

    @Test
    public void labelTotalsCountsAndPieShares() {
        long day = at(2027, 5, 5, 8, 0);
        finish(day, 25 * MIN, 0, "1");
        // The given-up session still adds its 10 minutes to the label's total and counts as one
        // failure.
        session(day + 60 * MIN, 10 * MIN, 0, "1", 3);      // given up after 10 min
        finish(day + 2 * 60 * MIN, 50 * MIN, 1, "2");
        FocusLabel mine = FocusLabelM.createLabel("Piano");  // colour code "1", as label 1
        FocusLabelM.put(mine);
        finish(day + 4 * 60 * MIN, 15 * MIN, 0, mine.getDataId());
        StatisticData data = load(day, 0);
        // Period 0 gives 24 hourly buckets; the total is 25 + 10 + 50 + 15 = 100, so the given-up
        // minutes count too.
        assertEquals(24, data.getBarChartData().getEntries().size());
        assertEquals(100, data.getBarChartData().getSumFocusMinute());

        List<DetailData> labels = data.getDetailDataList();
        assertEquals(3, labels.size());
        // Labels sort by total, largest first: "2" with 50, "1" with 25 + 10 = 35, then Piano with
        // 15.
        DetailData work = labels.get(0);
        DetailData study = labels.get(1);
        DetailData piano = labels.get(2);
        assertEquals("2", work.getLabelDataId());
        assertEquals(50, work.getSumFocusMinute());
        assertEquals("1", study.getLabelDataId());
        assertEquals(35, study.getSumFocusMinute());
        assertEquals(25, study.getMaxTime());
        assertEquals(10, study.getMinTime());
        assertEquals(1, study.getCompleteCount());
        assertEquals(1, study.getFailedCount());
        assertEquals(15, piano.getSumFocusMinute());
        // Labels of one colour share a slice: Study and Piano 50 of 100, Work 50 of 100.
        assertEquals(2, data.getPieValues().length);
        // Two slices of 0.5: label "2" has 50 of 100, and labels "1" and Piano share a colour for
        // 35 + 15 = 50.
        assertEquals(0.5f, data.getPieValues()[0], 1e-4);
        assertEquals(0.5f, data.getPieValues()[1], 1e-4);
    }
}
