package com.ralrilor.app.noxocean.host;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.TimeUnit;

import standin.StandInServers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for tests and the start command: the stand-in servers on this machine, the
 * launcher's start of SplashActivity, the start of each activity the app asks for, and the clock.
 */
public final class AppHost {
    private static ActivityController<? extends Activity> started;

    private AppHost() {
    }

    public static void startServers() {
        try {
            StandInServers.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Advances the main looper's clock, running what falls due. */
    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Starts the activity that the app asked for last, as Android would; null when none. */
    public static Activity startNextActivity() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            started = Robolectric.buildActivity(type, next).setup();
            return started.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Rebuilds the activity started last, as a rotation does, and returns the new one. */
    public static Activity recreate() {
        Activity rebuilt = started.recreate().get();
        advance(100);
        return rebuilt;
    }

    /**
     * Starts the program as the launcher does, with the servers running: SplashActivity, its
     * 2 s splash, on a first run the guide paged to its end and its 3 s countdown, then the
     * activity it opens (MainActivity).
     */
    public static Activity launch() {
        startServers();
        boolean firstRun = !ConfigM.getBoolean("first_launch");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        advance(2000);
        if (firstRun) {
            ViewPager pager = splash.findViewById(R.id.vp_pager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            // The 3 s countdown, plus the 15 ms Robolectric's clock moves for each frame that a
            // tick's new text schedules.
            advance(3100);
        }
        Activity main = startNextActivity();
        advance(100);
        return main;
    }

    /** The texts of the visible text views under a view, one per line. */
    public static String visibleTexts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
