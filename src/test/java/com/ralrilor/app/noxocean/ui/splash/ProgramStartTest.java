/*
 * Checks the launcher path through AppHost.launch, where the ConfigM flag "first_launch" decides
 * whether the guide appears. With the flag set beforehand, the launch ends on the main fragment
 * showing both mode names; with it unset, the launch still reaches MainActivity and leaves the
 * flag set.
 */
package com.ralrilor.app.noxocean.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher start: splash, the guide on a first run only, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {
    /**
     * The nav host is looked up at R.id.fragment in the activity's support fragment manager, and
     * its controller gives the current destination's id.
     */
    private static int destination(Activity activity) {
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment);
        return host.getNavController().getCurrentDestination().getId();
    }

    @Test
    public void laterStartGoesFromSplashStraightToMainFragment() {
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        assertTrue(main instanceof MainActivity);
        assertEquals(R.id.mainFragment, destination(main));
        String texts = AppHost.visibleTexts(main.getWindow().getDecorView());
        assertTrue(texts, texts.contains(main.getString(R.string.comn_mode)) && texts.contains(main.getString(R.string.limit_mode)));
    }

    @Test
    public void firstStartShowsGuideThenMain() {
        // Relies on a fresh ConfigM in which the flag reads false, so this launch counts as a
        // first start.
        assertFalse(ConfigM.getBoolean("first_launch"));
        Activity main = AppHost.launch();
        assertTrue(main instanceof MainActivity);
        assertTrue(ConfigM.getBoolean("first_launch"));
    }
}
