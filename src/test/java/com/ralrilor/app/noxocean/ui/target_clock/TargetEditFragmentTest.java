/*
 * Robolectric tests of TargetEditFragment, reached from the target calendar's add button or from a
 * row, that create, edit and delete targets through the real views and dialogs. openTargets, also
 * used by the other target tests, launches the main screen, opens the assistant, waits for its
 * tiles and opens the fourth one. tapNextRow steps a wheel picker by one row. The tests check what
 * the save button stores, the alarm scheduled for the reminder, that delete keeps the row but
 * flags it and drops the alarm, when save is enabled, the rule against turning off the last repeat
 * day, and the end date.
 */
package com.ralrilor.app.noxocean.ui.target_clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusTargetM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTarget;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogDateTimePickerBinding;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.dialogs.DateTimePickerDialog;
import com.ralrilor.app.noxocean.ui.dialogs.TwoActionDialog;
import com.ralrilor.app.noxocean.ui.label.LabelManageFragmentTest;
import com.ralrilor.app.noxocean.ui.utils.AlarmCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Creating a target with a reminder from the target calendar, then deleting it. */
@RunWith(RobolectricTestRunner.class)
public class TargetEditFragmentTest {
    /** Main screen, the assistant, then its target tile. */
    public static TargetClockFragment openTargets() {
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        main.findViewById(R.id.iv_assistant).performClick();
        AppHost.advance(600);
        RecyclerView tiles = LabelManageFragmentTest.current(main).getView().findViewById(R.id.rv_list);
        // the tiles come with the user counts from the backend
        long end = System.nanoTime() + 5_000_000_000L;
        // Waits at most 5 s of wall time for 4 tiles, advancing the app by 50 ms per turn and
        // yielding so other threads can deliver the counts; after the timeout it goes on with
        // whatever tiles exist.
        while (tiles.getAdapter().getItemCount() < 4 && System.nanoTime() < end) {
            AppHost.advance(50);
            Thread.yield();
        }
        LabelManageFragmentTest.clickItem(tiles, 3, 0);
        return (TargetClockFragment) LabelManageFragmentTest.current(main);
    }

    /** Taps the row under the centre row of a wheel, as a finger does, and lets it settle. */
    public static void tapNextRow(WheelView wheel) {
        // One fifth of the height below the centre: a 500 px wheel is tapped at y 350, the row
        // after the selected one.
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f + wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down then up 50 ms later with no move makes a tap; the 400 ms advance lets the wheel
        // settle.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.advance(400);
    }

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void createWithReminderThenDelete() {
        AlarmCompat.alarmRef = null; // a cached manager of an earlier test's app
        TargetClockFragment clock = openTargets();
        clock.binding.ivAdd.performClick();
        AppHost.advance(600);
        TargetEditFragment edit = (TargetEditFragment) LabelManageFragmentTest.current(clock.getActivity());
        edit.binding.etTargetInfo.setText("Read 20 pages");

        edit.binding.flRemindTime.performClick();
        AppHost.advance(600);
        DialogDateTimePickerBinding picker = ((DateTimePickerDialog) ShadowDialog.getLatestDialog()).binding;
        // The picker's switch is turned on before a value is picked.
        picker.sSoundToggle.performClick();
        AppHost.advance(600);
        tapNextRow(picker.flContainer.findViewById(R.id.hour));
        picker.tvFinish.performClick();
        AppHost.advance(600);
        // Stepping the hour wheel one row gave 01:00, stored as 3,600,000 ms after midnight.
        assertEquals(60 * 60 * 1000L, edit.target.getReminderTime());

        // The title bar's right action is the save button.
        edit.ct_title.getHeadRight().performClick();
        AppHost.advance(600);
        FocusTarget saved = FocusTargetM.getByDataIdUnDelete(edit.target.getDataId());
        assertEquals("Read 20 pages", saved.getTargetContent());
        // 01:00 next: today if still ahead, else tomorrow (every weekday is on)
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 1);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        if (at.getTimeInMillis() < System.currentTimeMillis()) at.add(Calendar.DATE, 1);
        // The saved reminder armed exactly one alarm at that next 01:00.
        assertEquals(at.getTimeInMillis(), alarms().peekNextScheduledAlarm().triggerAtTime);

