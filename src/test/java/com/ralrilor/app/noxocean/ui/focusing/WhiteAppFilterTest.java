/*
 * Builds a WhiteAppFilter directly with a main-thread Handler that records message codes, and
 * feeds it foreground events through the shadow UsageStatsManager to see what it reports per
 * package. Installed packages, the launcher entry and the white_apps list are set up in the shadow
 * package manager and ConfigM. A second test runs the real app with the channel meta-data set to
 * web and battery and overlay permissions granted. There, moving an unlisted app to the front
 * shows the page's appFilterDialog and returning hides it, while the session stays at status 1 on
 * the focusing page.
 */
package com.ralrilor.app.noxocean.ui.focusing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.PowerManager;
import androidx.test.platform.app.InstrumentationRegistry;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.home.ComnFragmentTest;
import org.robolectric.shadows.ShadowSettings;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** With usage access, the deep-mode guard judges the foreground app: white list, launcher, this app and system apps (not YouTube, Facebook) pass. */
@RunWith(RobolectricTestRunner.class)
public class WhiteAppFilterTest {
    /**
     * Fields are shared by the helper methods within one test; JUnit makes a fresh instance per
     * test method, so they start empty each time.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects msg.what values the filter posts; cleared before each check so only that check's
     * messages count.
     */
    final List<Integer> messages = new ArrayList<>();
    /**
     * Base time for fake usage events, set one second before the checks start.
     */
    long since;
    /**
     * Counts events already added; each new event is stamped 10 ms after the previous one, so it
     * is later than all earlier ones.
     */
    int events;

    /**
     * Registers a package in the shadow package manager; FLAG_SYSTEM is the only thing that marks
     * a system package in these fixtures.
     */
    void install(String pkg, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Adds one MOVE_TO_FOREGROUND event for pkg, runs one check, and drains the main looper so
     * posted messages reach the handler. The first recorded code decides the answer: 3 maps to
     * allowed, 0 to left, no message to none, and any other code to ?. Example: the third call
     * stamps its event at since + 20 and raises events to 3.
     */
    String verdict(WhiteAppFilter filter, String pkg) {
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent(pkg, since + 10 * events++, UsageEvents.Event.MOVE_TO_FOREGROUND);
        messages.clear();
        filter.checkTopPkg();
        ShadowLooper.idleMainLooper();
        return messages.isEmpty() ? "none" : messages.get(0) == 3 ? "allowed" : messages.get(0) == 0 ? "left" : "?";
    }

    @Test
    public void foregroundAppJudgedByWhiteListLauncherOwnAndSystemApps() {
        install("com.example.notes", false);
        install("com.example.game", false);
        install("com.android.settings", true);
        install("com.google.android.youtube", true);
        install("com.facebook.katana", true);
        install("com.example.home", false);
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.home";
        home.activityInfo.name = "Home";
        // Registering a HOME resolver makes com.example.home the launcher, which is why it passes
        // though it is neither listed nor a system app.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        // The white list is one pipe-separated string; com.example.reader is listed but never
        // installed.
        ConfigM.put("white_apps", "com.example.notes|com.example.reader");
        // The entity is never stored; type 1 and status 1 match what a started deep session has in
        // ComnFragmentTest.
        FocusTime running = new FocusTime();
        running.setFocusType(1);
        running.setFocusStatus(1);
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        };
        // Null is passed as the first argument; every check below runs without it.
        WhiteAppFilter filter = new WhiteAppFilter(null, handler, running);
        // One second in the past keeps every event stamp, up to since + 60 for the seventh call,
        // before the current time.
        since = System.currentTimeMillis() - 1_000;

        // A listed package gives no message at all, unlike the system, own and launcher packages,
        // which each give code 3.
        assertEquals("none", verdict(filter, "com.example.notes"));
        assertEquals("left", verdict(filter, "com.example.game"));
        assertEquals("allowed", verdict(filter, "com.android.settings"));
        // These two are installed with FLAG_SYSTEM yet still count as leaving, so the filter
        // treats them apart from other system apps.
        assertEquals("left", verdict(filter, "com.google.android.youtube"));
        assertEquals("left", verdict(filter, "com.facebook.katana"));
        assertEquals("allowed", verdict(filter, app.getPackageName()));
        assertEquals("allowed", verdict(filter, "com.example.home"));
    }

    /** Another channel with every permission granted: leaving for an app off the list raises the overlay instead of failing; coming back hides it. */
    @Test
    public void leavingForAnAppOffTheListShowsTheOverlayOnOtherChannels() throws InterruptedException {
        // Written into the app's own installed package info before launch, so the value is in
        // place when the app reads its meta-data.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString("UMENG_CHANNEL", "web");
        // Grants the battery-optimization exemption and overlay permission in the shadows,
        // matching the every-permission case this test covers.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        ShadowSettings.setCanDrawOverlays(true);
        install("com.example.game", false);
        ComnFragmentTest.prepare();
        ConfigM.put("is_agree_protocol", true);
        Activity main = AppHost.launch();
        ComnFragmentTest.startDeep(main);
        FocusingFragment page = (FocusingFragment) ComnFragmentTest.current(main);
        assertTrue(page.getFilterObserver() instanceof WhiteAppFilter);

        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(main);
        host.callActivityOnStop(main);
        // Stamped now, later than any event logged before, so the game becomes the most recent
        // foreground package.
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent("com.example.game", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        // Polling with real sleeps, up to 250 rounds of 20 ms (about 5 s), gives the filter's
        // checks time to run while the main looper is drained each round for the dialog to show.
        for (int i = 0; i < 250 && !page.appFilterDialog.isShowing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(page.appFilterDialog.isShowing());
        // The user switches back to the app.
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent(app.getPackageName(), System.currentTimeMillis() + 1, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // The +1 ms keeps the own-package event strictly later than the game's even if both clock
        // reads match; the loop then waits the same way for the dialog to close.
        for (int i = 0; i < 250 && page.appFilterDialog.isShowing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(page.appFilterDialog.isShowing());
        host.callActivityOnStart(main);
        AppHost.advance(100);
        // Status still 1 and the page still on focusing show that the overlay path left the
        // session running.
        assertEquals(1, FocusTimeM.getCurrentFocus().getFocusStatus());
        assertEquals(R.id.focusingFragment, ComnFragmentTest.destination(main));
    }
}
