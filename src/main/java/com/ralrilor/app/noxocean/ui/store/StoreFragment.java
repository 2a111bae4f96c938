/*
 * Hosts the store screen: a pager with one MusicFragment per title in the store_tab array, each
 * given its store key by StoreViewModel.getType, plus a tab strip bound to the pager. A string
 * from the arguments picks the starting page and, for page 2, the building focus mode. The header
 * shows the user's shell and card counts from ShellCenter's profile data, and tapping either count
 * opens GetShellFragment.
 */
package com.ralrilor.app.noxocean.ui.store;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.analytics.EventProperty;
import com.ralrilor.app.noxocean.Common.db.entity.User;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentStoreBinding;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.feature.GetShellFragment;
import com.ralrilor.app.noxocean.ui.login.LoginViewModel;
import com.ralrilor.app.noxocean.ui.utils.CheckFastClickListener;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.ralrilor.app.noxocean.ui.views.tabs.NoxPagerTitleView;
import com.gartelin.app.cas_login.network.beans.UserVo;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class StoreFragment extends BaseFragment<FragmentStoreBinding> implements Observer<User> {

    /**
     * Navigates by a deep link built from the store page link and the given extra.
     */
    public static void switchMe(String extra) {
        NavSwitcher.switchByDeepLink(ResourceUtil.getPageLink(R.string.page_store, extra));
    }

    /**
     * Taken from the activity, so it is shared with that activity's other fragments;
     * observeLoginData needs onCreate to have run first.
     */
    public LoginViewModel loginViewModel;

    public void observeLoginData(Observer<UserVo> observer) {
        loginViewModel.getUserVoData().observe(this, observer);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Logged on every onCreate, so a recreated fragment logs the page opening again.
        DataAnalytics.get().sendEventLog(EventProperty.OPEN_SHOPPING_PAGE.getId(), null);
        loginViewModel = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
        // Creates the store view model scoped to this fragment
        StoreViewModel storeViewModel = ViewModelProviders.of(this).get(StoreViewModel.class);
        super.onCreate(savedInstanceState);
        ShellCenter.getTmpHandleInvitation();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same string picks the first visible tab below and the focus mode handed to page 2.
        setupTabs(ComnUtil.getStr(getArguments()));
        CheckFastClickListener listener = new CheckFastClickListener() {
            @Override
            public void click(View v) {
                GetShellFragment.switchMe();
            }
        };
        // Both header counters share one listener, so either tap leads to GetShellFragment.
        binding.ssvShell.setOnClickListener(listener);
        binding.ssvDoubleCard.setOnClickListener(listener);
        // The fragment itself is the observer; onChanged below fills in the counts.
        ShellCenter.getUserProfileData().observe(this, this);
    }

    public void switchItem(int id) {
        // Any exception from changing the page is printed and swallowed, so callers get no failure
        // signal.
        try {
            binding.vpPager.setCurrentItem(id);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void setupTabs(String extra) {
        String[] tabs = getContext().getResources().getStringArray(R.array.store_tab);
        // An off-screen limit equal to the tab count creates every page and keeps them all, while
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible one, so the other pages
        // stay paused.
        binding.vpPager.setOffscreenPageLimit(tabs.length);
        binding.vpPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                // Each position gets its store key from StoreViewModel.getType, and the page reads
                // it as "store_key".
                String type = StoreViewModel.getType(position);
                args.putString("store_key", type);
                // Page 2 alone gets a focus mode: the extra if it starts with
                // "SHOP_CORAL_BUILDING", else the deep mode. E.g. null gives
                // "SHOP_CORAL_BUILDING_DEEP_MODE", and "SHOP_CORAL_BUILDING_LIMIT_MODE" passes
                // through unchanged.
                if (position == 2) {
                    args.putString("focus_mode", extra != null && extra.startsWith("SHOP_CORAL_BUILDING") ? extra : "SHOP_CORAL_BUILDING_DEEP_MODE");
                }
                Fragment fragment = new MusicFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return tabs.length;
            }
        });
        CommonNavigator navigator = new CommonNavigator(mActivity);
        // With adjust mode off, titles are not stretched to fill the strip; each keeps at least
        // tabWidth.
        navigator.setAdjustMode(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            // Splits the screen width minus a 20pt margin evenly, and Math.max stops an empty
            // array from dividing by zero; e.g. a 1080 px screen, a 60 px margin and 4 tabs give
            // 255 px each.
            public int tabWidth = (ScreenUtils.getAppScreenWidth() - ResourceUtil.getDimension(R.dimen._20pt)) / Math.max(tabs.length, 1);
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                NoxPagerTitleView titleView = new NoxPagerTitleView(context);
                titleView.setMinWidth(tabWidth);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
                titleView.setText(tabs[index]);
                titleView.setNormalColor(ResourceUtil.getColor(R.color.color_999999));
                titleView.setSelectedColor(Color.parseColor("#0091FF"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and ViewPagerHelper.bind below carries
                        // the pager's moves back to the strip.
                        binding.vpPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn, so the selected title shows only by its color.
                return null;
            }
        });
        binding.tab.setNavigator(navigator);
        ViewPagerHelper.bind(binding.tab, binding.vpPager);

        // Index 0 is skipped because the pager already starts there, and any value outside 1 to
        // tabs.length - 1 is ignored.
        int idx = StoreViewModel.getIndex(extra);
        if (idx > 0 && idx < tabs.length) {
            binding.vpPager.setCurrentItem(idx);
        }
    }

    @Override
    public void onChanged(User data) {
        // A null user shows 0 for both counts.
        binding.ssvShell.setText(String.valueOf(data != null ? data.getShell() : 0));
        binding.ssvDoubleCard.setText(String.valueOf(data != null ? data.getCard(): 0));
    }
}
