/*
 * Hosts three pages in a ViewPager under an icon tab strip and opens at a position carried in the
 * fragment arguments. switchMe reaches this screen by deep link with the position as text.
 * onViewCreated parses that text, and initPages builds the pages, the pager adapter, the tab
 * navigator and the indicator, then selects the requested page. The page order in initPages must
 * match the POS constants.
 */
package com.ralrilor.app.noxocean.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentCityStatisticCalendarBinding;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.focusProgress.FocusProgressFragment;
import com.ralrilor.app.noxocean.ui.myreward.MyRewardFragment;
import com.ralrilor.app.noxocean.ui.statistics.DataStatisticFragment;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.views.tabs.ImageTabView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class CityStatisticCalendarFragment
    extends BaseFragment<FragmentCityStatisticCalendarBinding> {
  /**
   * Indexes into the page list built in initPages: 0 is the reward page, 1 the statistics page, 2
   * the focus progress page.
   */
  public static final int POS_CITY = 0;
  public static final int POS_STATISTIC = 1;
  public static final int POS_CALENDAR = 2;
  public static void switchMe(int position) {
    NavSwitcher.switchByDeepLink(ResourceUtil.getPageLink(
        R.string.page_city_statistic_calendar, String.valueOf(position)));
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initPages(parsePosition(ComnUtil.getStr(getArguments())));
  }

  /**
   * Integer.valueOf throws NumberFormatException for null or non-numeric text, which lands in the
   * catch, so "2" gives 2 while null or "abc" gives POS_CITY. Out-of-range numbers such as "7" are
   * returned as they are and filtered in initPages.
   */
  public final int parsePosition(String position) {
    try {
      return Integer.valueOf(position);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return POS_CITY;
  }

  public final void initPages(int position) {
    final List<Fragment> pages = new ArrayList<>(3);
    pages.add(new MyRewardFragment());
    pages.add(new DataStatisticFragment());
    pages.add(new FocusProgressFragment());
    // A limit of 3 with three pages keeps every page attached once created, so switching tabs does
    // not recreate them.
    binding.vpPager.setOffscreenPageLimit(3);
    binding.vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Page 0 gets the white back arrow and every other page the black one, so the arrow
        // follows the selected page.
        ct_title
            .setHeadImage(ct_title.getHeadLeft(),
                position == 0 ? R.drawable.left_white_arrow
                    : R.drawable.left_black_arrow, 0);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the selected page reaches RESUMED; the
    // others stay at STARTED.
    binding.vpPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()
        , FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
      @NonNull
      @Override
      public Fragment getItem(int position) {
        // Returns the same instances each time, from the list this adapter captured.
        return pages.get(position);
      }

      @Override
      public int getCount() {
        return pages.size();
      }
    });

    CommonNavigator commonNavigator = new CommonNavigator(mActivity);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return pages.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int position) {
        // Each tab's icon comes from ResourceUtil by position, so the icon order must follow the
        // page order.
        ImageTabView commonTitleView = new ImageTabView(context
            , ResourceUtil.getTabIconId(position));
        commonTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View v) {
            // Tapping a tab selects its page; the page listener then updates the title arrow.
            binding.vpPager.setCurrentItem(position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        });
        return commonTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(Color.parseColor("#3E77EC"));
        indicator.setLineHeight(ResourceUtil.getDimension(R.dimen._2pt));
        indicator.setLineWidth(ResourceUtil.getDimension(R.dimen._12pt));
        // MODE_EXACTLY draws the line at the fixed width set above rather than at the title's
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        return indicator;
      }
    });

    binding.tab.setNavigator(commonNavigator);
    // Forwards the pager's scroll and selection events to the tab strip so the indicator follows
    // swipes.
    ViewPagerHelper.bind(binding.tab, binding.vpPager);

    // Position 0 is already the pager's default, so only 1 and 2 need a call; negative or too
    // large values such as 5 leave the first page showing.
    if (position > POS_CITY && position < pages.size()) {
      binding.vpPager.setCurrentItem(position);
    }
  }
}
