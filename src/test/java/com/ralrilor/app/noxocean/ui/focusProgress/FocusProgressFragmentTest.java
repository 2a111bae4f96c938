/*
 * Records one finished focus session on a day of this month other than today, opens the calendar
 * under the city pages and checks it end to end. tap and swipe send synthetic MotionEvents, and
 * Cells redraws a view onto an off-screen canvas to capture each rectangle's fill colour by its
 * corner. The test unfolds the month with a swipe, reads the day cell's colour and taps the cell
 * to list its sessions. It then edits the session's label and remark through EditLabelDialog and
 * the label picker. Finally it checks both the stored FocusTime and the redrawn row; layout and
 * navigation helpers come from MyRewardFragmentTest.
 */
package com.ralrilor.app.noxocean.ui.focusProgress;

import static com.ralrilor.app.noxocean.ui.myreward.MyRewardFragmentTest.child;
import static com.ralrilor.app.noxocean.ui.myreward.MyRewardFragmentTest.clickTab;
import static com.ralrilor.app.noxocean.ui.myreward.MyRewardFragmentTest.finish;
import static com.ralrilor.app.noxocean.ui.myreward.MyRewardFragmentTest.layout;
import static com.ralrilor.app.noxocean.ui.myreward.MyRewardFragmentTest.openCityPages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.MonthView;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusLabel;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.dialogs.EditLabelDialog;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

