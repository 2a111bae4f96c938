/*
 * Buys VIP tiers from the VIP page. It also holds the helpers the other feature tests import: the
 * process reset, the polling loop until, the current-fragment lookup, a signed-in launch and the
 * lookup of this user's order. A test launches, optionally signs in, calls openVipPage, taps
 * continue, then polls until PayStandIn holds an order or VIP is granted. PlayPayer sets the
 * payment outcome: the reset leaves flows unpaid, and payFlows must be called after it and before
 * the tap for a paid order.
 */
package com.ralrilor.app.noxocean.ui.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;

import com.ralrilor.app.noxocean.host.PlayPayer;
import com.gartelin.app.cas_login.CasClientSdk;
import com.google.gson.JsonObject;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.base.BaseViewModel;
import com.ralrilor.app.noxocean.ui.dialogs.LoginDialog;
import com.ralrilor.app.noxocean.ui.login.LoginViewModel;
import com.ralrilor.app.noxocean.ui.utils.VIPUserCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.PayStandIn;

/** Buying a VIP subscription from the page_vip deep link. */
@RunWith(RobolectricTestRunner.class)
public class VIPFragmentTest {

    /** A new process on a device: no login, VIP record or paid billing left from another test. */
    @Before
    @After
    public void freshProcess() {
        // Unpaid is the state each test starts from; a test that wants a paid order calls payFlows
        // after this.
        PlayPayer.leaveFlowsUnpaid();
        CasClientSdk.saveToken(null);
        // Clears TokenUtil.cachedAtvo along with the saved token, so no login carries over.
        TokenUtil.cachedAtvo = null;
        VIPUserCenter.vipUserInfoData.setValue(null);
        // Emptying BaseViewModel.viewModels keeps view models from an earlier test from being
        // handed to this one.
        BaseViewModel.viewModels.clear();
    }

    /** Polls, running the main looper, until cond holds (at most about 5 s of real time). */
    public static void until(BooleanSupplier cond) {
        // At most 250 rounds, each running 50 ms of looper time and sleeping 20 ms of real time:
        // about 5 s real and 12.5 s of looper time in all. The real sleep gives work on other
        // threads time to finish.
        for (int i = 0; i < 250 && !cond.getAsBoolean(); i++) {
            AppHost.advance(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrown unchecked so until needs no throws clause.
                throw new IllegalStateException(e);
            }
        }
        // Checked once more after the loop, so the test fails here when the condition never held.
        assertTrue(cond.getAsBoolean());
    }

    public static Fragment current(Activity a) {
        // The NavHostFragment sits in R.id.fragment; its primary navigation fragment is the page
        // now shown, or null if there is none.
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Starts the program (not a first run) and signs in with a platform's credential. */
    public static Activity launchSignedIn(String account) {
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        // Signs in through LoginViewModel directly with provider "google", without the login
        // dialog; until then waits for the token.
        ViewModelProviders.of((FragmentActivity) main).get(LoginViewModel.class).login("google", account);
        until(TokenUtil::isLoginAndTokenExist);
        return main;
    }

    /** The user's orders at the pay server. */
    public static JsonObject order() {
        // Returns the first order, in the map's iteration order, whose uid matches the signed-in
        // union id, or null when there is none; AssetFlowFragmentTest counts orders directly
        // because one user can have several.
        for (JsonObject o : PayStandIn.orders.values()) {
            if (o.get("uid").getAsString().equals(TokenUtil.getUnionId())) {
                return o;
            }
        }
        return null;
    }

    static VIPFragment openVipPage(Activity main) {
        VIPFragment.switchMe();
        until(() -> current(main) instanceof VIPFragment);
        VIPFragment f = (VIPFragment) current(main);
        // The continue button being shown marks the page as ready to tap.
        until(() -> f.binding.tvContinue.isShown());
        return f;
    }

    @Test
    public void unpaidSubscriptionAsksLoginThenEndsCancelled() {
        // Launched without signing in, so continue must first ask for login.
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        VIPFragment page = openVipPage(main);
        String texts = AppHost.visibleTexts(page.getView());
        assertTrue(texts, texts.contains(main.getString(R.string.vip_continue)));

        page.binding.tvContinue.performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog && login.isShowing());
        // The platform (Google sign-in) hands its credential to the dialog.
        ((LoginDialog) login).viewModel.authenData.setValue(new Pair<>("google", "vip-unpaid@example.com"));
        until(() -> !login.isShowing());
        assertTrue(TokenUtil.isLoginAndTokenExist());

        AppHost.advance(1000);
        page.binding.tvContinue.performClick();
        // Now signed in, continue places the order.
        until(() -> order() != null && !page.mActivity.isLoading());
        assertEquals(PayStandIn.UNPAID, order().get("orderStatus").getAsInt());
        // No tier was chosen, so the order is for the preselected VIP type 4.
        assertEquals(4, order().get("vipType").getAsInt());
        assertTrue(current(main) instanceof VIPFragment);
        AppHost.advance(1000);
        assertFalse(VIPUserCenter.isVIPEnable());
        // PayStandIn holds no VIP record for this user.
        assertNull(PayStandIn.vipByUid.get(TokenUtil.getUnionId()));
    }

    @Test
    public void paidSubscriptionIsGrantedByPayServerCheck() {
        Activity main = launchSignedIn("vip-paid@example.com");
        VIPFragment page = openVipPage(main);
        PlayPayer.payFlows();
        page.binding.tvContinue.performClick();
        // Waits for VIP to be enabled, which here follows from the paid order.
        until(VIPUserCenter::isVIPEnable);
        assertEquals(PayStandIn.PAID, order().get("orderStatus").getAsInt());
        assertEquals(4, VIPUserCenter.vipUserInfoData.getValue().getVipType());
        // After the grant, the page navigates away on its own.
        until(() -> !(current(main) instanceof VIPFragment));

        // Back on the page, only the higher tier (half year) can be bought.
        VIPFragment again = openVipPage(main);
        until(() -> again.adapter.getDatas().size() == 2);
        assertFalse(again.adapter.getData(0).isEnablePay());
        assertTrue(again.adapter.getData(1).isEnablePay());
        // The only purchasable tier is also preselected, so continue stays enabled.
        assertEquals(again.adapter.getData(1), again.adapter.getSelectOne());
        assertTrue(again.binding.tvContinue.isEnabled());
    }
}
