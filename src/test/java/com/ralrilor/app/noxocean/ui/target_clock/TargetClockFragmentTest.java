/*
 * Robolectric tests of the target calendar screen, opened through
 * TargetEditFragmentTest.openTargets, that read the week and month views by drawing them into a
 * recording canvas and compare the marks drawn. Clocking in is driven by tapping a row's mark,
 * confirming the dialog, and then checking ShellCenter's shell count and ClockInRecordM. The
 * reward depends on the goal and on focus time finished today: a 30 minute session pays 5 for one
 * 25 minute goal, and it is not counted again for a second target. target and finishedToday store
 * fixtures that AlarmReceiverTest and TargetReminderTest reuse, and the user is reset before each
 * test.
 */
package com.ralrilor.app.noxocean.ui.target_clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralrilor.app.noxocean.Common.db.ClockInRecordM;
import com.ralrilor.app.noxocean.Common.db.FocusTargetM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.UserM;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTarget;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemTargetBinding;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.dialogs.TwoActionDialog;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.ralrilor.app.noxocean.ui.views.TargetMonthView;
import com.ralrilor.app.noxocean.ui.views.TargetWeekView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The target calendar's week and month marks, and clocking a target in. */
@RunWith(RobolectricTestRunner.class)
public class TargetClockFragmentTest {
    @Before
    public void freshUser() {
        // ShellCenter's user is made once per process; each test here has a new store
        ShellCenter.currentUser = UserM.getAndCreateUser(TokenUtil.getLastUnionId());
    }

    /** A canvas that notes the marks drawn: circles by colour and radius, texts by colour. */
    static class Marks extends Canvas {
        /**
         * Each entry reads like "circle fffeac03 6" or "text 1 ffffffff": kind, colour in hex
         * ARGB, then the radius or the text.
         */
        final List<String> seen = new ArrayList<>();

        Marks() {
            // A Canvas needs a backing bitmap; one pixel is enough because the recorded calls draw
            // nothing.
            super(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            // The radius is cut to an int so it compares with a whole-number radius; draw calls
            // other than circles and texts are not recorded.
            seen.add("circle " + Integer.toHexString(paint.getColor()) + " " + (int) radius);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            seen.add("text " + text + " " + Integer.toHexString(paint.getColor()));
        }
    }

    /**
     * Draws the whole view tree once into a fresh canvas and returns the marks in drawing order.
     */
    static List<String> marks(View view) {
        Marks canvas = new Marks();
        view.draw(canvas);
        return canvas.seen;
    }

