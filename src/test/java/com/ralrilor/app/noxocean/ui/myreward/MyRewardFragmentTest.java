/*
 * Robolectric tests of the city page, which shows a building for each finished focus session, and
 * of deleting buildings through a rewarded video. session and finish store a FocusTime with its
 * building directly, without running a timer. openCityPages taps the first drawer row to reach the
 * paged city, statistics and calendar screen, and clickTab switches to the city page. await,
 * layout and collect support the tests: await polls the app until a condition holds, layout gives
 * views a fixed size, and collect walks the view tree. The tests check the drawn buildings, moving
 * to an older city, deleting after the video, and the offline failure that keeps the building.
 */
package com.ralrilor.app.noxocean.ui.myreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusBuildingM;
import com.ralrilor.app.noxocean.Common.db.FocusCityM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.base.BaseViewModel;
import com.ralrilor.app.noxocean.ui.dialogs.LookAdFailedDialog;
import com.ralrilor.app.noxocean.ui.dialogs.LookVideoDialog;
import com.ralrilor.app.noxocean.ui.home.CityStatisticCalendarFragment;
import com.ralrilor.app.noxocean.ui.home.MainFragment;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.views.tabs.ImageTabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The ocean city page and deleting its buildings. */
@RunWith(RobolectricTestRunner.class)
public class MyRewardFragmentTest {
    /** A finished session and its building, stored as FocusCountTimer stores them. */
    public static FocusTime finish(long start, long length, int type, String label) {
        // Status 2 marks a finished session.
        return session(start, length, type, label, 2);
    }

    /** A session ended with the given status (2 finished, 3 given up) and its building. */
    public static FocusTime session(long start, long length, int type, String label, int status) {
        FocusTime ft = new FocusTime();
        ft.setDataId(ComnUtil.getUUID());
        ft.setFocusType(type);
        ft.setFocusTime(length);
        ft.setStartTime(start);
        // End time is start plus length: a session starting at T with a length of 25 × 60,000 ms
        // ends at T + 1,500,000 ms.
        ft.setEndTime(start + length);
        ft.setFocusStatus(status);
        ft.setFocusLabelDataId(label);
        FocusTimeM.put(ft);
        // The building is built from the stored session, so it refers to the session's data id.
        FocusBuildingM.put(FocusBuildingM.createComnAndDeepByFocusTime(ft));
        return ft;
    }

