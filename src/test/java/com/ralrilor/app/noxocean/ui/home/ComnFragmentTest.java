/*
 * Holds helpers other test classes reuse: finding the NavHostFragment, its primary fragment and
 * current destination, and picking a mode page by focus type. Further helpers reset per-process
 * statics and start a deep session. The single test configures a deep session by lengthening its
 * time, choosing the second label and confirming the give-up hint with its checkbox ticked. It
 * then reads the stored session and ConfigM to check what was saved and that the app moved to
 * focusing.
 */
package com.ralrilor.app.noxocean.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.UserM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusLabel;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.dialogs.GiveupDialog;
import com.ralrilor.app.noxocean.ui.dialogs.SelectLabelTypeDialog;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start page of a mode: configure a session and start it. */
@RunWith(RobolectricTestRunner.class)
public class ComnFragmentTest {
    static NavHostFragment host(Activity a) {
        // R.id.fragment is the activity's nav host container; the cast fails if some other
        // fragment sits there.
        return (NavHostFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    public static Fragment current(Activity a) {
        // The primary navigation fragment belongs to the current destination, so this returns the
        // page now shown, not the home page when another page is on top.
        return host(a).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static int destination(Activity a) {
        return host(a).getNavController().getCurrentDestination().getId();
    }

    /**
     * Searches the current page's child fragments for the ComnFragment whose focusTime has the
     * given type; type 1 is the deep page in these tests. With no match it throws, failing the
     * test with the type in the message.
     */
    public static ComnFragment page(Activity main, int type) {
        for (Fragment f : current(main).getChildFragmentManager().getFragments()) {
            if (f instanceof ComnFragment && ((ComnFragment) f).focusTime.getFocusType() == type) return (ComnFragment) f;
        }
        throw new AssertionError("no page " + type);
    }

    /** Static state the app keeps for its one process, left from an earlier test's store; the guide seen. */
    public static void prepare() {
        // Zeroing the click guard's last id lets the first tap pass even if an earlier test tapped
        // the same view moments before.
        ClickUtil.lastClickId = 0;
        // getAndCreateUser makes sure a user row exists for the stored union id before it becomes
        // the current user.
        ShellCenter.currentUser = UserM.getAndCreateUser(TokenUtil.getLastUnionId());
        ConfigM.put("first_launch", true);
    }

    /** Picks the deep tab, closes its hint and starts from the deep page (give-up hint ticked off). */
    public static void startDeep(Activity main) {
        // With ignore_hint_deep already true, the start tap skips the give-up hint that the test
        // below confirms by hand.
        ConfigM.put("ignore_hint_deep", true);
        main.findViewById(R.id.rb_deep).performClick();
        AppHost.advance(500);
        // The latest dialog here is the deep tab's mode hint; dismissing it clears the way to the
        // start button.
        ShadowDialog.getLatestDialog().dismiss();
        page(main, 1).getView().findViewById(R.id.tv_start).performClick();
        // One second of scheduler time lets the session be stored and navigation to focusing
        // finish.
        AppHost.advance(1_000);
    }

    @Test
    public void deepSessionIsConfiguredThenStartedAfterTheHint() {
        prepare();
        Activity main = AppHost.launch();
        main.findViewById(R.id.rb_deep).performClick();
        AppHost.advance(500);
        ShadowDialog.getLatestDialog().dismiss();
        ComnFragment deep = page(main, 1);
        // The deep page is expected to have its permission popup open once the hint is gone.
        assertTrue(deep.permisPopu.isShowing());

        View root = deep.getView();
        // One tap on increase turns the countdown to 30:00 and the reward to 12; the same length
        // is stored below as 1,800,000 ms.
        root.findViewById(R.id.iv_increase).performClick();
        AppHost.advance(100);
        assertEquals("30:00", ((TextView) root.findViewById(R.id.tv_countdown)).getText().toString());
        assertEquals(main.getString(R.string.reward_shell, 12), ((TextView) root.findViewById(R.id.dtv_reward_shell_count)).getText().toString());

        root.findViewById(R.id.item_label_type).performClick();
        AppHost.advance(500);
        SelectLabelTypeDialog labels = (SelectLabelTypeDialog) ShadowDialog.getLatestDialog();
        // Index 1 of the label adapter is the second label; its radio button is reached through
        // the RecyclerView's view holder, which exists only after layout.
        FocusLabel second = labels.adapter.getData(1);
        labels.binding.rvList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rb_button).performClick();
        AppHost.advance(500);
        assertEquals(second.getDataId(), deep.focusTime.getFocusLabelDataId());

        root.findViewById(R.id.tv_start).performClick();
        AppHost.advance(100);
        GiveupDialog hint = (GiveupDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.giveup_hint_deep), hint.binding.tvHint.getText().toString());
        // Ticking the checkbox before confirming is what stores ignore_hint_deep, asserted after
        // the wait.
        hint.binding.srbButton.setChecked(true);
        hint.binding.tvSure.performClick();
        AppHost.advance(1_000);

        assertTrue(ConfigM.getBoolean("ignore_hint_deep"));
        FocusTime started = FocusTimeM.getCurrentFocus();
        assertEquals(1, started.getFocusType());
        assertEquals(1, started.getFocusStatus());
        assertEquals(30 * 60_000L, started.getFocusTime());
        assertEquals(second.getDataId(), started.getFocusLabelDataId());
        // cur_focus_time and cur_focus_mode repeat the session's length and type in ConfigM.
        assertEquals(30 * 60_000L, ConfigM.getLong("cur_focus_time"));
        assertEquals(1, ConfigM.getInt("cur_focus_mode"));
        assertEquals(R.id.focusingFragment, destination(main));
    }
}
