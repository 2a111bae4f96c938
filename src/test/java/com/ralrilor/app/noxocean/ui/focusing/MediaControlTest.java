/*
 * Opens the focusing page through the home page's start button and drives its music block. A first
 * tap plays focus_music.mp3 from the app's private music directory, a second tap stops it, and
 * tapping the name row opens the music-choice dialog. MediaControl's static state is read directly
 * to see what plays.
 */
package com.ralrilor.app.noxocean.ui.focusing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.dialogs.SelectPlayMusicDialog;
import com.ralrilor.app.noxocean.ui.home.ComnFragment;
import com.ralrilor.app.noxocean.ui.store.StoreFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Background music on the focusing screen: MusicView's block starts and stops it through StarrySky. */
@RunWith(RobolectricTestRunner.class)
public class MediaControlTest {
    @Before
    public void setUp() {
        // Each test begins from the state StoreFragmentTest.freshProcess sets up, the same
        // starting point that class's tests use.
        StoreFragmentTest.freshProcess();
    }

    @Test
    public void focusingMusicStartsAndStops() {
        ConfigM.put("first_launch", true);
        ConfigM.put("ignore_hint", true);
        Activity main = AppHost.launch();
        ComnFragment comn = null;
        // Several ComnFragment children can exist at once; the loop keeps the resumed one, and if
        // none is resumed comn stays null.
        for (Fragment f : StoreFragmentTest.current(main).getChildFragmentManager().getFragments()) {
            if (f instanceof ComnFragment && f.isResumed()) comn = (ComnFragment) f;
        }
        comn.getView().findViewById(R.id.tv_start).performClick();
        // Navigation to FocusingFragment does not finish within the click, so the test waits until
        // it becomes the current page.
        StoreFragmentTest.waitFor(() -> StoreFragmentTest.current(main) instanceof FocusingFragment);
        View page = StoreFragmentTest.current(main).getView();
        // The host's media: Robolectric's MediaPlayer plays a data source it is told about.
        String track = new java.io.File(main.getDir("music", 0), "focus_music.mp3").getPath();
        // Registering media info for this exact path lets ShadowMediaPlayer prepare it with a
        // 60,000 ms duration; the second MediaInfo value is the preparation delay, here 0.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(track),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Nothing plays on arrival; playback starts only from the block tap.
        assertFalse(MediaControl.isPlaying());

        page.findViewById(R.id.fl_music_block).performClick();
        // Each tap is followed by 200 ms of scheduler time so the player's prepare and start
        // callbacks run before the state is read.
        AppHost.advance(200);
        assertEquals(track, MediaControl.getCurrentUrl());
        assertTrue(MediaControl.isPlaying());

        page.findViewById(R.id.fl_music_block).performClick();
        AppHost.advance(200);
        assertFalse(MediaControl.isPlaying());

        // The name row opens a SelectPlayMusicDialog instead of toggling playback.
        page.findViewById(R.id.ll_name).performClick();
        AppHost.advance(200);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SelectPlayMusicDialog);
    }
}
