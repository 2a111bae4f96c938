/*
 * Drives the double-card pack purchase on GetShell through three billing outcomes: left unpaid,
 * paid through PlayPayer, and a non-Play channel that confirms the price in PayDialog.
 * buyDoubleCard is the shared path: it switches to GetShell and polls until the pack's row is
 * bound. It then records the card count, taps the row's action and waits for this user's order.
 * Each test then checks the order's fields in PayStandIn, the dialog shown, and the card count
 * against the recorded value. AssetFlowFragmentTest also uses this helper.
 */
package com.ralrilor.app.noxocean.ui.feature;

import static com.ralrilor.app.noxocean.ui.feature.VIPFragmentTest.current;
import static com.ralrilor.app.noxocean.ui.feature.VIPFragmentTest.launchSignedIn;
import static com.ralrilor.app.noxocean.ui.feature.VIPFragmentTest.order;
import static com.ralrilor.app.noxocean.ui.feature.VIPFragmentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.ralrilor.app.noxocean.host.PlayPayer;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.dialogs.PayDialog;
import com.ralrilor.app.noxocean.ui.dialogs.PaySuccDialog;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.ralrilor.app.noxocean.ui.utils.VIPUserCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.PayStandIn;

/** Buying the double-card pack (x30) on GetShell. */
@RunWith(RobolectricTestRunner.class)
public class GetShellFragmentTest {

    @Before
    @After
    public void freshProcess() {
        new VIPFragmentTest().freshProcess();
    }

    /** Opens GetShell and taps the double-card pack's button; returns the cards held before. */
    static int buyDoubleCard(Activity main) {
        // Passing null skips the PayDialog check, for the path where no confirmation dialog
        // appears.
        return buyDoubleCard(main, null);
    }

    /** As above; on a channel without Google Play, the price is confirmed in PayDialog. */
    static int buyDoubleCard(Activity main, String confirmPrice) {
        GetShellFragment.switchMe();
        until(() -> current(main) instanceof GetShellFragment);
        GetShellFragment page = (GetShellFragment) current(main);
        // A one-element array, because the lambda cannot assign a local; -1 means the pack is not
        // found yet, and if several rows use the double_card drawable the last one wins.
        int[] pos = {-1};
        until(() -> {
            for (int i = 0; i < page.adapter.getDatas().size(); i++) {
                if (page.adapter.getData(i).getDrawId() == R.drawable.double_card) {
                    pos[0] = i;
                }
            }
            // The row must also be bound, otherwise findViewHolderForAdapterPosition returns null
            // and the click below would fail.
            return pos[0] >= 0 && page.binding.rvList.findViewHolderForAdapterPosition(pos[0]) != null;
        });
        // Read before the tap so callers can compare: unchanged after an unpaid order, plus 30
        // after a paid one.
        int cards = ShellCenter.getCurDoubleCard();
        AppHost.advance(1000);
        page.binding.rvList.findViewHolderForAdapterPosition(pos[0]).itemView.findViewById(R.id.tv_action).performClick();
        // With a price given, the tap must open PayDialog, whose pay button reads the pay_now
        // text, a space, then the price, e.g. "CNY 6.0" in the huawei test; tapping it must close
        // the dialog.
        if (confirmPrice != null) {
            PayDialog dialog = (PayDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(main.getString(R.string.pay_now) + " " + confirmPrice, dialog.binding.tvPay.getText().toString());
            dialog.binding.tvPay.performClick();
            assertFalse(dialog.isShowing());
        }
        // Returns once an order with this user's union id exists and the activity has stopped
        // loading; until fails the test if that never happens.
        until(() -> order() != null && !page.mActivity.isLoading());
        return cards;
    }

    @Test
    public void unpaidPackEndsCancelledWithoutCards() {
        Activity main = launchSignedIn("card-unpaid@example.com");
        int cards = buyDoubleCard(main);
        AppHost.advance(1000);
        // The reset leaves billing unpaid, so the order stays UNPAID with vipType 0, the type a
        // pack order carries.
        assertEquals(PayStandIn.UNPAID, order().get("orderStatus").getAsInt());
        assertEquals(0, order().get("vipType").getAsInt());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PaySuccDialog);
        // No cards are credited and VIP stays off.
        assertEquals(cards, ShellCenter.getCurDoubleCard());
        assertFalse(VIPUserCenter.isVIPEnable());
    }

    @Test
    public void otherChannelConfirmsInPayDialogAndWechatOrderStaysUnpaid() {
        Activity main = launchSignedIn("card-wechat@example.com");
        // Sets the channel metadata in the shadowed package info to huawei, so the purchase goes
        // through PayDialog instead of Google Play.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "huawei");
        int cards = buyDoubleCard(main, "CNY 6.0");
        AppHost.advance(1000);
        // The order carries clientType 1 and stays PAYING, not UNPAID, and nothing is credited.
        assertEquals(1, order().get("clientType").getAsInt());
        assertEquals(0, order().get("vipType").getAsInt());
        assertEquals(PayStandIn.PAYING, order().get("orderStatus").getAsInt());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PaySuccDialog);
        assertEquals(cards, ShellCenter.getCurDoubleCard());
    }

    @Test
    public void paidPackShowsSuccessAndCredits30Cards() {
        Activity main = launchSignedIn("card-paid@example.com");
        // Called after the reset and before buying, so this purchase's billing flow completes as
        // paid.
        PlayPayer.payFlows();
        int cards = buyDoubleCard(main);
        // The success dialog's text must include card_pay_succ formatted with 30, and the count
        // must rise by exactly 30 from the value read before the tap.
        until(() -> ShadowDialog.getLatestDialog() instanceof PaySuccDialog);
        Dialog succ = ShadowDialog.getLatestDialog();
        assertTrue(succ.isShowing());
        String texts = AppHost.visibleTexts(succ.getWindow().getDecorView());
        assertTrue(texts, texts.contains(main.getString(R.string.card_pay_succ, 30)));
        assertEquals(cards + 30, ShellCenter.getCurDoubleCard());
        assertEquals(PayStandIn.PAID, order().get("orderStatus").getAsInt());
        // A pack is no subscription: the user stays without VIP.
        AppHost.advance(1000);
        assertFalse(VIPUserCenter.isVIPEnable());
    }
}
