/*
 * Exercises rewarded-video rewards on GetShell against the ad SDK, whose placements come from
 * AdStandIn. Each test resets the SDK statics and launches. openGetShell then waits until the SDK
 * config has loaded and, where an ad is expected, until a source for AdParams.placementId is
 * available, and the test taps a row. A filled video opens GetCardDialog, whose get button grants
 * the reward; an empty ad unit id gives no source and opens LookAdFailedDialog instead. The
 * placement map is restored after each test, so a no-fill setup does not reach later tests.
 */
package com.ralrilor.app.noxocean.ui.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrilor.app.noxocean.AdParams;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.dialogs.GetCardDialog;
import com.ralrilor.app.noxocean.ui.dialogs.LookAdFailedDialog;
import com.ralrilor.app.noxocean.ui.store.StoreFragmentTest;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.talvirio.sdk.Noxmobi;
import com.talvirio.sdk.mediation.MediationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AdStandIn;

/**
 * The Get Shell page: rewarded videos asked for through LookAdUtil/AdCenter, loaded by the ad SDK's
 * mediation from the AdMob stand-in, GetCardDialog, the no-fill path and the daily video limit.
 */
@RunWith(RobolectricTestRunner.class)
public class GetShellVideoTest {
    /**
     * The ad SDK's process state (config, cached ads) lives in statics, which the shared
     * Robolectric sandbox keeps from earlier tests; a new process starts without them.
     */
    @Before
    public void freshAdSdk() {
        // Resets the app's process state first through StoreFragmentTest, then the SDK's config
        // flag, mediation singleton and cached rewarded ads.
        StoreFragmentTest.freshProcess();
        Noxmobi.getInstance().configLoaded = false;
        MediationManager.instance = null;
        MediationManager.rewardedVideoAds.clear();
    }

    @After
    public void restorePlacement() {
        // Puts back the rewarded placement with a non-empty AdMob unit id, because
        // noFillShowsLookAdFailedDialog replaces it with an empty one and the static map outlives
        // the test.
        AdStandIn.placements.put(AdStandIn.REWARDED_PLACEMENT_ID,
                AdStandIn.placement(AdStandIn.REWARDED_PLACEMENT_ID, 3, "AdMob", "ca-app-pub-standin/rewarded", "ca-app-pub-standin~app"));
    }

    /** Launches, waits until the SDK's prefetch settled (ad ready when expected), opens the page. */
    static RecyclerView openGetShell(boolean adExpected) {
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        // With no ad expected, only the config load is awaited, so the no-fill test does not time
        // out waiting for a source.
        StoreFragmentTest.waitFor(() -> Noxmobi.getInstance().configLoaded && (!adExpected || Noxmobi.getInstance().hasAvailableAdSource(AdParams.placementId)));
        AppHost.advance(1000);
        GetShellFragment.switchMe();
        StoreFragmentTest.waitFor(() -> StoreFragmentTest.current(main) instanceof GetShellFragment);
        RecyclerView list = StoreFragmentTest.current(main).getView().findViewById(R.id.rv_list);
        // More than one child is needed because the tests click both the first and the second row.
        StoreFragmentTest.waitFor(() -> list.getChildCount() > 1);
        return list;
    }

    /**
     * card is a child index among the list's laid-out views, not an adapter position; the wait for
     * GetCardDialog lets the caller tap its get button next.
     */
    static void watch(RecyclerView list, int card) {
        list.getChildAt(card).findViewById(R.id.tv_action).performClick();
        StoreFragmentTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GetCardDialog);
    }

    @Test
    public void rewardedVideoThroughAdSdkGivesDoubleCard() {
        RecyclerView list = openGetShell(true);
        // A fresh process starts with no double cards, so one reward shows as 1.
        assertEquals(0, ShellCenter.getCurDoubleCard());
        watch(list, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_get).performClick();
        // 100 ms of looper time lets the dialog dismiss and the reward land.
        AppHost.advance(100);
        assertFalse(dialog.isShowing());
        assertEquals(1, ShellCenter.getCurDoubleCard());
        // The header counter is found from the list's root view and must show the new count too.
        assertEquals("1", ((TextView) ((android.view.View) list.getParent()).getRootView().findViewById(R.id.ssv_double_card)).getText().toString());
    }

    @Test
    public void noFillShowsLookAdFailedDialog() {
        // The same placement, but with an empty ad unit id, so mediation finds no source.
        AdStandIn.placements.put(AdStandIn.REWARDED_PLACEMENT_ID,
                AdStandIn.placement(AdStandIn.REWARDED_PLACEMENT_ID, 3, "AdMob", "", "ca-app-pub-standin~app"));
        RecyclerView list = openGetShell(false);
        assertFalse(Noxmobi.getInstance().hasAvailableAdSource(AdParams.placementId));
        // Tapped directly rather than through watch, because no GetCardDialog opens on this path.
        list.getChildAt(0).findViewById(R.id.tv_action).performClick();
        AppHost.advance(100);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LookAdFailedDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ShellCenter.getCurDoubleCard());
    }

    @Test
    public void lastDailyVideoGivesFiveShellsThenLocksTheCard() {
        // One video left today, stored under the key built by ComnUtil.appendTimeKey, so the next
        // watch is the last.
        ConfigM.put(ComnUtil.appendTimeKey("today_left_count"), 1);
        RecyclerView list = openGetShell(true);
        // The second row gives 5 shells per watch.
        watch(list, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_get).performClick();
        AppHost.advance(100);
        assertEquals(5, ShellCenter.getCurShell());
        // The count drops to 0; the default 5 would only appear if the key were missing.
        assertEquals(0, ConfigM.getInt(ComnUtil.appendTimeKey("today_left_count"), 5));
        // With no videos left, the row's action button is disabled.
        assertFalse(list.getChildAt(1).findViewById(R.id.tv_action).isEnabled());
    }
}
