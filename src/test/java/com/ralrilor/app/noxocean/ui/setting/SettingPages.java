package com.ralrilor.app.noxocean.ui.setting;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gartelin.app.cas_login.CasClientSdk;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.UserM;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.ralrilor.app.update.UpdateManager;

/** Test helper: reaching the settings pages as a user does, and what the nav host shows. */
public final class SettingPages {
    private SettingPages() {
    }

    /**
     * What a new process gives: the statics the JVM keeps from an earlier test (session, click
     * throttle, update throttle, the user of the last store) as they start.
     */
    public static void freshProcess() {
        ClickUtil.lastClickId = 0;
        ClickUtil.lastClickTime = 0;
        UpdateManager.Builder.lastCheckTime = 0;
        TokenUtil.cachedAtvo = null;
        CasClientSdk.noxToken = null;
        ShellCenter.UserStatsObserver.sharedUser = null;
        ShellCenter.currentUser = UserM.getAndCreateUser(TokenUtil.getLastUnionId());
    }

    static NavController nav(Activity activity) {
        return host(activity).getNavController();
    }

    static NavHostFragment host(Activity activity) {
        return (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    static int destination(Activity activity) {
        return nav(activity).getCurrentDestination().getId();
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F shown(Activity activity) {
        return (F) host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * A user's pause: the tap throttle (ClickUtil, 500 ms) and the update-check throttle (3 s)
     * run on the wall clock, which the test's looper clock does not move.
     */
    public static void later() {
        ClickUtil.lastClickId = 0;
        UpdateManager.Builder.lastCheckTime = 0;
    }

    /** The back key, down and up, as the system hands it to the activity. */
    static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Gives background threads real time while a condition is polled. */
    static void pause() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A later start of the program, then the drawer's settings row (the last one). */
    static Activity openSettings() {
        freshProcess();
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        RecyclerView drawer = main.findViewById(R.id.rv_list);
        drawer.getChildAt(drawer.getAdapter().getItemCount() - 1).performClick();
        AppHost.advance(1000);
        return main;
    }
}
