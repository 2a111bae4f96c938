package com.ralrilor.app.noxocean.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A4: the consent / notification prompt that MainActivity shows at start. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolDialogTest {
    static ProtocolDialog shownProtocolDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProtocolDialog && d.isShowing()) {
                return (ProtocolDialog) d;
            }
        }
        return null;
    }

    @Test
    public void googleChannelAsksOnceToOpenNotificationSettings() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ConfigM.put("first_launch", true);
        AppHost.launch();
        ProtocolDialog dialog = shownProtocolDialog();
        assertNotNull(dialog);
        dialog.binding.tvOk.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(ConfigM.getBoolean("open_notify_remind"));
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Asked once: the next start shows no prompt.
        ShadowDialog.reset();
        AppHost.launch();
        assertEquals(null, shownProtocolDialog());
    }
}
