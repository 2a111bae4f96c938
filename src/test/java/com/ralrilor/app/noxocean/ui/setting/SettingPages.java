package com.ralrilor.app.noxocean.ui.setting;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;

/** Test helper: reaching the settings pages as a user does, and what the nav host shows. */
final class SettingPages {
    private SettingPages() {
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
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        RecyclerView drawer = main.findViewById(R.id.rv_list);
        drawer.getChildAt(drawer.getAdapter().getItemCount() - 1).performClick();
        AppHost.advance(1000);
        return main;
    }
}
