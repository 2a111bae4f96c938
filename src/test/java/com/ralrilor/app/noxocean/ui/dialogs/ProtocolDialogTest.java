/*
 * Checks the prompt MainActivity shows at start, which depends on the channel named in the
 * package's meta-data and on whether notifications are enabled. Each test first sets up the device
 * (notifications off, or the channel changed), then runs SettingPages.freshProcess, puts
 * first_launch and launches. With the default channel and notifications off, OK opens this app's
 * details settings and records open_notify_remind. On another channel the prompt asks for consent,
 * and its two links each start ProtocolActivity with its own id. In both cases a second launch
 * shows no prompt.
 */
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
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.setting.SettingPages;
import com.ralrilor.app.noxocean.ui.setting.ProtocolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The consent / notification prompt that MainActivity shows at start. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolDialogTest {
    /**
     * Scans every dialog ShadowDialog has recorded and returns the first ProtocolDialog that is
     * still showing, or null if there is none, so a prompt that was already dismissed does not
     * count.
     */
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
        // Notifications are turned off before launch; with them off, OK also starts the settings
        // page and records the reminder.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        SettingPages.freshProcess();
        ConfigM.put("first_launch", true);
        AppHost.launch();
        ProtocolDialog dialog = shownProtocolDialog();
        assertNotNull(dialog);
        // One click dismisses the dialog, stores open_notify_remind and starts the settings intent
        // checked below.
        dialog.binding.tvOk.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(ConfigM.getBoolean("open_notify_remind"));
        // The intent is read from the application's record of started activities; its data is
        // "package:" followed by this app's package name.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Asked once: the next start shows no prompt.
        ShadowDialog.reset();
        AppHost.launch();
        assertEquals(null, shownProtocolDialog());
    }

    @Test
    public void otherChannelsNeedTheConsentWhichLinksBothAgreements() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Setting UMENG_CHANNEL to "huawei" in the installed package info makes the app run as a
        // non-Google channel; it must happen before the launch reads it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "huawei");
        SettingPages.freshProcess();
        ConfigM.put("first_launch", true);
        AppHost.launch();
        ProtocolDialog dialog = shownProtocolDialog();
        assertNotNull(dialog);
        Spanned info = (Spanned) dialog.binding.tvInfo.getText();
        ClickableSpan[] links = info.getSpans(0, info.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // getSpans does not promise any order, so the spans are sorted by start offset, which
        // makes links[0] the link that comes first in the text.
        Arrays.sort(links, (a, b) -> info.getSpanStart(a) - info.getSpanStart(b));
        // The span reaches one character past the agreement's name at each end, so those two
        // characters are trimmed before comparing.
        assertEquals(app.getString(R.string.user_service_protocol), info.subSequence(info.getSpanStart(links[0]) + 1, info.getSpanEnd(links[0]) - 1).toString());
        // Earlier starts are dropped so that the next getNextStartedActivity returns the one this
        // link starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        links[0].onClick(dialog.binding.tvInfo);
        // Queued main-looper work runs before the started intent is read.
        AppHost.advance(500);
        Intent first = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), first.getComponent().getClassName());
        // The id extra is compared as a string so the test does not depend on its stored type.
        assertEquals("6", String.valueOf(first.getExtras().get("id")));
        links[1].onClick(dialog.binding.tvInfo);
        AppHost.advance(500);
        assertEquals("1", String.valueOf(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getExtras().get("id")));

        dialog.binding.tvOk.performClick();
        assertTrue(ConfigM.getBoolean("is_agree_protocol"));
        // Notifications are on: no settings page, and no reminder recorded.
        assertFalse(ConfigM.getBoolean("open_notify_remind"));
        ShadowDialog.reset();
        AppHost.launch();
        assertEquals(null, shownProtocolDialog());
    }
}
