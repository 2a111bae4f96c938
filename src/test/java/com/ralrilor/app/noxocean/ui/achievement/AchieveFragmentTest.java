/*
 * Checks achievements unlocked by total focus time, using helpers from MyRewardFragmentTest to
 * record sessions, find the shown fragment, lay out lists and wait for conditions. The first test
 * opens the user centre from the home drawer, then the achievement page by deep link, and expects
 * "1 of 6 collected" and six items in both. The second test reloads AchievementViewModel through
 * unlocked after each added session. The totals are chosen to land just short of a threshold or
 * exactly on it.
 */
package com.ralrilor.app.noxocean.ui.achievement;

import static com.ralrilor.app.noxocean.ui.myreward.MyRewardFragmentTest.await;
import static com.ralrilor.app.noxocean.ui.myreward.MyRewardFragmentTest.current;
import static com.ralrilor.app.noxocean.ui.myreward.MyRewardFragmentTest.finish;
import static com.ralrilor.app.noxocean.ui.myreward.MyRewardFragmentTest.layout;
import static com.ralrilor.app.noxocean.ui.myreward.MyRewardFragmentTest.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.home.MainFragment;
import com.ralrilor.app.noxocean.ui.login.UserCenterFragment;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Achievements unlocked by the total focus time: the user centre grid and the achievement page. */
@RunWith(RobolectricTestRunner.class)
public class AchieveFragmentTest {
    static final long HOUR = 3_600_000L;

    @Test
    public void unlockedAchievementShowsInUserCentreAndAchievementPage() {
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        long now = System.currentTimeMillis();
        // Half an hour plus one hour makes 1.5 h, which is enough for exactly one of the six
        // achievements.
        finish(now - 5 * HOUR, HOUR / 2, 0, "1");
        finish(now - 3 * HOUR, HOUR, 1, "2");
        String collected = main.getString(R.string.has_collect_achievement, 1, 6);

        MainFragment home = (MainFragment) current(main);
        home.binding.drawer.clUser.performClick();
        AppHost.advance(500);
        UserCenterFragment centre = (UserCenterFragment) current(main);
        RecyclerView grid = centre.binding.rvList;
        // The count text appears only after loading, so the test waits for it before checking the
        // grid.
        await(() -> collected.contentEquals(centre.binding.tvFindAll.getText()));
        layout(grid);
        assertEquals(6, grid.getAdapter().getItemCount());

        NavSwitcher.switchByDeepLink(ResourceUtil.getString(R.string.page_achievement));
        AppHost.advance(500);
        AchieveFragment page = (AchieveFragment) current(main);
        await(() -> collected.contentEquals(page.binding.tvSize.getText()));
        RecyclerView list = page.binding.rvList;
        layout(list);
        assertEquals(6, list.getAdapter().getItemCount());
        String first = AppHost.visibleTexts(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(first, first.contains(ResourceUtil.getAchievementName(1)));
    }

    @Test
    public void thresholdsCountTheTotalFocusTime() {
        AchievementViewModel model = new AchievementViewModel();
        // Two days in the past, so all sessions below have already ended.
        long day = System.currentTimeMillis() - 48 * HOUR;
        finish(day, 25 * 60_000L, 0, "1");
        // 25 min plus 35 min minus 1 ms is 3,599,999 ms, one millisecond short of an hour.
        finish(day + HOUR, 35 * 60_000L - 1, 0, "1");
        assertEquals(0, unlocked(model));                     // 1 ms short of 1 h
        finish(day + 2 * HOUR, 1, 0, "1");
        assertEquals(1, unlocked(model));                     // exactly 1 h
        // 12 h is asked for, but only 6 h counts, making 7 h in all, still below the second
        // threshold.
        finish(day + 3 * HOUR, 12 * HOUR, 2, "1");           // a limit session counts 6 h at most
        assertEquals(1, unlocked(model));
        session(day + 16 * HOUR, 3 * HOUR, 0, "1", 3);       // given up after 3 h: 10 h in all
        assertEquals(2, unlocked(model));
        // 1 h + 6 h + 3 h gives the 10 h progress reported on the first item.
        assertEquals(10 * HOUR, model.getData().getValue().getData().get(0).getAchievementProgress());
    }

    static int unlocked(AchievementViewModel model) {
        // Clearing the value first lets the wait below tell this load's result apart from the
        // previous one.
        model.getData().setValue(null);
        model.load(false);
        await(() -> model.getData().getValue() != null);
        return model.getData().getValue().getSuccessCount();
    }
}
