/*
 * Builds focus-time statistics for one requested period on a background thread and publishes them
 * through resultData. The loader turns the timestamp into the bounds of its period and walks it in
 * contiguous slices, whose length addPeriod picks from the period type. For each slice it queries
 * the focus sessions and folds them into one StatisticData: one overall stacked bar series, plus
 * one DetailData per focus label with one bar per slice index. Afterwards the labels are ordered
 * by total minutes, and their shares are merged by label color into the pie arrays. Every helper
 * mutates the StatisticData passed in, and slices must be filled in increasing index so that bar
 * positions line up with their x values.
 */
package com.ralrilor.app.noxocean.ui.statistics;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ThreadUtils;
import com.github.mikephil.charting.data.BarEntry;
import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.analytics.EventProperty;
import com.ralrilor.app.noxocean.Common.db.FocusBuildingM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.ui.statistics.bean.BaseData;
import com.ralrilor.app.noxocean.ui.statistics.bean.DetailData;
import com.ralrilor.app.noxocean.ui.statistics.bean.StatisticData;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class DataStatisticViewModel extends ViewModel {
    /**
     * Receives the finished StatisticData from the worker thread; postValue hands it to observers
     * on the main thread.
     */
    public UnRepeatLiveData<StatisticData> resultData = new UnRepeatLiveData<>();

    public DataStatisticViewModel() {
        // Logs the summary-page open event once per ViewModel instance, with no extra properties.
        DataAnalytics.get().sendEventLog(EventProperty.OPEN_DATA_SUMMARY_PAGE.getId(),null);
    }

    public void load(long timestamp, int type) {
        // Each call queues its own loader on a shared pool, so overlapping calls can finish in any
        // order and whichever posts last wins.
        ThreadUtils.getCachedPool().execute(new StatisticLoader(timestamp, type));
    }

    /**
     * Holds the requested timestamp and period type; run replaces startTime with the start of the
     * period before slicing.
     */
    public class StatisticLoader implements Runnable {
        public long startTime;
        public int period;

        public StatisticLoader(long timestamp, int period) {
            this.startTime = timestamp;
            this.period = period;
        }

        @Override
        public void run() {
            // 统计的结束时间
            long endTime = DateFormatUtil.getTimeStartOrEnd(startTime, period, false);
            // Both bounds are derived from the requested timestamp, so endTime has to be computed
            // before startTime is overwritten here.
            startTime = DateFormatUtil.getTimeStartOrEnd(startTime, period, true);
            long timestamp = startTime;
            StatisticData statisticData = new StatisticData();
            // 时间段
            int byValue = 0;
            long periodEnd;
            // Each slice covers timestamp to periodEnd - 1 and is included only while that last
            // millisecond does not pass endTime; byValue is the slice index used as the bar x
            // value, so hourly steps give x = 0, 1, 2 and so on.
            while ((periodEnd = addPeriod(timestamp, period)) <= endTime + 1) {
                List<FocusTime> focusData = FocusTimeM.getDurationSumFocusList(timestamp, periodEnd - 1);
                fillStatisticData(statisticData, focusData, byValue);
                timestamp = periodEnd;
                byValue++;
            }
            // 对细节列表排序
            sortDetailList(statisticData);
            // 饼图数据
            computePieData(statisticData);
            // Posted once, after every slice is folded in, so observers never see a partial
            // result.
            resultData.postValue(statisticData);
        }
    }


    /**
     * Orders labels by total focus minutes, largest first; Collections.sort is stable, so equal
     * totals keep the order in which the labels were first added.
     */
    public final void sortDetailList(StatisticData data) {
        if (data.getDetailDataList() != null && data.getDetailDataList().size() > 1) {
            Collections.sort(data.getDetailDataList(), new Comparator<DetailData>() {
                @Override
                public int compare(DetailData o1, DetailData o2) {
                    if (o1.getSumFocusMinute() < o2.getSumFocusMinute()) {
                        return 1;
                    } else if (o1.getSumFocusMinute() > o2.getSumFocusMinute()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
    }

    /**
     * Turns each label's minutes into a fraction of the overall bar total and merges labels that
     * share a color; for example, a total of 60 with labels of 30 and 15 minutes in one color
     * gives a single 0.75 slice, and a total of 0 makes every fraction 0.
     */
    public final void computePieData(StatisticData data) {
        if (data != null && data.getDetailDataList() != null) {
            long totalMinutes = 0;
            if (data.getBarChartData() != null) {
                totalMinutes = data.getBarChartData().getSumFocusMinute();
            }
            TreeMap<Integer, Float> treeMap = new TreeMap<>();
            for (int i = 0; i < data.getDetailDataList().size(); i++) {
                DetailData detailData = data.getDetailDataList().get(i);
                int color = ResourceUtil.getLabelColor(detailData.getLabelDataId());
                Float lastValue = treeMap.get(color);
                // 所占比例
                final float thisValue = totalMinutes == 0 ? 0f : (detailData.getSumFocusMinute() * 1f / totalMinutes);
                treeMap.put(color, lastValue == null ? thisValue : (lastValue + thisValue));
            }
            // 将 treemap.entryset 逐个取出，
            ArrayList<Map.Entry<Integer, Float>> arrayList = new ArrayList<>(treeMap.entrySet()); // 遍历
            // Slices are ordered by share, largest first.
            Collections.sort(arrayList, new Comparator<Map.Entry<Integer, Float>>() {
                @Override
                public int compare(Map.Entry<Integer, Float> o1, Map.Entry<Integer, Float> o2) {
                    //逆向排序
                    if (o1.getValue() < o2.getValue())
                        return 1;
                    else
                        return -1;
                }
            });
            // colors[i] and values[i] describe the same slice, in that sorted order.
            int[] colors = new int[arrayList.size()];
            data.setPieColors(colors);
            float[] values = new float[arrayList.size()];
            data.setPieValues(values);
            for (int i = 0; i < arrayList.size(); i++) {
                colors[i] = arrayList.get(i).getKey();
                values[i] = arrayList.get(i).getValue();
            }
        }
    }

    /**
     * 按专注标签对专注时间进行分组
     *
     * @param focusData 专注时间数据
     */
    public final Map<String, List<FocusTime>> groupFocusByLabel(List<FocusTime> focusData) {
        // Null or empty input returns null rather than an empty map, and callers check for that;
        // because the map is a HashMap, the iteration order of labels is not defined.
        if (focusData != null && focusData.size() > 0) {
            Map<String, List<FocusTime>> map = new HashMap<>();
            List<FocusTime> list;
            for (FocusTime focusTime : focusData) {
                list = map.get(focusTime.getFocusLabelDataId());
                if (list == null) {
                    list = new ArrayList<>();
                    map.put(focusTime.getFocusLabelDataId(), list);
                }
                list.add(focusTime);
            }
            return map;
        }
        return null;
    }

    /**
     * 累加专注数据到统计数据
     *
     * @param result    统计数据
     * @param focusData 专注数据
     */
    public final void fillStatisticData(StatisticData result, List<FocusTime> focusData, int byValue) {
        // Folds one slice into result: the overall bar series receives every session, then each
        // label's series receives only its own sessions.
        if (result != null) {
            BaseData barData = result.getBarChartData();
            if (barData == null) {
                barData = new BaseData();
                result.setBarChartData(barData);
            }
            fillBarEntries(barData, focusData, byValue);
            List<DetailData> detailDataList = result.getDetailDataList();
            if (detailDataList == null) {
                detailDataList = new ArrayList<>();
                result.setDetailDataList(detailDataList);
            } // 将专注标签对应的数据分组
            Map<String, List<FocusTime>> focusTimesByLabel = groupFocusByLabel(focusData);
            // 分组的专注数据中的标签，detailList中没有，则添加
            if (focusTimesByLabel != null && focusTimesByLabel.size() > 0) {
                // A label first seen in this slice gets a new DetailData; fillBarEntries later
                // pads its earlier slices with zero bars.
                Set<Map.Entry<String, List<FocusTime>>> entries = focusTimesByLabel.entrySet();
                for (Map.Entry<String, List<FocusTime>> entry : entries) {
                    DetailData detailData = findDetailData(detailDataList, entry.getKey());
                    if (detailData == null) {
                        detailData = new DetailData();
                        detailData.setLabelDataId(entry.getKey());
                        detailDataList.add(detailData);
                    }
                }
            } // detailList 中的数据
            // Every known label is filled, including those with no sessions in this slice, so each
            // series gains exactly one bar per slice and stays aligned by index.
            for (DetailData detailData : detailDataList) {
                fillBarEntries(detailData, focusTimesByLabel == null ? null : focusTimesByLabel.get(detailData.getLabelDataId()), byValue);
            }
        }
    }

    /**
     * Linear search by label id; TextUtils.equals treats two null ids as equal, so sessions
     * without a label collect into a single entry.
     */
    public final DetailData findDetailData(List<DetailData> detailDataList, String labelId) {
        if (detailDataList != null && detailDataList.size() > 0) {
            for (DetailData detailData : detailDataList) {
                if (TextUtils.equals(detailData.getLabelDataId(), labelId)) {
                    return detailData;
                }
            }
        }
        return null;
    }

    /**
     * 根据day填充时间和用时
     */
    public final void fillBarEntries(BaseData detailData, List<FocusTime> focusTimes, int byValue) {
        // Adds one stacked bar at x = byValue holding completed and failed minutes, and adds the
        // slice's totals to the running sums on detailData; byValue must rise from call to call
        // because entries is indexed by position.
        if (detailData != null) {
            List<BarEntry> entries = detailData.getEntries();
            if (entries == null) {
                entries = new ArrayList<>();
                detailData.setEntries(entries);
            }

            int focusMinutes = 0;
            long completeMills = 0;
            long leftedMills = 0;
            // 数量，完成多少个 ，未完成多少个
            int completeCount = 0;
            int leftedCount = 0;
            if (focusTimes != null && focusTimes.size() > 0) {
                // 获取时间等统计的数据
                long time;
                for (FocusTime focusTime : focusTimes) {
                    time = FocusTimeM.getFocusTime(focusTime);
                    // Per-session minutes rounded half up, e.g. 90,000 ms gives round(1.5) = 2;
                    // they feed only the min and max times.
                    int min = Math.round(time * 1f / 60000f);
                    // Counts come from the buildings stored for each session, not from the number
                    // of sessions.
                    int buildingCount = FocusBuildingM.getByFocusTimeId(focusTime.getDataId()).size();
                    // A session counts as complete when either its type or its status is 2; every
                    // other session goes to the failed side.
                    if (focusTime.getFocusType() == 2
                            || focusTime.getFocusStatus() == 2) {
                        completeMills += time;
                        completeCount += buildingCount;
                    } else {
                        leftedMills += time;
                        leftedCount += buildingCount;
                    }
                    // Only label series track per-session extremes, since the overall series is a
                    // plain BaseData; minTime starts at -1, so the first session sets it directly.
                    if (detailData instanceof DetailData) {
                        DetailData tmp = (DetailData) detailData;
                        tmp.setMaxTime(Math.max(tmp.getMaxTime(), min));
                        // detailData min默认为-1
                        tmp.setMinTime(Math.min(tmp.getMinTime() == -1 ? min : tmp.getMinTime(), min));
                    }
                }
                // detailData 数据汇总
                focusMinutes = Math.round((leftedMills + completeMills) * 1f / 60000f);
            }
            // 补充前面的没有数据的时间段
            while (entries.size() < byValue) {
                // Pads with zero bars at x = 0, 1, and so on until the list reaches byValue, so a
                // label first appearing at slice 3 gets three empty bars before its real one.
                entries.add(new BarEntry(entries.size(), new float[]{0f, 0f}));
            } // 更新entries
            // Bar heights are rounded separately from focusMinutes, which rounds the combined
            // milliseconds, so the two can disagree: 30,000 ms complete and 30,000 ms failed give
            // bars of 1 and 1 but a total of 1 minute.
            entries.add(new BarEntry(byValue, new float[]{Math.round(completeMills * 1f / 60000f),
                    Math.round(leftedMills * 1f / 60000f)}));

            // 填充detail详细信息
            detailData.setSumFocusMinute(detailData.getSumFocusMinute() + focusMinutes);
            // Minutes and counts accumulate across slices, so after the loop they hold totals for
            // the whole period.
            detailData.setCompleteCount(detailData.getCompleteCount() + completeCount);
            detailData.setFailedCount(detailData.getFailedCount() + leftedCount);
        }
    }


    /**
     * 时间戳累加周期
     */
    public final long addPeriod(long timestamp, int hourDayWeekMonth) {
        // Type 0 adds an hour, types 1 and 2 add a fixed day in milliseconds, and type 3 adds one
        // calendar month, so month lengths vary; any other type returns the timestamp unchanged.
        switch (hourDayWeekMonth) {
            case 0:
                // 1 小时
                timestamp += 3600000L;
                break;
            case 1:
            case 2:
                // 1 天
                timestamp += 86400000L;
                break;
            case 3:
                Calendar calendar = DateFormatUtil.getCalendar();
                calendar.setTimeInMillis(timestamp);
                calendar.add(Calendar.MONTH, 1);
                timestamp = calendar.getTimeInMillis();
                break;
        }
        return timestamp;
    }

}