/** The focus history calendar: days coloured by their focus time, a tapped day's sessions, editing one. */
@RunWith(RobolectricTestRunner.class)
public class FocusProgressFragmentTest {
    /**
     * Down and up at the same point 50 ms apart, in the view's own coordinates, which the view
     * handles as a tap.
     */
    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A vertical swipe starting on a view, sent to its parent at screen coordinates. */
    static void swipe(View parent, View on, int dy) {
        // at holds the view's screen position and origin the parent's; the events are built in
        // screen coordinates, then shifted into the parent's.
        int[] at = new int[2];
        int[] origin = new int[2];
        on.getLocationOnScreen(at);
        parent.getLocationOnScreen(origin);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Down lands 10 px inside the view's top-left corner, and move and up land dy lower.
            // E.g. a view at (0,300) with dy 200 gives down at (10,310), then move and up at
            // (10,510) on screen.
            MotionEvent e = MotionEvent.obtain(t, t + 50 * i, actions[i], at[0] + 10, at[1] + 10 + (i == 0 ? 0 : dy), 0);
            // Shifts into parent coordinates: with the parent at (0,100), the down event becomes
            // (10,210).
            e.offsetLocation(-origin[0], -origin[1]);
            parent.dispatchTouchEvent(e);
        }
    }

    /** A canvas that keeps the fill colour of each rectangle by its top-left corner. */
    static class Cells extends Canvas {
        /**
         * Keyed "left,top" with both truncated to int; a later rectangle at the same corner
         * overwrites the colour.
         */
        final Map<String, Integer> fills = new HashMap<>();

        Cells(View view) {
            super(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
            // Drawing happens in the constructor, so fills is complete before at is called.
            view.draw(this);
        }

        @Override
        public void drawRect(RectF rect, Paint paint) {
            fills.put((int) rect.left + "," + (int) rect.top, paint.getColor());
            super.drawRect(rect, paint);
        }

        int at(int x, int y) {
            // Unboxing throws NullPointerException when no rectangle started at that corner, so
            // callers must pass exact cell corners.
            return fills.get(x + "," + y);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tappedDayListsItsSessionAndTheSessionIsEdited() {
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        Calendar day = DateFormatUtil.getCalendar();
        // The 1st, or the 2nd when today is the 1st, so the session never falls on today, whose
        // cell is drawn outlined.
        day.set(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        day.set(Calendar.HOUR_OF_DAY, 9);
        day.set(Calendar.MINUTE, 0);
        // A 25-minute session at 9:00 on that day, recorded with label "1".
        FocusTime session = finish(day.getTimeInMillis(), 25 * 60_000L, 0, "1");

        FocusProgressFragment page = child(openCityPages(main), FocusProgressFragment.class);
        clickTab((com.ralrilor.app.noxocean.ui.home.CityStatisticCalendarFragment) page.getParentFragment(), 2);
        layout(page.binding.getRoot());
        MonthView month = null;
        for (int i = 0; i < page.binding.calendarView.getChildCount(); i++) {
            if (page.binding.calendarView.getChildAt(i) instanceof MonthView) {
                // If several children are MonthViews, the last one wins.
                month = (MonthView) page.binding.calendarView.getChildAt(i);
            }
        }
        // The calendar starts folded to this week; a swipe down on it opens the month.
        assertEquals(View.GONE, month.getVisibility());
        swipe(page.binding.clRoot, page.binding.calendarView, 200);
        layout(page.binding.getRoot());
        assertEquals(View.VISIBLE, month.getVisibility());
        assertEquals(View.VISIBLE, page.binding.dtvSwitchDate.getVisibility());
        Cells cells = new Cells(month);
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Grid index with Sunday in the first column: the days before the 1st, plus the day's
        // offset. E.g. a month starting on Wednesday (DAY_OF_WEEK 4) puts the 2nd at 3 + 1 = 4,
        // column 4 of row 0.
        int index = first.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DAY_OF_MONTH) - 1;
        // The month splits into 7 equal columns and 6 equal rows, so integer arithmetic gives each
        // cell's top-left corner.
        int w = month.getWidth() / 7, h = month.getHeight() / 6;
        int x = (index % 7) * w, y = (index / 7) * h;
        // A day with under 4 h of focus is filled in the first colour; a day without is white.
        assertEquals(main.getColor(R.color.color_percent_code_1), cells.at(x, y));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Day 3, or day 4 when today is the 3rd; either way it is never the session's day 1 or 2.
        int empty = first.get(Calendar.DAY_OF_WEEK) - 1 + (today == 3 ? 4 : 3) - 1; // not today, which is outlined
        assertEquals(main.getColor(R.color.white), cells.at((empty % 7) * w, (empty / 7) * h));

        // Taps the centre of the session's cell.
        tap(month, x + w / 2f, y + h / 2f);
        AppHost.advance(100);
        RecyclerView list = page.binding.rvList;
        layout(list);
        // The single session on that day gives one row.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(AppHost.visibleTexts(row).contains(main.getString(R.string.code_label_name_1)));

        // Tapping the row's block opens EditLabelDialog; its label type opens the label picker as
        // the newest dialog.
        row.findViewById(R.id.cv_block).performClick();
        AppHost.advance(100);
        EditLabelDialog edit = (EditLabelDialog) ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.tv_label_type).performClick();
        AppHost.advance(100);
        Dialog labels = ShadowDialog.getLatestDialog();
        RecyclerView labelList = labels.findViewById(R.id.rv_list);
        layout(labelList);
        List<FocusLabel> shown = ((ComnAdapter<FocusLabel>) labelList.getAdapter()).getDatas();
        int work = 0;
        // Scans for the label with data id "2"; if it is absent the scan ends in
        // IndexOutOfBoundsException.
        while (!"2".equals(shown.get(work).getDataId())) {
            work++;
        }
        labelList.findViewHolderForAdapterPosition(work).itemView.findViewById(R.id.rb_button).performClick();
        AppHost.advance(100);
        ((EditText) edit.findViewById(R.id.tv_content)).setText("  chapter 3 ");
        edit.findViewById(R.id.tv_save).performClick();
        AppHost.advance(100);

        // Read back from storage by data id, not from the list.
        FocusTime stored = FocusTimeM.getByDataId(session.getDataId());
        assertEquals("2", stored.getFocusLabelDataId());
        assertEquals("chapter 3", stored.getRemarkContent());
        layout(list);
        String texts = AppHost.visibleTexts(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(texts, texts.contains("chapter 3") && texts.contains(main.getString(R.string.code_label_name_2)));
    }
}
