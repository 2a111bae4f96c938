/*
 * Denies usage access through AppOpsManager, starts a deep session and checks that the focusing
 * page picked ScreenFilter as its guard. It then backgrounds the activity by hand and advances the
 * clock. At 5 s a refocus notification is posted under the session's id, the phone vibrates for
 * 1,000 ms, and the status stays 1. At 10 s the status is 3, and bringing the activity back lands
 * on the result page.
 */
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


import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.home.ComnFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import android.os.Vibrator;

/** The deep-mode guard while the app has no usage access: leaving the app for 5 s warns, 5 s more fails the session. */
@RunWith(RobolectricTestRunner.class)
public class ScreenFilterTest {
    @Test
    public void leavingTheAppDuringADeepSessionPostsRefocusThenFails() {
        ComnFragmentTest.prepare();
        // Every media source reports a 1,000 ms duration, so any sound the session plays can
        // prepare without being registered path by path.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1_000, 0));
        // The user has not granted usage access.
        Application app = RuntimeEnvironment.getApplication();
        // MODE_IGNORED on the usage-stats op is what leads the page to choose ScreenFilter, as the
        // instanceof check below confirms.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        Activity main = AppHost.launch();
        ComnFragmentTest.startDeep(main);
        assertEquals(R.id.focusingFragment, ComnFragmentTest.destination(main));
        FocusingFragment page = (FocusingFragment) ComnFragmentTest.current(main);
        assertTrue(page.getFilterObserver() instanceof ScreenFilter);

        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        // Only the lifecycle callbacks are called, in the order the platform uses when the user
        // leaves: pause, stop, then save state.
        host.callActivityOnPause(main);
        host.callActivityOnStop(main);
        host.callActivityOnSaveInstanceState(main, new android.os.Bundle());
        // Exactly 5 s in the background reaches the warning step but not the failure.
        AppHost.advance(5_000);
        FocusTime running = FocusTimeM.getCurrentFocus();
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The cast means the notification id is the low 32 bits of the entity's long id.
        Notification n = shadowOf(nm).getNotification((int) running.getId());
        assertEquals(main.getString(R.string.notify_refocus), shadowOf(n).getContentText().toString());
        assertEquals(1000, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // running was read before the second wait, so it still shows status 1; the fresh read
        // below sees the change to 3.
        assertEquals(1, running.getFocusStatus());
        AppHost.advance(5_000);
        assertEquals(3, FocusTimeM.getCurrentFocus().getFocusStatus());
        // Start and resume bring the activity back; since the session has already failed, the page
        // moves to the result destination.
        host.callActivityOnStart(main);
        host.callActivityOnResume(main);
        AppHost.advance(100);
        assertEquals(R.id.focusResultFragment, ComnFragmentTest.destination(main));
    }
}
