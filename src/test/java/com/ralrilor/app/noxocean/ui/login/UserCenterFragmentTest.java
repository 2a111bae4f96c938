/*
 * Robolectric test of the user centre, and static helpers that other tests reuse. top returns the
 * fragment shown in the main nav host. openUserCenter signs in with Google for the given account,
 * goes back to the main screen, and taps the profile card in the drawer. The test checks the
 * nickname on the card against the stored user, the visible header button, and that tapping the
 * card opens the user info screen.
 */
package com.ralrilor.app.noxocean.ui.login;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.ralrilor.app.noxocean.Common.db.UserM;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.dialogs.LoginDialogTest;
import com.ralrilor.app.noxocean.ui.home.MainFragment;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user centre, opened from the drawer's profile card. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {
    @Before
    public void setUp() throws Exception {
        LoginDialogTest.freshProcess();
    }

    @After
    public void tearDown() {
        LoginDialogTest.endProcess();
    }

    /** The fragment on top of the main navigation. */
    public static Fragment top(Activity main) {
        // The cast fails if the container holds anything other than a NavHostFragment.
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Signs in with Google, goes back to the main screen and opens the user centre. */
    public static UserCenterFragment openUserCenter(String account) throws Exception {
        Activity main = LoginDialogTest.signInWithGoogle(account);
        // Sign-in leaves another screen on top; going back returns to MainFragment, whose drawer
        // holds the card.
        main.onBackPressed();
        AppHost.advance(500);
        // Cleared before the tap, so an earlier click's id does not affect the card tap.
        ClickUtil.lastClickId = 0;
        ((MainFragment) top(main)).binding.drawer.clUser.performClick();
        AppHost.advance(1000);
        return (UserCenterFragment) top(main);
    }

    @Test
    public void showsProfileCardAndOpensUserInfo() throws Exception {
        UserCenterFragment centre = openUserCenter("g-3001");
        String nickname = UserM.getUser(TokenUtil.getUnionId()).getNickName();
        // The nickname assigned at sign-in starts with "Ocean_"; the actual value is the failure
        // message.
        assertTrue(nickname, nickname.startsWith("Ocean_"));
        assertEquals(nickname, centre.binding.tvNickname.getText().toString());
        // This is the header button that LoginStatusFragmentTest taps to open the sign-in
        // platforms screen.
        assertEquals(View.VISIBLE, centre.ct_title.getHeadRight().getVisibility());
        assertNotNull(centre.binding.tvFindAll.getText());
        centre.binding.clUser.performClick();
        AppHost.advance(500);
        assertTrue(top(centre.getActivity()) instanceof UserinfoFragment);
    }
}
