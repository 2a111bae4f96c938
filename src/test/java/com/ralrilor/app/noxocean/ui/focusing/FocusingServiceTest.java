/*
 * Starts a session from the home page with the hint skipped, finds the intent the app used to
 * reach FocusingService, and builds and binds the service from that intent so Robolectric runs its
 * lifecycle. It then checks the foreground notification, whose text carries the session's planned
 * end (start plus length, formatted HH:mm). It also checks the wake lock taken on a screen-off
 * broadcast and released on user-present. Last, ending the session must unbind one connection, and
 * stopping the service must leave the foreground state.
 */
package com.ralrilor.app.noxocean.ui.focusing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.PowerManager;

import com.blankj.utilcode.util.TimeUtils;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.home.ComnFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

/** The keep-alive service that FocusCountTimer binds while a session runs. */
@RunWith(RobolectricTestRunner.class)
public class FocusingServiceTest {
    @Test
    public void sessionBindsServiceWhichGoesForegroundAndHoldsWakeLockWhileScreenOff() {
        ComnFragmentTest.prepare();
        // With ignore_hint set, the single start tap below is expected to reach a running session;
        // no dialog is dismissed in between.
        ConfigM.put("ignore_hint", true);
        Activity main = AppHost.launch();
        Application app = RuntimeEnvironment.getApplication();
        main.findViewById(R.id.tv_start).performClick();
        AppHost.advance(100);

        // The shadow hands back recorded start and bind intents one at a time, oldest first, so
        // each call consumes one entry.
        Intent bind = shadowOf(app).getNextStartedService();
        // Skips other libraries' binds and starts (implicit ones, Firebase's measurement service).
        while (bind != null && (bind.getComponent() == null
                || !FocusingService.class.getName().equals(bind.getComponent().getClassName()))) {
            bind = shadowOf(app).getNextStartedService();
        }
        assertEquals(FocusingService.class.getName(), bind.getComponent().getClassName());
        // Building from the captured intent gives the service the same component and extras the
        // app sent; create then bind run onCreate and onBind, and the foreground notification must
        // exist once both return.
        ServiceController<FocusingService> controller = Robolectric.buildService(FocusingService.class, bind).create().bind();
        FocusingService service = controller.get();
        FocusTime running = FocusTimeM.getCurrentFocus();
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals(111, shadowOf(service).getLastForegroundNotificationId());
        // Example: a session started at 14:05 with a 25-minute length puts 14:30 into the
        // formatted content string.
        assertEquals(main.getString(R.string.focus_service_content,
                TimeUtils.millis2String(running.getStartTime() + running.getFocusTime(), "HH:mm")), shadowOf(n).getContentText().toString());

        // The broadcasts go to the application's registered receivers; advancing 100 ms lets the
        // looper deliver each one before the lock is read.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppHost.advance(100);
        // getLatestWakeLock returns the most recently created lock, so this reads the lock the
        // screen-off handling made.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        AppHost.advance(100);
        assertFalse(lock.isHeld());

        // Cancelling the session (within its first 9 s) unbinds the service.
        ComnFragmentTest.current(main).getView().findViewById(R.id.tv_end).performClick();
        // Only the app's own unbind is counted here; the controller's binding is then released by
        // hand, and destroying the service must stop the foreground state.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        controller.unbind().destroy();
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
