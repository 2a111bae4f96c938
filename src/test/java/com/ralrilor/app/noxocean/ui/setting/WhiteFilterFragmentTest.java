/*
 * Drives the settings page's white list of installed apps under Robolectric: packages go into the
 * shadow package manager, the usage-stats app-op is set on the shadow AppOpsManager, and the page
 * is reached through SettingPages.openSettings. The first test starts with usage access refused,
 * so a dialog sends the user to the system usage-access screen and the nav host stays on the
 * settings page. It then grants access, ticks one app, sends package added and removed broadcasts,
 * and checks that leaving the page stores just the ticked package. The second test calls
 * WhiteFilterViewModel.getAppsInfo directly to check which installed packages are listed.
 */
package com.ralrilor.app.noxocean.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.ralrilor.app.noxocean.Common.db.WhiteAppPkgM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The white list of installed apps, from the settings page. */
@RunWith(RobolectricTestRunner.class)
public class WhiteFilterFragmentTest {
    /**
     * PackageInfo and ApplicationInfo carry the same name, which also serves as the label, and
     * FLAG_SYSTEM is set only when system is true, so the list filter can tell system apps apart.
     */
    static void install(String pkg, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Keeps the adapter's order, so indexOf on the result gives an app's adapter position.
     */
    static List<String> names(List<AppUtils.AppInfo> infos) {
        List<String> names = new ArrayList<>();
        for (AppUtils.AppInfo info : infos) {
            names.add(info.getPackageName());
        }
        return names;
    }

    /**
     * The app-op is set for this app's own uid and package, the pair a usage-access check looks
     * up.
     */
    static void setUsageAccess(int mode) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void asksForUsageAccessThenSavesPickedAppsAndFollowsInstalls() {
        install("com.example.notes", false);
        install("com.example.reader", false);
        // MODE_IGNORED makes the first tap on the white-list row show the permission dialog
        // instead of opening the page.
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        Activity main = SettingPages.openSettings();

        main.findViewById(R.id.tv_white_filter).performClick();
        AppHost.advance(500);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_sure).performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        // Confirming the dialog only starts the system settings screen; the nav host must still
        // show the settings fragment.
        assertEquals(R.id.settingFragment, SettingPages.destination(main));

        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        AppHost.advance(1000);
        // Clears the tap memory, so the second tap on the same row is not dropped as a double
        // click.
        SettingPages.later();
        main.findViewById(R.id.tv_white_filter).performClick();
        AppHost.advance(500);
        WhiteFilterFragment page = SettingPages.shown(main);
        // The app list fills off the main thread; up to 50 rounds of 100 ms looper time plus a
        // real 100 ms sleep allow about 5 s.
        for (int i = 0; i < 50 && page.adapter.getDatas().isEmpty(); i++) {
            AppHost.advance(100);
            SettingPages.pause();
        }
        assertTrue(names(page.adapter.getDatas()).containsAll(Arrays.asList("com.example.notes", "com.example.reader")));

        RecyclerView list = main.findViewById(R.id.rv_list);
        // Measuring and laying out at 1080 by 1920 creates the view holders; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        int notes = names(page.adapter.getDatas()).indexOf("com.example.notes");
        list.findViewHolderForAdapterPosition(notes).itemView.performClick();

        install("com.example.timer", false);
        // Reader is never uninstalled from the package manager, so the check below expects the
        // list to drop it because of the removal broadcast alone.
        page.getActivity().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.timer")));
        page.getActivity().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.reader")));
        AppHost.advance(100);
        List<String> shown = names(page.adapter.getDatas());
        assertTrue(shown.contains("com.example.timer"));
        assertTrue(!shown.contains("com.example.reader"));

        // Leaving the page is what should write the ticked set; only notes was clicked, so getPkgs
        // must equal that one-element list.
        SettingPages.nav(main).popBackStack();
        AppHost.advance(1000);
        assertEquals(Arrays.asList("com.example.notes"), WhiteAppPkgM.getPkgs());
    }

    @Test
    public void listLeavesOutItselfAndSystemAppsButYoutubeAndFacebook() {
        install("com.example.notes", false);
        install("com.android.systemui", true);
        install("com.google.android.youtube", true);
        install("com.facebook.katana", true);
        // getAppsInfo is static, so the installed packages are queried without opening any page.
        List<String> listed = names(WhiteFilterViewModel.getAppsInfo());
        assertTrue(listed.containsAll(Arrays.asList("com.example.notes", "com.google.android.youtube", "com.facebook.katana")));
        // Systemui carries FLAG_SYSTEM just like the two listed system packages, so it can only be
        // told apart from them by its package name; the app's own package must be left out as
        // well.
        assertTrue(!listed.contains("com.android.systemui"));
        assertTrue(!listed.contains(RuntimeEnvironment.getApplication().getPackageName()));
    }
}
