/*
 * Covers the permission guide, reached either from the popup on the deep tab or by direct
 * navigation. The first test runs on the default channel and expects three rows. It clicks each
 * action, reads the settings intent it starts, then grants battery optimisation so that back
 * leaves at once. The second test sets the channel meta-data to another value, which adds a fourth
 * overlay row. It checks that leaving while a permission is missing shows a confirmation dialog
 * first. deepTabPopup and action find the popup and a row's action view.
 */
package com.ralrilor.app.noxocean.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.home.ComnFragment;
import com.ralrilor.app.noxocean.ui.home.PermisPopu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The permission popup on the deep tab and the permission guide it opens. */
@RunWith(RobolectricTestRunner.class)
public class PermisDetailFragmentTest {
    /**
     * Searches the shown fragment's children for the ComnFragment whose focus type is 1 and
     * returns its popup. It returns null when none is found, which the caller asserts against.
     */
    static PermisPopu deepTabPopup(Activity main) {
        for (Fragment f : SettingPages.shown(main).getChildFragmentManager().getFragments()) {
            if (f instanceof ComnFragment && ((ComnFragment) f).focusTime.getFocusType() == 1) {
                return ((ComnFragment) f).permisPopu;
            }
        }
        return null;
    }

    /**
     * The row must be laid out: findViewHolderForAdapterPosition gives null for a row without a
     * view holder, and the chained call would then throw.
     */
    static TextView action(RecyclerView list, int row) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_action);
    }

    @Test
    public void popupOpensGuideWhoseRowsCheckAndOpenEachSetting() {
        SettingPages.freshProcess();
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        main.findViewById(R.id.rb_deep).performClick();
        AppHost.advance(1000);
        PermisPopu popu = deepTabPopup(main);
        assertNotNull(popu);
        assertTrue(popu.isShowing());
        popu.getContentView().findViewById(R.id.tv_go).performClick();
        AppHost.advance(1000);
        assertEquals(R.id.permisDetailFragment, SettingPages.destination(main));

        // Google channel: usage, battery, notifications; no overlay row. Usage access and
        // notifications are on under the test host, battery optimisation is not ignored.
        RecyclerView list = main.findViewById(R.id.rv_list);
        assertEquals(3, list.getAdapter().getItemCount());
        // A disabled action marks a permission already granted; the enabled one, labelled to_open,
        // is the one still missing.
        assertFalse(action(list, 0).isEnabled());
        assertTrue(action(list, 1).isEnabled());
        assertFalse(action(list, 2).isEnabled());
        assertEquals(main.getString(R.string.to_open), action(list, 1).getText().toString());

        action(list, 1).performClick();
        Intent battery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        assertEquals("package:" + main.getPackageName(), battery.getDataString());
        // performClick runs the listener even on a disabled view, so rows already granted still
        // open their settings screen.
        action(list, 0).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        action(list, 2).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // Marks battery optimisation as ignored, so all three rows count as granted when back is
        // pressed.
        shadowOf((PowerManager) main.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(main.getPackageName(), true);
        // With everything granted, leaving needs no confirmation.
        SettingPages.pressBack(main);
        AppHost.advance(1000);
        assertEquals(R.id.mainFragment, SettingPages.destination(main));
    }

    @Test
    public void otherChannelsAlsoNeedTheOverlayBeforeLeavingQuietly() {
        SettingPages.freshProcess();
        Context app = RuntimeEnvironment.getApplication();
        // Changes the installed package's channel meta-data before launch, so the app reads the
        // new channel when it builds the guide.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "huawei");
        // Battery is granted up front, so the overlay is the one permission left missing in this
        // test.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        ConfigM.put("is_agree_protocol", true);
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        // Navigates straight to the guide instead of going through the popup.
        SettingPages.nav(main).navigate(R.id.action_mainFragment_to_permisDetailFragment);
        AppHost.advance(1000);
        RecyclerView list = main.findViewById(R.id.rv_list);
        assertEquals(4, list.getAdapter().getItemCount());
        // Row 3 is the overlay row, and it is enabled because the overlay permission has not been
        // granted.
        assertTrue(action(list, 3).isEnabled());
        action(list, 3).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        SettingPages.pressBack(main);
        AppHost.advance(500);
        // With the overlay missing, back shows a confirmation dialog and the page stays until the
        // dialog's left action is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals(R.id.permisDetailFragment, SettingPages.destination(main));
        confirm.findViewById(R.id.tv_action_left).performClick();
        AppHost.advance(1000);
        assertEquals(R.id.mainFragment, SettingPages.destination(main));
    }
}
