/*
 * Runs focus sessions on the focusing page against the wall clock, because its timer reads real
 * time; until lets real time and the looper advance together for a bounded time and returns the
 * result. One test plants a session begun 24:52 ago and points current_id at it, so launch reopens
 * it. It then edits the remark, starts music and waits for completion: status 2, a building code
 * ending "01", success notification 2999 and the end sound. The other test cancels a fresh session
 * in its first seconds, which deletes it. It then starts another and gives it up after 9 s: status
 * 3, a building code ending "05" and no notification.
 */
package com.ralrilor.app.noxocean.ui.focusing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;


import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusBuildingM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusBuilding;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.dialogs.EditLabelDialog;
import com.ralrilor.app.noxocean.ui.home.ComnFragmentTest;
import com.ralrilor.app.noxocean.ui.home.MainViewModel;
import static com.ralrilor.app.noxocean.ui.home.ComnFragmentTest.current;
import static com.ralrilor.app.noxocean.ui.home.ComnFragmentTest.destination;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.FixMediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.function.BooleanSupplier;

/** A normal or deep session running on the focusing page. */
@RunWith(RobolectricTestRunner.class)
public class FocusingFragmentTest {
    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Launches with the guide seen and the give-up hints ticked off, then starts the current tab's session. */
    static Activity launchAndStart() {
        // Set before launch; the tap then starts a session on the current tab.
        ConfigM.put("ignore_hint", true);
        Activity main = AppHost.launch();
        main.findViewById(R.id.tv_start).performClick();
        AppHost.advance(100);
        return main;
    }

    @Before
    public void media() {
        ComnFragmentTest.prepare();
        // Every media source reports 60,000 ms duration with no preparation delay, so players can
        // start under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /** The app's timer reads the wall clock: lets real time pass (and the looper with it) until the condition holds, for up to boundMs. */
    static boolean until(BooleanSupplier condition, long boundMs) {
        long end = System.currentTimeMillis() + boundMs;
        // Each round sleeps 50 ms of real time, then runs 50 ms of looper time; unlike
        // VIPFragmentTest.until it returns false instead of failing, so callers assert.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            AppHost.advance(50);
        }
        return condition.getAsBoolean();
    }

    /** A 25-minute normal session started 24:52 ago (as a previous start of the program left it) is reopened at launch, runs out and completes. */
    @Test
    public void normalSessionTicksPlaysMusicAndEndsWithBuildingNotificationAndSound() {
        FocusTime ft = new MainViewModel().getNewFocusTime(0);
        ft.setDataId(ComnUtil.getUUID());
        ft.setFocusStatus(1);
        // 25 min minus 8 s is 1,492,000 ms ago, so 8 s remain at launch.
        ft.setStartTime(System.currentTimeMillis() - (25 * 60_000L - 8_000L));
        ft.setEndTime(ft.getStartTime());
        FocusTimeM.put(ft);
        // current_id points at the stored session, and that is what reopens it on the focusing
        // page at launch.
        ConfigM.put("current_id", ft.getId());
        Activity main = AppHost.launch();
        assertEquals(R.id.focusingFragment, destination(main));
        View page = current(main).getView();
        // 8 s left, minus the time launch took, gives 00:05 to 00:08.
        assertTrue(text(page, R.id.tv_countdown), text(page, R.id.tv_countdown).matches("00:0[5-8]"));
        assertEquals(main.getString(R.string.giveup), text(page, R.id.tv_end));

        page.findViewById(R.id.iv_edit).performClick();
        EditLabelDialog edit = ((FocusingFragment) current(main)).labelDialog;
        edit.binding.tvContent.setText("Chapter 3");
        edit.binding.tvSave.performClick();
        // The remark is saved to the current session at once.
        assertEquals("Chapter 3", FocusTimeM.getCurrentFocus().getRemarkContent());
        page.findViewById(R.id.fl_music_block).performClick();
        AppHost.advance(100);
        assertTrue(MediaControl.isPlaying());

        // Up to 15 s of real time, enough for the remaining 8 s.
        assertTrue(until(() -> destination(main) == R.id.focusResultFragment, 15_000));
        FocusTime done = FocusTimeM.getAll().get(0);
        assertEquals(2, done.getFocusStatus());
        // The end time is the planned end, start plus exactly 25 minutes, not the moment the
        // looper noticed.
        assertEquals(done.getStartTime() + 25 * 60_000, done.getEndTime());
        List<FocusBuilding> buildings = FocusBuildingM.getByFocusTimeId(done.getDataId());
        assertEquals(1, buildings.size());
        assertTrue(buildings.get(0).getBuildingCode(), buildings.get(0).getBuildingCode().endsWith("01"));
        assertNotNull(buildings.get(0).getFocusCityDataId());
        // Notification 2999 must carry the focus_success_extra text.
        Notification n = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2999);
        assertEquals(main.getString(R.string.focus_success_extra), shadowOf(n).getContentText().toString());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(FixMediaPlayer.get().mediaPlayer).getState());
        assertFalse(MediaControl.isPlaying());
    }

    /** The end button deletes the session in its first 9 s; later it gives up: status 3, a failed building, no success notice. */
    @Test
    public void endButtonCancelsWithinNineSecondsThenGivesUp() {
        Activity main = launchAndStart();
        String cancel = text(current(main).getView(), R.id.tv_end);
        // Within the first 9 s, the end button reads "Cancel (Ns)" with 8 or 9 seconds left.
        assertTrue(cancel, cancel.matches("Cancel \\([89]s\\)"));
        current(main).getView().findViewById(R.id.tv_end).performClick();
        AppHost.advance(100);
        assertEquals(R.id.mainFragment, destination(main));
        // Cancelling deletes the session and clears current_id instead of recording a failure.
        assertTrue(FocusTimeM.getAll().isEmpty());
        assertNull(ConfigM.get("current_id"));

        ClickUtil.lastClickId = 0; // a later tap, past the 500 ms repeat guard
        main.findViewById(R.id.tv_start).performClick();
        AppHost.advance(100);
        FocusingFragment page = (FocusingFragment) current(main);
        // Waits past 9 s, until the button switches to the give-up label.
        assertTrue(until(() -> text(page.getView(), R.id.tv_end).equals(main.getString(R.string.giveup)), 15_000));
        page.getView().findViewById(R.id.tv_end).performClick();
        // The give-up dialog's left action confirms.
        page.giveUpDialog.binding.tvActionLeft.performClick();
        AppHost.advance(100);
        FocusTime failed = FocusTimeM.getAll().get(0);
        assertEquals(3, failed.getFocusStatus());
        // At least 9 s ran before giving up.
        assertTrue(failed.getEndTime() - failed.getStartTime() >= 9_000);
        List<FocusBuilding> buildings = FocusBuildingM.getByFocusTimeId(failed.getDataId());
        assertEquals(1, buildings.size());
        assertTrue(buildings.get(0).getBuildingCode(), buildings.get(0).getBuildingCode().endsWith("05"));
        // A failure posts no success notification, yet the result page still follows.
        assertNull(shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2999));
        assertEquals(R.id.focusResultFragment, destination(main));
    }
}
