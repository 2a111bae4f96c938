/*
 * Places two unpaid orders for one signed-in user, the double-card pack from GetShell and then the
 * half-year VIP tier, and checks the asset-flow list reached from the settings page. It borrows
 * VIPFragmentTest's launch, polling and reset helpers and GetShellFragmentTest's purchase helper.
 * The shared reset leaves billing unpaid, so both orders stay unpaid, and the later order is
 * expected on top.
 */
package com.ralrilor.app.noxocean.ui.feature;

import static com.ralrilor.app.noxocean.ui.feature.VIPFragmentTest.current;
import static com.ralrilor.app.noxocean.ui.feature.VIPFragmentTest.launchSignedIn;
import static com.ralrilor.app.noxocean.ui.feature.VIPFragmentTest.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.asset.AssetFlowFragment;
import com.ralrilor.app.noxocean.ui.setting.SettingFragment;
import com.ralrilor.app.noxocean.ui.setting.SettingPages;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.PayStandIn;

/** The order history from the settings page lists the user's orders at the prices offered. */
@RunWith(RobolectricTestRunner.class)
public class AssetFlowFragmentTest {

    /**
     * Runs VIPFragmentTest's reset before and after, so this class starts and leaves the process
     * without login, VIP record, view models or paid billing.
     */
    @Before
    @After
    public void freshProcess() {
        new VIPFragmentTest().freshProcess();
    }

    /**
     * The title must equal ResourceUtil.getPayTitle for the tier, and the price must be the
     * offer's currency code joined directly to its formatted price, with no space between. The row
     * must already be bound, since findViewHolderForAdapterPosition returns null otherwise.
     */
    private static void assertRow(AssetFlowFragment page, int position, int vipType, ProDetail offered) {
        TextView title = page.binding.rvList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title);
        TextView price = page.binding.rvList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_pay_price);
        assertEquals(ResourceUtil.getPayTitle(vipType), title.getText().toString());
        assertEquals(offered.getCurrentCyCode() + offered.formatPrice(), price.getText().toString());
    }

    @Test
    public void unpaidOrdersShowTheirPrices() {
        Activity main = launchSignedIn("history@example.com");
        GetShellFragmentTest.buyDoubleCard(main);
        // The pack's offered price is read from the first pay detail while GetShell is still the
        // current page.
        ProDetail pack = ((GetShellFragment) current(main)).payViewModel.payUtil.getPayDetail().get(0);

        VIPFragment vip = VIPFragmentTest.openVipPage(main);
        until(() -> vip.adapter.getDatas().size() == 2);
        ProDetail halfYear = vip.adapter.getData(1);
        vip.selectDetail(halfYear);
        SettingPages.later();
        vip.binding.tvContinue.performClick();
        // Two orders in PayStandIn means both purchases reached the pay server; waiting for
        // loading to end lets the pay flow finish before navigating.
        until(() -> PayStandIn.orders.size() == 2 && !vip.mActivity.isLoading());

        NavSwitcher.switchByDeepLink(main.getString(R.string.page_setting));
        until(() -> current(main) instanceof SettingFragment);
        SettingPages.later();
        main.findViewById(R.id.tv_asset_flow).performClick();
        until(() -> current(main) instanceof AssetFlowFragment);
        AssetFlowFragment page = (AssetFlowFragment) current(main);
        // Waits until both rows are bound, not just loaded, because assertRow reads them through
        // view holders.
        until(() -> page.adapter.getDatas().size() == 2 && page.binding.rvList.findViewHolderForAdapterPosition(1) != null);
        // Newest first.
        assertRow(page, 0, halfYear.getVipType(), halfYear);
        // The pack is shown under VIP type 0, the type its order carries.
        assertRow(page, 1, 0, pack);
    }
}
