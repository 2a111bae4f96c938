/*
 * Checks the picker that the resumed home mode's image opens, for a user without VIP.
 * StoreFragmentTest.freshProcess resets the shared state before the test. An owned product added
 * through ShellCenter.addProduct appears next to the default fish, and a fish the user has not
 * bought stays hidden. Picking a fish stores it both in ShellCenter and in the user record.
 * Opening the picker again and clicking its trailing cell switches the main screen to the store on
 * pager page 1.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.home.ComnFragment;
import com.ralrilor.app.noxocean.ui.store.StoreFragmentTest;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectFishAndBuildingDialogTest {
    @Before
    public void setUp() {
        StoreFragmentTest.freshProcess();
    }

    /**
     * Several ComnFragments can be children of the current fragment; only the resumed one is on
     * screen, and null is returned if none is resumed.
     */
    static ComnFragment visibleComn(Activity main) {
        for (Fragment f : StoreFragmentTest.current(main).getChildFragmentManager().getFragments()) {
            if (f instanceof ComnFragment && f.isResumed()) return (ComnFragment) f;
        }
        return null;
    }

    /**
     * A user who hasn't paid sees the default fish and the fish bought (ShellCenter's products), not
     * the server's VIP-only list; choosing one saves it for the mode; the last cell opens the store.
     */
    @Test
    public void nonVipPicksOwnedFishOnlyAndTrailingCellOpensStore() {
        com.ralrilor.app.noxocean.Common.db.ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        // Registers Angelfish as bought under SHOP_SMALL_FISH_BUTTON; Gson's fromJson accepts the
        // lenient JSON with single quotes and unquoted names.
        ShellCenter.addProduct("SHOP_SMALL_FISH_BUTTON", new com.google.gson.Gson().fromJson(
                "{configId:'fish_angelfish',configType2nd:'SHOP_SMALL_FISH_BUTTON',productNameTrans:'Angelfish',productTranslationName:[{langCode:'en',langValue:'Angelfish'}],productPublishStatus:1}",
                com.ralrilor.app.noxocean.Common.network.beans.ProductInfo.class));
        visibleComn(main).getView().findViewById(R.id.iv_image).performClick();
        AppHost.advance(100);
        SelectFishAndBuildingDialog dialog = (SelectFishAndBuildingDialog) ShadowDialog.getLatestDialog();
        // After tv_1 is clicked the test waits for Angelfish, so this tab holds the small-fish
        // list; the list fills later, which is why waitFor polls.
        dialog.findViewById(R.id.tv_1).performClick();
        StoreFragmentTest.waitFor(() -> StoreFragmentTest.find(dialog.getWindow().getDecorView(), "Angelfish") != null);
        View root = dialog.getWindow().getDecorView();
        assertTrue(StoreFragmentTest.find(root, "Clownfish") != null);
        assertTrue(StoreFragmentTest.find(root, "Pufferfish") == null);
        // The trailing add-more cell is not counted in getDatas, so the two entries are the
        // default Clownfish and the bought Angelfish.
        assertEquals(2, dialog.adapter.getDatas().size());

        ((View) StoreFragmentTest.find(root, "Angelfish").getParent()).performClick();
        AppHost.advance(100);
        assertFalse(dialog.isShowing());
        // The choice is saved under the key with the "_0" suffix, both in ShellCenter and in the
        // record UserM.getUser(null) returns.
        assertEquals("fish_angelfish", ShellCenter.getSelect("SHOP_SMALL_FISH_BUTTON_0").getConfigId());
        assertEquals("fish_angelfish", com.ralrilor.app.noxocean.Common.db.UserM.getUser(null).getSelectId("SHOP_SMALL_FISH_BUTTON_0"));

        StoreFragmentTest.pause();
        visibleComn(main).getView().findViewById(R.id.iv_image).performClick();
        AppHost.advance(100);
        SelectFishAndBuildingDialog again = (SelectFishAndBuildingDialog) ShadowDialog.getLatestDialog();
        again.findViewById(R.id.tv_1).performClick();
        AppHost.advance(100);
        ((View) StoreFragmentTest.find(again.getWindow().getDecorView(), main.getString(R.string.add_more)).getParent()).performClick();
        StoreFragmentTest.waitFor(() -> StoreFragmentTest.current(main) instanceof com.ralrilor.app.noxocean.ui.store.StoreFragment);
        AppHost.advance(100);
        // The store opens with its pager on index 1, not on the first page.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) StoreFragmentTest.current(main).getView().findViewById(R.id.vp_pager)).getCurrentItem());
    }
}