    /**
     * Looks only at direct children and returns the first one of the type; if none matches, the
     * test fails.
     */
    static <T> T child(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) return type.cast(group.getChildAt(i));
        }
        throw new AssertionError("no " + type);
    }

    /**
     * Stores a target with a random id that repeats on every weekday; the goal is kept in
     * milliseconds, so 25 minutes becomes 1,500,000.
     */
    public static FocusTarget target(String content, long minutes) {
        FocusTarget t = new FocusTarget();
        t.setDataId(ComnUtil.getUUID());
        t.setTargetContent(content);
        t.setReminderType("1234567");
        t.setTargetTime(minutes * 60_000L);
        t.setTargetCreateTime(System.currentTimeMillis());
        FocusTargetM.put(t);
        return t;
    }

    /** A session of this many minutes finished just now. */
    public static FocusTime finishedToday(long minutes) {
        FocusTime done = new FocusTime();
        done.setDataId(ComnUtil.getUUID());
        done.setStartTime(System.currentTimeMillis() - 1000);
        done.setFocusStatus(2);
        done.setFocusTime(minutes * 60_000L);
        FocusTimeM.put(done);
        return done;
    }

    @Test
    public void clockInPaysFishAndWeekAndMonthMarkTheDays() {
        FocusTarget run = target("Run", 25);
        finishedToday(30);

        TargetClockFragment clock = TargetEditFragmentTest.openTargets();
        // Lets the screen load its list and lay out the calendar before the views are read.
        AppHost.advance(600);
        assertEquals(Collections.singletonList(run), clock.adapter.getDatas());
        TargetWeekView week = child(clock.binding.calendarView, TargetWeekView.class);
        TargetMonthView month = child(clock.binding.calendarView, TargetMonthView.class);
        assertTrue(week.isShown());
        // today is selected: a badge counting its one target not clocked in
        String badge = "text 1 ffffffff";
        assertTrue(marks(week).contains(badge));

        // Shell count before clocking in; the reward is checked as a difference from this value.
        int shells = ShellCenter.getCurShell();
        ComnHolder<ItemTargetBinding> row = (ComnHolder<ItemTargetBinding>) clock.binding.rvList.findViewHolderForAdapterPosition(0);
        row.binding.ivMark.performClick();
        AppHost.advance(600);
        TwoActionDialog confirm = (TwoActionDialog) ShadowDialog.getLatestDialog();
        // The 30 minutes finished today reach the 25 minute goal, so the hint offers a reward of
        // 5.
        assertEquals(clock.getString(R.string.target_time_reached, 5), confirm.binding.tvHint.getText().toString());
        confirm.binding.tvSure.performClick();
        AppHost.advance(600);

        assertEquals(shells + 5, ShellCenter.getCurShell());
        assertTrue(ClockInRecordM.isMarked(run.getDataId(), System.currentTimeMillis()));
        row = (ComnHolder<ItemTargetBinding>) clock.binding.rvList.findViewHolderForAdapterPosition(0);
        assertTrue(row.binding.ivMark.isSelected());
        // One day clocked in so far for this target.
        assertEquals("1", row.binding.tvMarkDays.getText().toString());
        // With its only target clocked in, today's badge is no longer drawn.
        assertFalse(marks(week).contains(badge));

        // a swipe down on the calendar opens the month: every later day shows an orange dot
        int[] at = new int[2];
        clock.binding.calendarView.getLocationOnScreen(at);
        float x = at[0] + 50, y = at[1] + 50;
        long t = SystemClock.uptimeMillis();
        // The gesture goes to the root, so the parent that handles the calendar's swipe sees it;
        // it moves 200 px down from 50 px inside the calendar.
        clock.binding.clRoot.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        clock.binding.clRoot.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + 200, 0));
        clock.binding.clRoot.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y + 200, 0));
        AppHost.advance(600);
        assertTrue(month.isShown());
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Today's cell in a grid that starts on Sunday: the empty cells are the first's
        // DAY_OF_WEEK minus 1, plus the day of month minus 1; a month starting on Wednesday (4)
        // with today the 10th gives 3 + 9 = 12.
        int todayIndex = first.get(Calendar.DAY_OF_WEEK) - 1 + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        List<String> monthMarks = marks(month);
        // The grid holds 42 cells, indices 0 to 41, and each cell after today has one dot: with
        // today at 12 that is 41 - 12 = 29 dots.
        assertEquals(41 - todayIndex, Collections.frequency(monthMarks, "circle fffeac03 " + month.dotWidth));
        assertFalse(monthMarks.contains(badge));
    }

    /** Clicks the clock-in mark of the target's row; the dialog it opened, or null. */
    static TwoActionDialog clockIn(TargetClockFragment clock, FocusTarget target) throws InterruptedException {
        Thread.sleep(600); // a finger's pace: taps within 500 ms on one id are dropped (wall clock)
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        int position = clock.adapter.getDatas().indexOf(target);
        // Scrolls first because findViewHolderForAdapterPosition gives no holder for a row that is
        // not laid out.
        clock.binding.rvList.scrollToPosition(position);
        AppHost.advance(100);
        ComnHolder<ItemTargetBinding> row = (ComnHolder<ItemTargetBinding>) clock.binding.rvList.findViewHolderForAdapterPosition(position);
        row.binding.ivMark.performClick();
        AppHost.advance(600);
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        return shown == before ? null : (TwoActionDialog) shown;
    }

    @Test
    public void focusAlreadyCountedForOneTargetDoesNotPayAnotherAndShortTargetsPayNothing() throws Exception {
        FocusTarget a = target("A", 25), b = target("B", 25), shortOne = target("C", 3);
        finishedToday(30);
        TargetClockFragment clock = TargetEditFragmentTest.openTargets();
        AppHost.advance(600);
        int shells = ShellCenter.getCurShell();

        TwoActionDialog confirm = clockIn(clock, a);
        confirm.binding.tvSure.performClick();
        AppHost.advance(600);
        assertEquals(shells + 5, ShellCenter.getCurShell());
        // A target already clocked in today opens no dialog when tapped again.
        assertEquals(null, clockIn(clock, a));

        confirm = clockIn(clock, b);
        assertEquals(clock.getString(R.string.target_time_unreached, TargetInfoHelper.getFocusTimeInfo(b), 5), confirm.binding.tvHint.getText().toString());
        confirm.binding.tvSure.performClick();
        AppHost.advance(600);
        confirm = clockIn(clock, shortOne);
        assertEquals(clock.getString(R.string.target_time_lt_5m), confirm.binding.tvHint.getText().toString());
        confirm.binding.tvSure.performClick();
        AppHost.advance(600);

        assertEquals(shells + 5, ShellCenter.getCurShell());
        assertTrue(ClockInRecordM.isMarked(b.getDataId(), System.currentTimeMillis()));
        assertTrue(ClockInRecordM.isMarked(shortOne.getDataId(), System.currentTimeMillis()));
    }
}
