/*
 * Walks the settings page while logged out. It checks which rows are shown, flips the sound and
 * vibrate switches and reads the stored flags, and opens the login dialog. It then follows four
 * rows to their pages and back. clickAndBack pairs each row with its destination and requires a
 * return to the settings page, so each row starts from the same state.
 */
package com.ralrilor.app.noxocean.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.dialogs.LoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings page from the drawer, row by row. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    /**
     * Clicks a row, gives the host clock a second, checks the destination, then pops back and
     * checks that settings is on top again.
     */
    private static void clickAndBack(Activity main, int rowId, int expected) {
        main.findViewById(rowId).performClick();
        AppHost.advance(1000);
        assertEquals(expected, SettingPages.destination(main));
        SettingPages.nav(main).popBackStack();
        AppHost.advance(1000);
        assertEquals(R.id.settingFragment, SettingPages.destination(main));
    }

    @Test
    public void eachRowOfTheSettingsPage() {
        Activity main = SettingPages.openSettings();
        assertEquals(R.id.settingFragment, SettingPages.destination(main));
        // Logged out: the login entry shows, sync, its toggle and the asset flow don't.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_account).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cl_sync).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_asset_flow).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_phone_setting).getVisibility());

        main.findViewById(R.id.s_sound_toggle).performClick();
        main.findViewById(R.id.s_vibrate_toggle).performClick();
        // Both flags are read with a default of true, so false shows that each single click turned
        // its switch off.
        assertFalse(ConfigM.getBoolean("sound_control", true));
        assertFalse(ConfigM.getBoolean("vibrate_control", true));

        main.findViewById(R.id.tv_login).performClick();
        AppHost.advance(500);
        // The latest dialog is read only after the clock advances, once the click has had time to
        // show the dialog.
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog && login.isShowing());
        login.dismiss();

        clickAndBack(main, R.id.tv_language, R.id.languageFragment);
        clickAndBack(main, R.id.tv_feedback, R.id.feedbackFragment);
        clickAndBack(main, R.id.include_about, R.id.aboutFragment);
        clickAndBack(main, R.id.tv_white_filter, R.id.whiteFilterFragment);
    }
}