    public static void await(BooleanSupplier condition) {
        // Up to 100 rounds, each advancing AppHost by 50 and sleeping 20 real ms: at most 5,000 ms
        // of app time and about 2 s of wall clock. The condition is checked once more after the
        // loop, and the assert fails if it still does not hold.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            AppHost.advance(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    public static Fragment current(Activity activity) {
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Only direct children are searched, and the first fragment of the type wins; null means none
     * is attached.
     */
    public static <F extends Fragment> F child(Fragment parent, Class<F> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Opens the drawer's statistics item: the city/statistics/calendar pages, on page 1. */
    public static CityStatisticCalendarFragment openCityPages(Activity main) {
        MainFragment home = (MainFragment) current(main);
        RecyclerView drawer = home.binding.drawer.rvList;
        // Forces a layout so the drawer's first row has a bound view holder to tap.
        layout(drawer);
        drawer.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.advance(500);
        return (CityStatisticCalendarFragment) current(main);
    }

    @Test
    public void cityPageShowsTheEarnedBuildings() {
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        // Both sessions are placed in the past relative to the wall clock: one ended 35 minutes
        // ago, the other 70 minutes ago.
        long now = System.currentTimeMillis();
        finish(now - 3_600_000L, 25 * 60_000L, 0, "1");
        finish(now - 7_200_000L, 50 * 60_000L, 1, "2");

        CityStatisticCalendarFragment pages = openCityPages(main);
        // The pages open on page 1, so the city page at tab 0 needs an explicit tab click.
        assertEquals(1, pages.binding.vpPager.getCurrentItem());
        clickTab(pages, 0);
        MyRewardFragment city = child(pages, MyRewardFragment.class);
        await(() -> city.binding.scaleView.hasImage() && city.binding.tvTime.getText().length() > 0);
        // Both buildings' pictures were fetched from their product photos and drawn on the tiles.
        MyRewardViewModel model = BaseViewModel.getViewModel(MyRewardViewModel.class);
        assertEquals(2, model.getLists().size());
        // Both expected keys must be in the bitmap cache; the cache's key set is the failure
        // message.
        assertTrue(model.bitmapCache.keySet().toString(), model.bitmapCache.containsKey("c00101") && model.bitmapCache.containsKey("d00102"));
        // The current city's time range ends in " - now".
        assertTrue(city.binding.tvTime.getText().toString().endsWith(" - now"));
    }

    @Test
    public void leftArrowSwitchesToTheOlderCity() {
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        // t starts 30 hours back and grows by an hour before each session, so the 26 sessions
        // start from 29 to 4 hours ago, all in the past.
        long t = System.currentTimeMillis() - 30 * 3_600_000L;
        for (int i = 0; i < 26; i++) { // a deep building takes a row; a city holds 25
            finish(t += 3_600_000L, 25 * 60_000L, 1, "1");
        }
        // 26 deep buildings overflow one city of 25, so a second city holds the 26th.
        assertEquals(2, FocusCityM.getCitys().size());
        CityStatisticCalendarFragment pages = openCityPages(main);
        clickTab(pages, 0);
        MyRewardFragment city = child(pages, MyRewardFragment.class);
        TextView time = city.binding.tvTime;
        await(() -> time.getText().toString().endsWith(" - now"));
        // The label needs a size before a touch can land on it.
        layout(time);
        long down = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (1, 1), the label's top-left corner, which this test treats as
        // the left arrow; no ACTION_UP is sent.
        time.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        await(() -> !time.getText().toString().endsWith(" - now"));
        MyRewardViewModel model = BaseViewModel.getViewModel(MyRewardViewModel.class);
        // Index 1 is the older city, full with 25 buildings, while the newest city holds the 26th
        // alone.
        assertEquals(1, model.cityIndex);
        assertEquals(25, model.getLists().size());
    }

    @Test
    public void buildingIsDeletedAfterARewardedVideo() {
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        long now = System.currentTimeMillis();
        FocusTime kept = finish(now - 7_200_000L, 25 * 60_000L, 0, "1");
        // gone is the newer session, so its building is the newest, and that building is the one
        // deleted.
        FocusTime gone = finish(now - 3_600_000L, 25 * 60_000L, 0, "1");
        RecyclerView list = deleteNewestThroughVideoDialog(main);
        // The session row itself is removed from the store, while its building is only flagged as
        // deleted.
        await(() -> FocusTimeM.getByDataId(gone.getDataId()) == null);
        assertTrue(FocusBuildingM.getByFocusTimeId(gone.getDataId()).get(0).isBuildingIsDelete());
        assertNotNull(FocusTimeM.getByDataId(kept.getDataId()));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void offlineTheVideoFailsAndTheBuildingStays() {
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        FocusTime session = finish(System.currentTimeMillis() - 3_600_000L, 25 * 60_000L, 0, "1");
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device report no connection, so the video cannot load.
        shadowOf(network).setActiveNetworkInfo(null);
        RecyclerView list = deleteNewestThroughVideoDialog(main);
        AppHost.advance(500);
        LookAdFailedDialog failed = (LookAdFailedDialog) ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        // The failure dialog shows its network failed description.
        assertEquals(View.VISIBLE, failed.contentNetFailedBinding.tvDesc.getVisibility());
        // The building keeps its delete flag cleared and the session stays, so the deletion never
        // ran.
        assertFalse(FocusBuildingM.getByFocusTimeId(session.getDataId()).get(0).isBuildingIsDelete());
        assertNotNull(FocusTimeM.getByDataId(session.getDataId()));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** From the city page to the delete list; taps the newest building's delete icon and "look video". */
    static RecyclerView deleteNewestThroughVideoDialog(Activity main) {
        CityStatisticCalendarFragment pages = openCityPages(main);
        clickTab(pages, 0);
        MyRewardFragment city = child(pages, MyRewardFragment.class);
        await(() -> city.binding.scaleView.hasImage());
        // The adjust button opens DeleteBuildingFragment, which lists the buildings with a delete
        // icon on each.
        city.binding.tvAdjustBuilding.performClick();
        AppHost.advance(500);
        DeleteBuildingFragment delete = (DeleteBuildingFragment) current(main);
        RecyclerView list = delete.binding.rvList;
        layout(list);
        // Row 0 of the delete list is the newest building.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        AppHost.advance(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LookVideoDialog);
        // The right action of the video dialog is the one that plays the video.
        dialog.findViewById(R.id.tv_action_right).performClick();
        return list;
    }

    public static void layout(View view) {
        // Exact 1080 × 1920 specs lay the view out at a fixed size, whatever the window is, so a
        // RecyclerView binds the rows that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Clicks a tab of the pager's MagicIndicator. */
    public static void clickTab(CityStatisticCalendarFragment pages, int index) {
        List<View> tabs = new ArrayList<>();
        // Tabs are gathered in tree order, so the index matches their order on screen.
        collect(pages.binding.tab, ImageTabView.class, tabs);
        tabs.get(index).performClick();
        AppHost.advance(300);
        // Fails if the tab click did not move the pager to that page.
        assertEquals(index, pages.binding.vpPager.getCurrentItem());
    }

    static void collect(View view, Class<?> type, List<View> out) {
        // Collection is pre-order: a matching view is added before its descendants, and matches
        // nested inside it are kept too.
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
