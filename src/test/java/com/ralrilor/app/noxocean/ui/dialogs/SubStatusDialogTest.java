/*
 * Checks the subscription notice that MainActivity opens when the signed-in user's VIP record is
 * marked overdue. VIPFragmentTest.freshProcess runs before and after the test, so no VIP state is
 * left behind. After signing in, the test writes an overdue record for the user's union id and
 * logs in again through LoginViewModel, so the record is read anew. The notice shows the
 * code_sub_status_6 text and VIP stays off. Its action opens a VIEW intent to the Play
 * subscriptions page for the app's package, and ignore closes it.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import static com.ralrilor.app.noxocean.ui.feature.VIPFragmentTest.launchSignedIn;
import static com.ralrilor.app.noxocean.ui.feature.VIPFragmentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonObject;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.feature.VIPFragmentTest;
import com.ralrilor.app.noxocean.ui.login.LoginViewModel;
import com.ralrilor.app.noxocean.ui.utils.VIPUserCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.PayStandIn;

/** The paused / overdue subscription notice that MainActivity's observer opens. */
@RunWith(RobolectricTestRunner.class)
public class SubStatusDialogTest {

    /**
     * Both annotations run the same reset, so state is cleared at the start and again at the end.
     */
    @Before
    @After
    public void freshProcess() {
        new VIPFragmentTest().freshProcess();
    }

    @Test
    public void overdueSubscriptionShowsNoticeLinkingToPlaySubscriptions() {
        Activity main = launchSignedIn("overdue@example.com");
        JsonObject overdue = new JsonObject();
        overdue.addProperty("uid", TokenUtil.getUnionId());
        overdue.addProperty("vipType", 4);
        overdue.addProperty("isOverdue", 1);
        // notificationType STATUS_OVERDUE together with isOverdue 1 is what selects the overdue
        // notice text checked below.
        overdue.addProperty("notificationType", VIPUserCenter.STATUS_OVERDUE);
        PayStandIn.vipByUid.put(TokenUtil.getUnionId(), overdue);
        // Signing in again reads the VIP record anew.
        ViewModelProviders.of((FragmentActivity) main).get(LoginViewModel.class).login("google", "overdue@example.com");
        // until polls because the notice opens only after the new login's VIP read reaches
        // MainActivity's observer.
        until(() -> ShadowDialog.getLatestDialog() instanceof SubStatusDialog);
        SubStatusDialog notice = (SubStatusDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        String texts = AppHost.visibleTexts(notice.getWindow().getDecorView());
        // Passing the texts as the assertion message shows what was on screen when the check
        // fails.
        assertTrue(texts, texts.contains(main.getString(R.string.code_sub_status_6)));
        // An overdue record leaves VIP disabled, even though a vipType is set.
        assertFalse(VIPUserCenter.isVIPEnable());

        notice.binding.tvAction.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The expected URI names the monthly subscription sku and this package, so the page opens
        // on that subscription.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=noxocean_vip_month&package="
                + main.getPackageName(), open.getDataString());
        notice.binding.tvIgnore.performClick();
        // Ignore dismisses the notice and starts no other activity.
        assertFalse(notice.isShowing());
    }
}
