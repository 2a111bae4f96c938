/*
 * Seeds finished focus sessions through MyRewardFragmentTest helpers, opens the statistics page
 * from the city pages and switches it to the week period. It then reads the chart library's data
 * objects and the visible texts of the page's RecyclerView. The list holds four rows in order: the
 * bar chart, the pie chart, then one row per label, largest total first. Expected values are
 * worked from the seeds: this week label "2" has 60 min and label "1" has 25 + 25 = 50 min.
 * Tapping a label row opens a dialog with that label's details.
 */
package com.ralrilor.app.noxocean.ui.statistics;

import static com.ralrilor.app.noxocean.ui.myreward.MyRewardFragmentTest.await;
import static com.ralrilor.app.noxocean.ui.myreward.MyRewardFragmentTest.child;
import static com.ralrilor.app.noxocean.ui.myreward.MyRewardFragmentTest.finish;
import static com.ralrilor.app.noxocean.ui.myreward.MyRewardFragmentTest.layout;
import static com.ralrilor.app.noxocean.ui.myreward.MyRewardFragmentTest.openCityPages;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/** The statistics page: periods, the bar chart, the per-label pie and the per-label list. */
@RunWith(RobolectricTestRunner.class)
public class DataStatisticFragmentTest {
    /**
     * One minute in milliseconds, used for session lengths.
     */
    static final long MIN = 60_000L;

    /** The start of the given day of the week that holds now, plus hours. */
    static long weekDay(int day, int hour) {
        // getTimeStartOrEnd with period 1 and true gives the start of the current week, so day 0
        // is the week's first day and day -1 falls in the previous week.
        Calendar c = DateFormatUtil.getCalendar();
        c.setTimeInMillis(DateFormatUtil.getTimeStartOrEnd(System.currentTimeMillis(), 1, true));
        c.add(Calendar.DAY_OF_MONTH, day);
        c.add(Calendar.HOUR_OF_DAY, hour);
        return c.getTimeInMillis();
    }

    /**
     * A stacked bar keeps one y value per segment; their sum is the day's total minutes.
     */
    static float sum(BarEntry entry) {
        float s = 0;
        for (float v : entry.getYVals()) {
            s += v;
        }
        return s;
    }

    @Test
    public void weekShowsBarsPieAndLabelTotals() {
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        // Three sessions fall in this week, 25 min on day 1 and 60 plus 25 min on day 3; the day
        // -1 session must not appear anywhere.
        finish(weekDay(1, 9), 25 * MIN, 0, "1");
        finish(weekDay(3, 10), 60 * MIN, 1, "2");
        finish(weekDay(3, 14), 25 * MIN, 0, "1");
        finish(weekDay(-1, 20), 90 * MIN, 0, "2"); // last week

        DataStatisticFragment page = child(openCityPages(main), DataStatisticFragment.class);
        page.binding.rbWeek.performClick();
        RecyclerView list = page.binding.rvList;
        // Loading runs on another thread; layout runs on every poll so view holders for positions
        // 0 to 3 exist once the rows are bound.
        await(() -> {
            layout(list);
            return list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(3) != null
                    && page.barChartCell.baseData.getEntries().size() == 7; // the week's, not the first day's
        });
        List<BarEntry> bars = ((BarChart) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bar_chart))
                .getData().getDataSets().get(0).getEntries();
        assertEquals(7, bars.size());
        float[] minutes = new float[7];
        for (int i = 0; i < 7; i++) {
            minutes[i] = sum(bars.get(i));
        }
        // Day 1 holds 25 and day 3 holds 60 + 25 = 85; the previous week's 90 min are absent.
        assertArrayEquals(new float[]{0, 25, 0, 85, 0, 0, 0}, minutes, 0f);
        List<PieEntry> pie = ((PieChart) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.pie_chart))
                .getData().getDataSet().getEntries();
        assertEquals(2, pie.size());
        // Slices are shares of this week's 110 minutes: 60/110 ≈ 0.545 for label "2", 50/110 ≈
        // 0.455 for label "1".
        assertEquals(60f / 110f, pie.get(0).getValue(), 1e-4);
        assertEquals(50f / 110f, pie.get(1).getValue(), 1e-4);
        String texts = AppHost.visibleTexts(list);
        // The week's 110 minutes show as 1 hour 50 minutes.
        assertTrue(texts, texts.contains("1" + main.getString(R.string.hour) + "50" + main.getString(R.string.minute)));
        // The label rows, largest first: Work 60 min, then Study 50 min.
        String work = AppHost.visibleTexts(list.findViewHolderForAdapterPosition(2).itemView);
        String study = AppHost.visibleTexts(list.findViewHolderForAdapterPosition(3).itemView);
        assertTrue(work, work.contains("1" + main.getString(R.string.hour) + "0" + main.getString(R.string.minute)));
        assertTrue(study, study.contains("50" + main.getString(R.string.minute)));
        // A label row opens its detail: the label, its longest and shortest session, the daily average.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        AppHost.advance(100);
        Dialog detail = ShadowDialog.getLatestDialog();
        RecyclerView rows = detail.findViewById(R.id.rv_list);
        layout(rows);
        String info = AppHost.visibleTexts(rows);
        assertTrue(info, info.contains(main.getString(R.string.code_label_name_1)));
        // Both sessions of label "1" last 25 min, so longest and shortest read 25; the daily
        // average is 50 min over the week's 7 days, about 7.1, shown as 7.
        assertTrue(info, info.contains("25" + main.getString(R.string.minute)) && info.contains("7" + main.getString(R.string.minute)));
    }
}
