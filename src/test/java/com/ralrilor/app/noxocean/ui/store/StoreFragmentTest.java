/*
 * Exercises the store page against a seeded backend (ShopSeed) after a sign-in through the app's
 * LoginViewModel. The static helpers are shared with other tests: freshProcess clears sign-in,
 * cached token and click memory before each test, waitFor alternates looper time with real sleeps
 * so network threads can finish, and find walks a view tree for a text. The first test buys one
 * item with shells, then taps one it cannot afford, which routes to the shell page. The second
 * test checks cell states while signed out, driven by the locally held products.
 */
package com.ralrilor.app.noxocean.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.feature.GetShellFragment;
import com.ralrilor.app.noxocean.ui.login.LoginViewModel;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.ShopSeed;

/** The store from the drawer: product tabs from the backend, buying with shells, too few shells. */
@RunWith(RobolectricTestRunner.class)
public class StoreFragmentTest {
    /**
     * Returns the fragment the nav host at R.id.fragment currently shows.
     */
    public static Fragment current(Activity a) {
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The text view showing text under v, or null. */
    public static TextView find(View v, String text) {
        // Depth-first: the view itself is tested before its children in index order, so the first
        // match in layout order wins; contentEquals compares characters, so styled text still
        // matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView r = find(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    /**
     * Static state a new process starts without, which the shared Robolectric sandbox keeps from
     * earlier tests: the sign-in, the cached user and the fast-click memory.
     */
    public static void freshProcess() {
        com.gartelin.app.cas_login.CasClientSdk.noxToken = null;
        TokenUtil.cachedAtvo = null;
        // The user is rebuilt for the last union id only when its id is non-zero and the store has
        // no row for it, as happens after an earlier test cleared the store.
        if (ShellCenter.currentUser.getId() != 0 && com.ralrilor.app.noxocean.Common.db.UserM.box().get(ShellCenter.currentUser.getId()) == null) {
            ShellCenter.currentUser = com.ralrilor.app.noxocean.Common.db.UserM.getAndCreateUser(TokenUtil.getLastUnionId());
        }
        com.ralrilor.app.noxocean.ui.utils.ClickUtil.lastClickId = 0;
    }

    @org.junit.Before
    public void setUp() {
        freshProcess();
    }

    /** Runs the main looper while the network threads work, until c holds (at most 5 s). */
    public static void waitFor(BooleanSupplier c) {
        // 250 rounds of 20 ms looper time plus 20 ms real sleep bound the wait near 5 s; the final
        // assert fails the test if c never held.
        for (int i = 0; i < 250 && !c.getAsBoolean(); i++) {
            AppHost.advance(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(c.getAsBoolean());
    }

    /**
     * Launches the program with automatic sync off (so no backup overwrites the backend's shells) and
     * signs in through the app's LoginViewModel (Facebook credential).
     */
    public static Activity launchLoggedIn() {
        ConfigM.put("first_launch", true);
        ConfigM.put("sync_toggle", false);
        Activity main = AppHost.launch();
        // The nanoTime suffix makes each call sign in with a new credential.
        new ViewModelProvider((FragmentActivity) main).get(LoginViewModel.class).login("FACEBOOK", "fb-" + System.nanoTime());
        // Waits for both a stored token and a current user with the signed-in union id, since
        // these complete separately.
        waitFor(() -> TokenUtil.isLoginAndTokenExist() && TokenUtil.getUnionId().equals(ShellCenter.getUser().getUnionId()));
        return main;
    }

    /** The backend holds shells for the user; the app's profile refresh brings them in. */
    public static void serverShells(Activity main, int shells) {
        // Sets the backend balance, then asks for a profile refresh and waits until ShellCenter
        // shows exactly that count.
        ShopSeed.shells(TokenUtil.getUnionId(), shells);
        new ViewModelProvider((FragmentActivity) main).get(LoginViewModel.class).getUser();
        waitFor(() -> ShellCenter.getCurShell() == shells);
    }

    /** A user's pause between taps: ClickUtil drops a repeat within 500 ms of real time. */
    public static void pause() {
        try {
            // 600 ms of real time passes ClickUtil's 500 ms window, which the looper clock does
            // not move.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The StoreShoppingDialog shown last. */
    static Dialog shopping() {
        Dialog last = null;
        // Keeps the last StoreShoppingDialog among all shown dialogs, skipping other dialog kinds;
        // null if none was shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof com.ralrilor.app.noxocean.ui.dialogs.StoreShoppingDialog) last = d;
        }
        return last;
    }

    static View actionOf(View page, String name) {
        // The name text and its action button share a parent cell, so the button is found from the
        // name's parent.
        View cell = (View) find(page, name).getParent();
        return cell.findViewById(R.id.dtv_action);
    }

    @Test
    public void drawerStoreBuysWithShellsAndRefusesTooFew() {
        Activity main = launchLoggedIn();
        String uid = TokenUtil.getUnionId();
        serverShells(main, 250);

        ((View) find(main.getWindow().getDecorView(), main.getString(R.string.focus_store))).performClick();
        // Seeing "Rain" means the first tab's products have loaded.
        waitFor(() -> current(main) instanceof StoreFragment && find(current(main).getView(), "Rain") != null);
        View store = current(main).getView();

        androidx.viewpager.widget.ViewPager pager = store.findViewById(R.id.vp_pager);
        String[] tabs = main.getResources().getStringArray(R.array.store_tab);
        ((View) find(store.findViewById(R.id.tab), tabs[2])).performClick();
        waitFor(() -> pager.getCurrentItem() == 2 && find(store, "Pearl Palace") != null);
        ((View) find(store.findViewById(R.id.tab), tabs[1])).performClick();
        waitFor(() -> pager.getCurrentItem() == 1 && find(store, "Angelfish") != null);

        ((View) find(store.findViewById(R.id.tab), tabs[0])).performClick();
        waitFor(() -> pager.getCurrentItem() == 0);

        actionOf(store, "Rain").performClick();
        Dialog confirm = shopping();
        assertEquals(main.getString(R.string.sure), ((TextView) confirm.findViewById(R.id.tv_action_right)).getText().toString());
        confirm.findViewById(R.id.tv_action_right).performClick();
        // 250 shells minus Rain's price of 200 (the price the second test reads) leaves 50,
        // checked on both the app's and the backend's side.
        waitFor(() -> ShellCenter.getCurShell() == 50);
        assertTrue(ShopSeed.owns(uid, "bgm_rain"));
        assertEquals(50, ShopSeed.shellsOf(uid));
        assertTrue(ShellCenter.isPurched("SHOP_BGM", "bgm_rain"));
        AppHost.advance(100);
        assertEquals(android.text.Html.fromHtml(main.getString(R.string.has_unlocked)).toString(), ((TextView) actionOf(store, "Rain")).getText().toString());
        assertEquals("50", ((TextView) store.findViewById(R.id.ssv_shell)).getText().toString());

        pause();
        actionOf(store, "Fireplace").performClick();
        Dialog refuse = shopping();
        // Only 50 shells remain, so the right button offers getting shells; tapping it opens
        // GetShellFragment, with no purchase and the balance unchanged.
        assertEquals(main.getString(R.string.get_shell), ((TextView) refuse.findViewById(R.id.tv_action_right)).getText().toString());
        refuse.findViewById(R.id.tv_action_right).performClick();
        waitFor(() -> current(main) instanceof GetShellFragment);
        assertFalse(ShopSeed.owns(uid, "bgm_fireplace"));
        assertEquals(50, ShellCenter.getCurShell());
    }

    /**
     * Signed out, a cell is owned by the local products (ShellCenter), an unpublished product is
     * locked and disabled, and the rest show their price.
     */
    @Test
    public void signedOutCellsShowOwnedLockedAndPriced() {
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        // A product built from JSON with just configId and type is enough to mark Forest as owned
        // without a sign-in.
        ShellCenter.addProduct("SHOP_BGM", new com.google.gson.Gson().fromJson(
                "{configId:'bgm_forest',configType2nd:'SHOP_BGM'}", com.ralrilor.app.noxocean.Common.network.beans.ProductInfo.class));
        StoreFragment.switchMe("SHOP_BGM");
        // The wait confirms that switchMe brings up the store with its first products loaded.
        waitFor(() -> current(main) instanceof StoreFragment && find(current(main).getView(), "Rain") != null);
        View store = current(main).getView();
        assertEquals(android.text.Html.fromHtml(main.getString(R.string.has_unlocked)).toString(), ((TextView) actionOf(store, "Forest")).getText().toString());
        assertFalse(actionOf(store, "Forest").isEnabled());
        assertTrue(((TextView) actionOf(store, "Rain")).getText().toString().contains("200"));
        assertTrue(actionOf(store, "Rain").isEnabled());
        // The unpublished cell is found by its coming-soon name.
        View locked = actionOf(store, main.getString(R.string.coming_soon));
        assertFalse(locked.isEnabled());
        assertEquals(android.text.Html.fromHtml(main.getString(R.string.un_published)).toString(), ((TextView) locked).getText().toString());
    }
}
