package com.ralrilor.app.noxocean.ui.focusing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Process;
import androidx.test.platform.app.InstrumentationRegistry;
import org.robolectric.RuntimeEnvironment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.UserM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.home.ComnFragment;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import android.os.Vibrator;

/** The deep-mode guard while the app has no usage access: leaving the app for 5 s warns, 5 s more fails the session. */
@RunWith(RobolectricTestRunner.class)
public class ScreenFilterTest {
    @Test
    public void leavingTheAppDuringADeepSessionPostsRefocusThenFails() {
        ClickUtil.lastClickId = 0;
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1_000, 0));
        ShellCenter.currentUser = UserM.getAndCreateUser(TokenUtil.getLastUnionId());
        ConfigM.put("first_launch", true);
        ConfigM.put("ignore_hint_deep", true);
        // The user has not granted usage access.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        Activity main = AppHost.launch();
        main.findViewById(R.id.rb_deep).performClick();
        AppHost.advance(500);
        ShadowDialog.getLatestDialog().dismiss();
        Fragment home = FocusingFragmentTest.current(main);
        View deepStart = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof ComnFragment && ((ComnFragment) f).focusTime.getFocusType() == 1) deepStart = f.getView().findViewById(R.id.tv_start);
        }
        deepStart.performClick();
        AppHost.advance(2_000);
        assertEquals(R.id.focusingFragment, FocusingFragmentTest.destination(main));
        FocusingFragment page = (FocusingFragment) FocusingFragmentTest.current(main);
        assertTrue(page.getFilterObserver() instanceof ScreenFilter);

        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(main);
        host.callActivityOnStop(main);
        host.callActivityOnSaveInstanceState(main, new android.os.Bundle());
        AppHost.advance(5_000);
        FocusTime running = FocusTimeM.getCurrentFocus();
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification((int) running.getId());
        assertEquals(main.getString(R.string.notify_refocus), shadowOf(n).getContentText().toString());
        assertEquals(1000, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(1, running.getFocusStatus());
        AppHost.advance(5_000);
        assertEquals(3, FocusTimeM.getCurrentFocus().getFocusStatus());
        host.callActivityOnStart(main);
        host.callActivityOnResume(main);
        AppHost.advance(100);
        assertEquals(R.id.focusResultFragment, FocusingFragmentTest.destination(main));
    }
}