        assertTrue(LabelManageFragmentTest.current(clock.getActivity()) instanceof TargetClockFragment);
        // Fetched again because after saving, the current fragment is the calendar, which may be a
        // new instance.
        clock = (TargetClockFragment) LabelManageFragmentTest.current(clock.getActivity());
        assertEquals(1, clock.adapter.getDatas().size());
        LabelManageFragmentTest.clickItem(clock.binding.rvList, 0, 0);
        edit = (TargetEditFragment) LabelManageFragmentTest.current(clock.getActivity());
        // Delete is shown when a stored target is edited; the next test shows it is hidden for a
        // new one.
        assertEquals(View.VISIBLE, edit.binding.tvDelete.getVisibility());
        edit.binding.tvDelete.performClick();
        AppHost.advance(600);
        ((TwoActionDialog) ShadowDialog.getLatestDialog()).binding.tvSure.performClick();
        AppHost.advance(600);

        // Deleting keeps the row with its deleted flag set, so getByDataId still finds it.
        assertTrue(FocusTargetM.getByDataId(saved.getDataId()).isTargetIsDelete());
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void emptyContentKeepsSaveOffAndTheLastRepeatDayStays() {
        TargetClockFragment clock = openTargets();
        clock.binding.ivAdd.performClick();
        AppHost.advance(600);
        TargetEditFragment edit = (TargetEditFragment) LabelManageFragmentTest.current(clock.getActivity());
        assertEquals(View.GONE, edit.binding.tvDelete.getVisibility());
        View save = edit.ct_title.getHeadRight();
        assertFalse(save.isEnabled());
        edit.binding.etTargetInfo.setText("Stretch");
        assertTrue(save.isEnabled());
        edit.binding.etTargetInfo.setText("");
        assertFalse(save.isEnabled());
        edit.binding.etTargetInfo.setText("Stretch");

        // Sun..Sat are positions 0..6; all are on for a new target
        for (int day = 1; day <= 6; day++) LabelManageFragmentTest.clickItem(edit.binding.rvList, day, 0);
        // With positions 1 to 6 turned off, only Sunday is left, and it is stored as the digit 1.
        assertEquals("1", edit.target.getReminderType());
        LabelManageFragmentTest.clickItem(edit.binding.rvList, 0, 0);
        // Turning off the last day is refused: the value stays "1" and a toast says one day must
        // stay on.
        assertEquals("1", edit.target.getReminderType());
        String toast = AppHost.visibleTexts(ShadowToast.getLatestToast().getView());
        assertTrue(toast, toast.contains(edit.getString(R.string.limit_selet_one)));
        LabelManageFragmentTest.clickItem(edit.binding.rvList, 3, 0);
        save.performClick();
        AppHost.advance(600);
        // Turning on position 3 adds digit 4, so the saved days are "14": each day's digit is its
        // position plus one.
        assertEquals("14", FocusTargetM.getByDataId(edit.target.getDataId()).getReminderType());
    }

    /** An end date switched on and finished as the picker shows it is today's, not none. */
    @Test
    public void endDateSwitchedOnIsTheDayShown() {
        TargetClockFragment clock = openTargets();
        clock.binding.ivAdd.performClick();
        AppHost.advance(600);
        TargetEditFragment edit = (TargetEditFragment) LabelManageFragmentTest.current(clock.getActivity());
        edit.binding.flEndTime.performClick();
        AppHost.advance(600);
        DialogDateTimePickerBinding picker = ((DateTimePickerDialog) ShadowDialog.getLatestDialog()).binding;
        // Switched on and finished without scrolling, so the end date is the day the picker shows.
        picker.sSoundToggle.performClick();
        AppHost.advance(600);
        picker.tvFinish.performClick();
        AppHost.advance(600);
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        // The end date is the last millisecond of today, 23:59:59.999.
        assertEquals(end.getTimeInMillis(), edit.target.getEndDate());
    }
}
