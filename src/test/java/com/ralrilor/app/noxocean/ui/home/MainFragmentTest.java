/*
 * Launches the home page and checks that its pager has three pages and that tapping the usage tip
 * hides it and stores is_show_tip. The limit and deep tabs must move the pager to items 2 and 1
 * and show their hints. It then opens each drawer item, the user header and the assistant button
 * in turn, checking each destination and navigating up between them.
 */
package com.ralrilor.app.noxocean.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.dialogs.GiveupDialog;
import com.ralrilor.app.noxocean.ui.dialogs.HomeModeHintDialog;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home page: the three mode tabs with their hints, the usage tip, and the drawer's items. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    /**
     * Gathers the visible text of every still-showing HomeModeHintDialog or GiveupDialog and
     * dismisses each one, so a later call sees only dialogs shown after this one. Returns one
     * concatenated string for contains checks.
     */
    static String shownTexts() {
        StringBuilder sb = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && (d instanceof HomeModeHintDialog || d instanceof GiveupDialog)) {
                sb.append(AppHost.visibleTexts(d.getWindow().getDecorView()));
                d.dismiss();
            }
        }
        return sb.toString();
    }

    @Test
    public void modeTabsShowHintsAndDrawerItemsOpenTheirPages() {
        ComnFragmentTest.prepare();
        Activity main = AppHost.launch();
        NavController nav = ((NavHostFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment)).getNavController();
        ViewPager pager = main.findViewById(R.id.vp_pager);
        assertEquals(3, pager.getAdapter().getCount());

        View tip = main.findViewById(R.id.ll_tip);
        tip.performClick();
        assertEquals(View.GONE, tip.getVisibility());
        assertTrue(ConfigM.getBoolean("is_show_tip"));

        main.findViewById(R.id.rb_limit).performClick();
        AppHost.advance(500);
        assertEquals(2, pager.getCurrentItem());
        String texts = shownTexts();
        // The limit tab's hint info and the keep-screen-on text may come from different dialogs,
        // which is why all texts are joined before checking.
        assertTrue(texts, texts.contains(main.getString(R.string.comn_limit_hint_info)) && texts.contains(main.getString(R.string.limit_not_close_screen)));
        main.findViewById(R.id.rb_deep).performClick();
        AppHost.advance(500);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shownTexts().contains(main.getString(R.string.deep_mode)));

        // Destinations in drawer order: position i of the drawer list must open pages[i].
        int[] pages = {R.id.cityStatisticCalendarFragment, R.id.storeFragment, R.id.labelManageFragment, R.id.settingFragment};
        for (int i = 0; i < pages.length; i++) {
            ClickUtil.lastClickId = 0; // a later tap, past the 500 ms repeat guard
            main.findViewById(R.id.iv_menu).performClick();
            // 600 ms gives the drawer time to open before its list is read.
            AppHost.advance(600);
            RecyclerView items = main.findViewById(R.id.drawer).findViewById(R.id.rv_list);
            // The view holder for position i exists only once the list is laid out inside the open
            // drawer.
            items.findViewHolderForAdapterPosition(i).itemView.performClick();
            AppHost.advance(1000);
            assertEquals(pages[i], nav.getCurrentDestination().getId());
            // navigateUp returns to home so the next round opens the drawer from the same page.
            nav.navigateUp();
            AppHost.advance(1000);
        }
        main.findViewById(R.id.cl_user).performClick();
        AppHost.advance(1000);
        assertEquals(R.id.userCenterFragment, nav.getCurrentDestination().getId());
        nav.navigateUp();
        AppHost.advance(1000);
        // The assistant button is checked last, so no navigateUp follows it.
        main.findViewById(R.id.iv_assistant).performClick();
        AppHost.advance(1000);
        assertEquals(R.id.assistantFragment, nav.getCurrentDestination().getId());
    }
}
