/*
 * Signs in, then simulates the app's next start to check how a kept session behaves once the
 * backend has expired its access token. Each test begins with LoginDialogTest.freshProcess and
 * ends with endProcess. restart clears the in-memory token caches and the shared profile LiveData,
 * then builds MainActivity, so whatever comes back must have been read from persisted storage. The
 * first test expects a new token that CasClientSdk, TokenUtil and the atvo_token config entry all
 * agree on. The second sets refresh tokens to last zero seconds and expects the session cleared in
 * memory and in preferences.
 */
package com.ralrilor.app.noxocean.Common.network;

import static org.junit.Assert.*;

import androidx.lifecycle.ViewModelProviders;

import com.gartelin.app.cas_login.CasClientSdk;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.network.beans.AtVo;
import com.ralrilor.app.noxocean.ui.dialogs.LoginDialogTest;
import com.ralrilor.app.noxocean.ui.home.MainActivity;
import com.ralrilor.app.noxocean.ui.login.LoginViewModel;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;
import standin.CasStandIn;

/** A kept session comes back on the next start, and an expired token is refreshed (10402). */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatorInterceptorTest {
    @Before
    public void setUp() throws Exception {
        LoginDialogTest.freshProcess();
    }

    @After
    public void tearDown() {
        LoginDialogTest.endProcess();
        // The refresh token lifetime is static and shared across tests, so the zero set by the
        // second test is undone here; 30 * 24 * 3600 is 30 days in seconds.
        CasStandIn.refreshTokenSeconds = 30 * 24 * 3600;
    }

    /** The next start of the program: statics empty, MainActivity reading the kept session. */
    static LoginViewModel restart() throws Exception {
        // Without clearing these three statics, MainActivity would find the old session still in
        // memory and never take the restore path.
        TokenUtil.cachedAtvo = null;
        CasClientSdk.noxToken = null;
        ShellCenter.getUserProfileData().setValue(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return ViewModelProviders.of(main).get(LoginViewModel.class);
    }

    @Test
    public void sessionRestoredAndExpiredTokenRefreshed() throws Exception {
        LoginDialogTest.signInWithGoogle("g-2001");
        String old = TokenUtil.getToken();
        BackendStandIn.expire(old);
        LoginViewModel vm = restart();
        // Both the view model's user and the shared profile must be set before the token is
        // compared, so the assertions see the state after the restore has finished.
        LoginDialogTest.await(() -> vm.getUserVoData().getValue() != null && ShellCenter.getUserProfileData().getValue() != null);
        assertNotEquals(old, TokenUtil.getToken());
        // The refreshed token must be the same in the CAS SDK's copy and in TokenUtil's copy.
        assertEquals(CasClientSdk.getNoxToken().getAccess_token(), TokenUtil.getToken());
        assertEquals(TokenUtil.getToken(), ConfigM.getObject("atvo_token", AtVo.class).getAccessToken());
    }

    /** An expired token whose refresh is refused ends the session quietly (CAS 10404, then type 3). */
    @Test
    public void refusedRefreshDropsSession() throws Exception {
        // Set before sign-in, so the refresh token issued at sign-in has already expired when the
        // restart tries to use it.
        CasStandIn.refreshTokenSeconds = 0;
        LoginDialogTest.signInWithGoogle("g-2002");
        BackendStandIn.expire(TokenUtil.getToken());
        LoginViewModel vm = restart();
        LoginDialogTest.await(() -> CasClientSdk.getNoxToken() == null && vm.getUserVoData().getValue() == null);
        // The persisted nox_token entry must also be gone, not just the in-memory token.
        assertNull(CasClientSdk.prefs().getString("nox_token", null));
        assertFalse(TokenUtil.isLoginAndTokenExist());
    }
}
