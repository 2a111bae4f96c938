/*
 * Tests the update check that runs when the app starts and UpdateUtils.check called later, against
 * the version code and content held by UpdateStandIn. awaitPrompt polls for a newly shown
 * AlertDialog. Each round it advances the main looper and also sleeps in real time, so work on
 * other threads can finish and its posted results run. Passing the previous dialog stops an old
 * dialog from counting as new. The first test accepts the prompt and waits for the install intent.
 * The second changes the installed versionCode and declines a prompt to show when a prompt
 * appears.
 */
package com.ralrilor.app.noxocean.Common.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.core.content.FileProvider;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.setting.SettingPages;
import com.ralrilor.app.update.utils.AppUtil;
import com.ralrilor.app.update.utils.UpdateUtil;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.UpdateStandIn;

/** The update check at start against the update stand-in, and its version rules. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUtilsTest {
    /** FileProvider keeps each authority's roots in a static cache: drop the last test's folders. */
    @Before
    public void setUp() throws Exception {
        // Reached by reflection because the field is private in FileProvider.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Polls up to 5 s for an update prompt shown after the given one. */
    static AlertDialog awaitPrompt(AlertDialog before) {
        // 50 rounds, each with 100 ms of looper time and 100 ms of real sleep.
        for (int i = 0; i < 50; i++) {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // The identity check excludes a dialog found earlier, and isShowing excludes dismissed
            // ones.
            if (d != null && d != before && d.isShowing()) {
                return d;
            }
            AppHost.advance(100);
            sleep();
        }
        return null;
    }

    static void sleep() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            // Rethrown unchecked so that callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void startPromptsDownloadsAndInstallsThroughFileProvider() {
        SettingPages.freshProcess();
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        AlertDialog prompt = awaitPrompt(null);
        assertNotNull(prompt);
        assertEquals(UpdateStandIn.updateContent, shadowOf(prompt).getMessage().toString());
        // Clears the activities started so far, so the first one found afterwards is the one
        // started by accepting the prompt.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = null;
        for (int i = 0; i < 50 && install == null; i++) {
            AppHost.advance(100);
            sleep();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content URI under the package's .updatefileprovider
        // authority, not as a file path.
        assertEquals(main.getPackageName() + ".updatefileprovider", install.getData().getAuthority());
        // The downloaded APK must exist on disk and must not be empty.
        assertTrue(UpdateUtil.getApkFile(main).length() > 0);
    }

    @Test
    public void onlyANewerUnignoredVersionPromptsUnlessAskedByHand() {
        SettingPages.freshProcess();
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        AlertDialog first = awaitPrompt(null);
        first.dismiss();
        // The real version code is kept here so it can be restored before the checks that should
        // prompt.
        int installed = AppUtil.getVersionCode(main);

        // An app at the held version, or above it, is offered nothing.
        PackageInfo app = shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName());
        // Edits the installed package's versionCode in place for the checks below.
        app.versionCode = UpdateStandIn.latestVersionCode;
        SettingPages.later();
        // true marks a check asked for by hand; even so, a version equal to or newer than the
        // offered one gets no prompt.
        UpdateUtils.check(main, true);
        assertNull(awaitPrompt(first));
        app.versionCode = UpdateStandIn.latestVersionCode + 1;
        SettingPages.later();
        UpdateUtils.check(main, true);
        assertNull(awaitPrompt(first));

        app.versionCode = installed;
        SettingPages.later();
        UpdateUtils.check(main, false);
        AlertDialog prompt = awaitPrompt(first);
        assertNotNull(prompt);
        // Declining makes the automatic check below stay silent, while the check asked for by hand
        // still prompts.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        SettingPages.later();
        UpdateUtils.check(main, false);
        assertNull(awaitPrompt(prompt));
        SettingPages.later();
        UpdateUtils.check(main, true);
        assertNotNull(awaitPrompt(prompt));
    }
}
