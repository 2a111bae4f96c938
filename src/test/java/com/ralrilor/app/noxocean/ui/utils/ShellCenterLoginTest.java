/*
 * Checks that shells and double cards earned while signed out are merged into the account on
 * login: the anonymous profile record is removed, the account's record carries the same counts,
 * and the store page shows them.
 */
package com.ralrilor.app.noxocean.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.UserM;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.store.StoreFragment;
import com.ralrilor.app.noxocean.ui.store.StoreFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ShellCenter in step with the profile: assets earned before login merge into the account once. */
@RunWith(RobolectricTestRunner.class)
public class ShellCenterLoginTest {
    @Before
    public void setUp() {
        StoreFragmentTest.freshProcess();
    }

    @Test
    public void loginMergesAnonymousAssetsIntoProfileAndStoreShowsThem() {
        ConfigM.put("first_launch", true);
        // Auto sync is off, so no backup runs on its own while the merge is checked.
        ConfigM.put("sync_toggle", false);
        Activity main = AppHost.launch();
        ShellCenter.addShell(30);
        ShellCenter.addDoubleCard(2);
        AppHost.advance(100);
        // Before login the shells sit in the profile record kept under a null union id.
        assertEquals(30, UserM.getUser(null).getShell());

        // A new Facebook id on each run gives an account with no earlier record, so the counts
        // below can only come from the merge.
        new androidx.lifecycle.ViewModelProvider((androidx.fragment.app.FragmentActivity) main)
                .get(com.ralrilor.app.noxocean.ui.login.LoginViewModel.class).login("FACEBOOK", "fb-merge-" + System.nanoTime());
        // A nickname on ShellCenter's user shows that the signed-in profile has arrived, not only
        // the token.
        StoreFragmentTest.waitFor(() -> TokenUtil.isLoginAndTokenExist() && TokenUtil.getUnionId().equals(ShellCenter.getUser().getUnionId())
                && ShellCenter.getUser().getNickName() != null);
        AppHost.advance(100);
        assertEquals(30, ShellCenter.getCurShell());
        assertEquals(2, ShellCenter.getCurDoubleCard());
        // The merge moves the record rather than copying it.
        assertNull(UserM.getUser(null));
        assertEquals(30, UserM.getUser(TokenUtil.getUnionId()).getShell());

        StoreFragment.switchMe("SHOP_BGM");
        StoreFragmentTest.waitFor(() -> StoreFragmentTest.current(main) instanceof StoreFragment);
        AppHost.advance(100);
        assertEquals("30", ((TextView) StoreFragmentTest.current(main).getView().findViewById(R.id.ssv_shell)).getText().toString());
        assertEquals("2", ((TextView) StoreFragmentTest.current(main).getView().findViewById(R.id.ssv_double_card)).getText().toString());
    }
}
