/*
 * Opens ProtocolActivity for two page types and uses its web view's goToApp JavaScript interface.
 * The invite test seeds one invite for the logged-in user, finds the invite row in Get Shell and
 * checks that the loaded URL carries the union id and token. It then calls receiveAward, expects
 * the building to be marked purchased locally and owned in the seeded shop, and expects exitPage
 * to finish the activity. The game square test opens type 5 directly. It checks the
 * language-formatted URL and the full-screen flag, and checks that exitGame finishes the activity.
 */
package com.ralrilor.app.noxocean.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.feature.GetShellFragment;
import com.ralrilor.app.noxocean.ui.store.StoreFragmentTest;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralrilor.app.noxocean.ui.js.JsSleepPlanResult;
import standin.ShopSeed;

/** The invite page (type 2) from Get Shell: the signed-in web page, and its JS bridge's receiveAward. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {
    @Before
    public void setUp() {
        StoreFragmentTest.freshProcess();
    }

    @Test
    public void invitePageReceivesInvitationBuildingThroughJsBridge() {
        Activity main = StoreFragmentTest.launchLoggedIn();
        ShopSeed.invites(TokenUtil.getUnionId(), 1);
        GetShellFragment.switchMe();
        StoreFragmentTest.waitFor(() -> StoreFragmentTest.current(main) instanceof GetShellFragment);
        RecyclerView list = StoreFragmentTest.current(main).getView().findViewById(R.id.rv_list);
        StoreFragmentTest.waitFor(() -> list.getChildCount() > 3);
        GetShellFragment shell = (GetShellFragment) StoreFragmentTest.current(main);
        int row = 0;
        while (shell.adapter.getData(row).getDrawId() != R.drawable.ic_invite) row++;
        list.scrollToPosition(row);
        AppHost.advance(100);
        View invite = list.findViewHolderForAdapterPosition(row).itemView;
        StoreFragmentTest.pause();
        invite.findViewById(R.id.tv_action).performClick();
        AppHost.advance(100);
        // The row click only records the activity start; startNextActivity builds that activity so
        // it can be inspected.
        Activity page = AppHost.startNextActivity();
        assertTrue(String.valueOf(page), page instanceof ProtocolActivity);
        WebView web = page.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page URL must carry both the union id and the access token of the signed-in user.
        assertTrue(url, url.contains("unionId=" + TokenUtil.getUnionId()) && url.contains("accessToken=" + TokenUtil.getToken()));

        Object bridge = shadowOf(web).getJavascriptInterface("goToApp");
        ((JsSleepPlanResult) bridge).receiveAward("building_c009");
        // The award is credited asynchronously, so the test waits for the local purchase record
        // before it checks ownership in the shop.
        StoreFragmentTest.waitFor(() -> ShellCenter.isPurched("SHOP_CORAL_BUILDING", "building_c009"));
        assertTrue(ShopSeed.owns(TokenUtil.getUnionId(), "building_c009"));
        ((JsSleepPlanResult) bridge).exitPage("");
        assertTrue(page.isFinishing());
    }

    /** The game square (type 5): full screen, the game page in the app's language, exitGame closes it. */
    @Test
    public void gameSquarePageOpensFullScreenAndExitGameCloses() {
        com.ralrilor.app.noxocean.Common.db.ConfigM.put("first_launch", true);
        AppHost.launch();
        ProtocolActivity.switchMe(5);
        AppHost.advance(100);
        Activity page = AppHost.startNextActivity();
        assertTrue(String.valueOf(page), page instanceof ProtocolActivity);
        WebView web = page.findViewById(R.id.webview);
        // The expected URL is the game square template filled with the app language, so it follows
        // whatever language is current.
        assertEquals(String.format(com.ralrilor.app.noxocean.Common.Const.Urls.GAME_SQUARE_URL,
                com.ralrilor.app.noxocean.ui.utils.ComnUtil.getAppLanguage()), shadowOf(web).getLastLoadedUrl());
        // FLAG_FULLSCREEN must be set in the window's layout params.
        assertTrue((page.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ((JsSleepPlanResult) shadowOf(web).getJavascriptInterface("goToApp")).exitGame("");
        assertTrue(page.isFinishing());
    }
}
