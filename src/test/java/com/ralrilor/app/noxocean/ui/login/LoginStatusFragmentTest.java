/*
 * Robolectric tests for the sign-in platforms screen, reached from the user centre after a Google
 * sign-in. openLoginStatus opens it and waits until the view model holds the user and loading is
 * done. row and state read a platform's row and its visible text; confirm taps a button and
 * accepts the dialog it raises. One test binds and unbinds Facebook and checks that the last bound
 * platform cannot be unbound. The other two check what logging out keeps and what deleting the
 * account removes, locally and on the CasStandIn and ShopSeed side. Each test runs between
 * freshProcess and endProcess.
 */
package com.ralrilor.app.noxocean.ui.login;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gartelin.app.cas_login.CasClientSdk;
import com.ralrilor.app.noxocean.Common.db.UserM;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.dialogs.LoginDialogTest;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.CasStandIn;
import standin.ShopSeed;

/** The sign-in platforms screen: bind and unbind, log out, delete the account. */
@RunWith(RobolectricTestRunner.class)
public class LoginStatusFragmentTest {
    @Before
    public void setUp() throws Exception {
        LoginDialogTest.freshProcess();
    }

    @After
    public void tearDown() {
        LoginDialogTest.endProcess();
    }

    /** Signed in with Google, the user centre's header button opens the sign-in platforms screen. */
    static LoginStatusFragment openLoginStatus(String account) throws Exception {
        UserCenterFragment centre = UserCenterFragmentTest.openUserCenter(account);
        centre.ct_title.getHeadRight().performClick();
        AppHost.advance(300);
        LoginStatusFragment status = (LoginStatusFragment) UserCenterFragmentTest.top(centre.getActivity());
        // status is captured by the lambda, so the wait ends only when the user data has arrived
        // and the activity has stopped loading.
        LoginDialogTest.await(() -> status.viewModel.getUserVoData().getValue() != null && !status.mActivity.isLoading());
        return status;
    }

    /** The row of the platform (facebook 0, google 1 outside Chinese): its label and its view. */
    static View row(LoginStatusFragment status, int position) {
        // The row must already be bound; an unbound position gives a null view holder and a
        // NullPointerException.
        return ((RecyclerView) status.binding.rvList).findViewHolderForAdapterPosition(position).itemView;
    }

    static String state(LoginStatusFragment status, int position) {
        // The row's visible texts are joined into one string, so callers test for the bound or not
        // bound label with contains.
        return AppHost.visibleTexts(row(status, position));
    }

    static void confirm(LoginStatusFragment status, View button) {
        // lastClickId is cleared before the tap, as openUserCenter also does, so an earlier
        // click's id does not affect this one.
        ClickUtil.lastClickId = 0;
        button.performClick();
        AppHost.advance(300);
        // Confirms through tv_sure on the newest dialog; the caller awaits what follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void bindsAndUnbindsFacebookButKeepsTheLastPlatform() throws Exception {
        LoginStatusFragment status = openLoginStatus("g-5001");
        Activity main = status.getActivity();
        // Only the bound and not bound strings are compared, so the tests do not depend on other
        // row text or its layout.
        String bound = main.getString(R.string.bound), unbound = main.getString(R.string.not_bound);
        assertTrue(state(status, 1).contains(bound));
        assertTrue(state(status, 0).contains(unbound));

        row(status, 0).performClick();
        AppHost.advance(100);
        // Tapping an unbound row starts the Facebook login activity, which LoginDialogTest answers
        // for account "5001".
        LoginDialogTest.answerFacebookLogin(AppHost.startNextActivity(), "5001");
        LoginDialogTest.await(() -> status.viewModel.isBind("facebook") && !status.mActivity.isLoading());
        AppHost.advance(100);
        assertTrue(state(status, 0).contains(bound));

        // Tapping a row that is now bound opens UnbindFragment instead of a login.
        row(status, 0).performClick();
        AppHost.advance(500);
        UnbindFragment unbind = (UnbindFragment) UserCenterFragmentTest.top(main);
        // ctWechat is the button on UnbindFragment that performs the unbind here, whatever
        // platform is shown.
        unbind.binding.ctWechat.performClick();
        // After a successful unbind the app returns to the platforms screen, and that fragment is
        // read again from the top.
        LoginDialogTest.await(() -> UserCenterFragmentTest.top(main) instanceof LoginStatusFragment);
        LoginStatusFragment back = (LoginStatusFragment) UserCenterFragmentTest.top(main);
        AppHost.advance(300);
        assertFalse(back.viewModel.isBind("facebook"));
        assertTrue(state(back, 0).contains(unbound));

        // Google is the last one bound: unbinding it is refused before any request.
        row(back, 1).performClick();
        AppHost.advance(500);
        ((UnbindFragment) UserCenterFragmentTest.top(main)).binding.ctWechat.performClick();
        AppHost.advance(300);
        // The refusal is a toast; trim drops padding around the message before it is compared with
        // the string resource.
        assertEquals(main.getString(R.string.limit_bind_one_platform), LoginDialogTest.lastToast().trim());
        // Google stays bound, so the refusal left the binding unchanged.
        assertTrue(back.viewModel.isBind("google"));
    }

    @Test
    public void logsOut() throws Exception {
        LoginStatusFragment status = openLoginStatus("g-6001");
        Activity main = status.getActivity();
        // Token and union id are read before logging out, since both are cleared afterwards.
        String token = TokenUtil.getToken();
        String unionId = TokenUtil.getUnionId();
        confirm(status, status.binding.tvLogout);
        LoginDialogTest.await(() -> UserCenterFragmentTest.top(main) instanceof UserCenterFragment);
        assertNull(CasClientSdk.getNoxToken());
        assertNull(TokenUtil.getAtvo());
        // The old token is now rejected by CasStandIn, so logging out also ended the session
        // there.
        assertEquals(CasStandIn.TOKEN_INVALID, CasStandIn.checkToken(token));
        // The account's data stays on the device for the next sign-in.
        assertNotNull(UserM.getUser(unionId));
        // The last union id is kept, so a later sign-in can find the data still stored.
        assertEquals(unionId, TokenUtil.getLastUnionId());
    }

    @Test
    public void deletesAccount() throws Exception {
        LoginStatusFragment status = openLoginStatus("g-7001");
        Activity main = status.getActivity();
        String token = TokenUtil.getToken();
        String unionId = TokenUtil.getUnionId();
        // Checked first, so the false result at the end shows that deleting the account removed
        // the profile.
        assertTrue(ShopSeed.holdsProfile(unionId));
        confirm(status, status.binding.tvDeleteAccount);
        LoginDialogTest.await(() -> UserCenterFragmentTest.top(main) instanceof UserCenterFragment);
        assertNull(CasClientSdk.getNoxToken());
        assertNull(TokenUtil.getAtvo());
        assertEquals(CasStandIn.TOKEN_INVALID, CasStandIn.checkToken(token));
        // Unlike logging out, deleting removes the local user and the remembered last union id.
        assertNull(UserM.getUser(unionId));
        assertNull(TokenUtil.getLastUnionId());
        assertFalse(ShopSeed.holdsProfile(unionId));
    }
}
