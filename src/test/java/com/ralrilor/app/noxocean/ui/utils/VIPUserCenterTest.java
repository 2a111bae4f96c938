/*
 * Checks the VIP record that VIPUserCenter caches for the signed-in user: a user with no record on
 * the pay server has none cached and is not VIP, a lapsed record is cached and stored but gives no
 * VIP, and a record whose uid belongs to another account is dropped.
 */
package com.ralrilor.app.noxocean.ui.utils;

import static com.ralrilor.app.noxocean.ui.feature.VIPFragmentTest.current;
import static com.ralrilor.app.noxocean.ui.feature.VIPFragmentTest.launchSignedIn;
import static com.ralrilor.app.noxocean.ui.feature.VIPFragmentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonObject;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.ui.feature.VIPFragmentTest;
import com.ralrilor.app.noxocean.ui.home.MainFragment;
import com.ralrilor.app.noxocean.ui.login.LoginViewModel;
import com.ralrilor.app.paylibrary.PaySdk;
import com.ralrilor.app.paylibrary.network.BaseCallBack;
import com.ralrilor.app.paylibrary.network.response.entity.UserVipInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.PayStandIn;

/** The VIP status that VIPUserCenter keeps for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class VIPUserCenterTest {

    /**
     * Runs both before and after each test, so each test starts from a fresh process and leaves
     * one behind.
     */
    @Before
    @After
    public void freshProcess() {
        new VIPFragmentTest().freshProcess();
    }

    @Test
    public void signedInUserIsNotVipAndALapsedRecordIsCachedButNotVip() {
        Activity main = launchSignedIn("status@example.com");
        String uid = TokenUtil.getUnionId();
        // The pay server answers the app's question: no VIP record.
        boolean[] answered = {false};
        // Starts non-null so the assertNull below proves that the callback handed in null; the
        // separate flag tells a null answer apart from no answer yet.
        UserVipInfo[] info = {new UserVipInfo()};
        PaySdk.findUserVipInfo(uid, TokenUtil.getToken(), new BaseCallBack<UserVipInfo>() {
            @Override
            public void onSuccess(UserVipInfo data) {
                answered[0] = true;
                info[0] = data;
            }
        });
        until(() -> answered[0]);
        assertNull(info[0]);
        assertNull(VIPUserCenter.vipUserInfoData.getValue());
        assertFalse(VIPUserCenter.isVIPEnable());

        // The server comes to hold a lapsed subscription; the user signs in again.
        JsonObject lapsed = new JsonObject();
        lapsed.addProperty("uid", uid);
        lapsed.addProperty("vipType", 4);
        lapsed.addProperty("isOverdue", 1);
        PayStandIn.vipByUid.put(uid, lapsed);
        // Signing in again makes the app ask the pay server anew, which fills the cache.
        ViewModelProviders.of((FragmentActivity) main).get(LoginViewModel.class).login("google", "status@example.com");
        until(() -> VIPUserCenter.vipUserInfoData.getValue() != null);
        assertEquals(uid, TokenUtil.getUnionId());
        // The lapsed record is kept both in the cache and in the config store, yet it does not
        // enable VIP.
        assertEquals(4, ConfigM.getObject("vip_info_key", UserVipInfo.class).getVipType());
        assertFalse(VIPUserCenter.isVIPEnable());
        // VIP-gated: no badge in the drawer.
        assertNotEquals(View.VISIBLE, ((MainFragment) current(main)).binding.drawer.ivVip.getVisibility());
    }

    @Test
    public void recordOfAnotherAccountIsDropped() {
        launchSignedIn("other@example.com");
        UserVipInfo foreign = new UserVipInfo();
        foreign.setUid("someone-else");
        foreign.setVipType(4);
        VIPUserCenter.vipUserInfoData.setValue(foreign);
        // isVIPEnable itself clears the foreign record, so it must run before the cache is read as
        // empty.
        assertFalse(VIPUserCenter.isVIPEnable());
        assertNull(VIPUserCenter.vipUserInfoData.getValue());
    }
}
