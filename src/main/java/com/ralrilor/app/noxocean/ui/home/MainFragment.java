/*
 * Builds the home screen: a three-page ViewPager of ComnFragment instances, one per focus mode
 * 0–2, kept in step with a RadioGroup of tabs, plus a side drawer that shows the current user and
 * navigation rows. Checking a tab calls setCurrentItem, and a page swipe calls selectTab, so
 * either control drives the other. Each page change also logs an analytics event, and page 2 shows
 * a give-up hint dialog. userObserver repaints the drawer whenever ShellCenter's profile LiveData
 * changes. addFocusTime saves the chosen mode, duration and label in ConfigM, where
 * onViewStateRestored later reads the mode to reselect it, and then hands the task to
 * MainViewModel.
 */
package com.ralrilor.app.noxocean.ui.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.ralrilor.app.noxocean.Common.analytics.BundleWrapper;
import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.analytics.EventProperty;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.Common.db.entity.User;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ActivityMainBinding;
import com.ralrilor.app.noxocean.databinding.DialogGiveupHintBinding;
import com.ralrilor.app.noxocean.databinding.ItemDrawBinding;
import com.ralrilor.app.noxocean.databinding.WrapTipUseBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.dialogs.GiveupDialog;
import com.ralrilor.app.noxocean.ui.dialogs.HomeModeHintDialog;
import com.ralrilor.app.noxocean.ui.feature.GetShellFragment;
import com.ralrilor.app.noxocean.ui.login.LoginViewModel;
import com.ralrilor.app.noxocean.ui.utils.CheckFastClickListener;
import com.ralrilor.app.noxocean.ui.utils.CheckKeyTask;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.ralrilor.app.noxocean.ui.utils.VIPUserCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MainFragment extends BaseFragment<ActivityMainBinding> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    /**
     * Fetched from the activity scope in onViewCreated, so it is shared with other fragments of
     * the same activity and is null before then; setupDrawer and addFocusTime both read it.
     */
    public MainViewModel viewModel;
    /**
     * Holds the most recently built limit-mode dialog so that leaving page 2 can dismiss it.
     */
    public GiveupDialog giveupDialog;

    /**
     * Shared by the shell counter in the content view and the double-card counter in the drawer,
     * and both open GetShellFragment.
     */
    public CheckFastClickListener shellClickListener = new CheckFastClickListener() {
        @Override
        public void click(View v) {
            GetShellFragment.switchMe();
        }
    };

    /**
     * The logged-in branch needs both a non-null user and a union id. If the user exists but the
     * union id is null, placeholders are shown, yet the counters below still show that user's
     * values.
     */
    public Observer userObserver = new Observer<User>() {
        @Override
        public void onChanged(User dbUser) {
            if (dbUser != null && TokenUtil.getUnionId() != null) {
                Glide.with(MainFragment.this).load(dbUser.getAvatar()).apply(GlideUtil.getAvatarOptions()).into(binding.drawer.ivAvatar);
                binding.drawer.tvNickname.setText(dbUser.getNickName());
                binding.drawer.tvUserSign.setText(dbUser.getUserSign());
                binding.drawer.ivVip.setVisibility(VIPUserCenter.isVIPEnable() ? View.VISIBLE : View.INVISIBLE);
            } else {
                binding.drawer.ivVip.setVisibility(View.INVISIBLE);
                Glide.with(MainFragment.this).load(R.drawable.ic_default_avatar).apply(GlideUtil.getAvatarOptions()).into(binding.drawer.ivAvatar);
                // The placeholder nickname is the not-logged-in string with "_1001" appended.
                binding.drawer.tvNickname.setText(ResourceUtil.getString(R.string.unlogin_user_name) + "_1001");
                binding.drawer.tvUserSign.setText(R.string.defalut_sign);
            }
            binding.drawContent.ssvShell.setNum(dbUser != null ? dbUser.getShell() : 0);
            binding.drawer.ssvDoubleCard.setNum(dbUser != null ? dbUser.getCard() : 0);
            binding.drawer.tvFocusTime.setText(DateFormatUtil.formatTime(dbUser != null ? dbUser.getTime() : 0L));
            // The building count is successes plus failures, e.g. 3 succeeded and 2 failed shows
            // "5"; a null user shows "0".
            binding.drawer.tvBuildingSize.setText(String.valueOf(dbUser != null ? dbUser.getSuccSize() + dbUser.getFaildSize() : 0));
        }
    };

    @Override
    public void expendStatusBar() {
        // Adds a top margin equal to the status bar height so the title bar sits below it.
        BarUtils.addMarginTopEqualStatusBarHeight(this.ct_title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginViewModel viewModel = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before viewModel is fetched because it only touches the binding.
        showTipIfNeeded();
        // Must come before setupDrawer, which builds the drawer list from viewModel.getDrawData.
        viewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
        // Each tab gets a click listener that opens HomeModeHintDialog, and the group's
        // checked-change listener is set below. A tap therefore both shows the hint and switches
        // the page.
        View.OnClickListener tabListener = createTabClickListener();
        setTabIcon(binding.drawContent.rbComn, R.drawable.tab_comn);
        setTabIcon(binding.drawContent.rbDeep, R.drawable.tab_deep);
        setTabIcon(binding.drawContent.rbLimit, R.drawable.tab_limit);
        binding.drawContent.rbComn.setOnClickListener(tabListener);
        binding.drawContent.rbDeep.setOnClickListener(tabListener);
        binding.drawContent.rbLimit.setOnClickListener(tabListener);
        binding.drawContent.ssvShell.setOnClickListener(shellClickListener);
        binding.drawContent.ivAssistant.setOnClickListener(this);
        binding.drawContent.ivMenu.setOnClickListener(this);
        setupDrawer();
        // A limit of 3 with only 3 pages keeps every ComnFragment attached once it is created,
        // while BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible one.
        binding.drawContent.vpPager.setOffscreenPageLimit(3);
        binding.drawContent.vpPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Each page gets its index as "focus_mode", so pages 0, 1 and 2 match the modes
                // used by dotCurPage, addFocusTime and the tab order.
                Bundle bundle = new Bundle();
                bundle.putInt("focus_mode", position);
                Fragment fragment = new ComnFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        // When onPageSelected calls selectTab, checking the radio button fires onCheckedChanged.
        // That calls setCurrentItem with the page that is already current, which ViewPager
        // ignores, so the two handlers do not loop.
        binding.drawContent.vpPager.addOnPageChangeListener(this);
        binding.drawContent.rgGroup.setOnCheckedChangeListener(this);
        // The observer repaints the drawer's avatar, name, sign and counters each time the profile
        // data changes.
        ShellCenter.getUserProfileData().observe(this, userObserver);
    }

    /**
     * The returned index equals the focus mode of the visible page.
     */
    public int getCurItem() {
        return binding.drawContent.vpPager.getCurrentItem();
    }

    public final View.OnClickListener createTabClickListener() {
        return new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Each tab's tag must be a String holding an integer, which is parsed and passed
                // as the mode; a missing or non-numeric tag throws here.
                HomeModeHintDialog dialog = new HomeModeHintDialog(MainFragment.this.getContext(), Integer.valueOf((String) v.getTag()));
                dialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
    }

    public final void dismissGiveupDialog() {
        // Does nothing when no limit dialog has been built yet.
        if (giveupDialog != null)
            giveupDialog.dismiss();
    }

    public final void setupDrawer() {
        // One cell type serves every row because isCurType always returns true; rows come from the
        // view model's fixed list.
        binding.drawer.rvList.setAdapter(new ComnAdapter<DrawBean>(viewModel.getDrawData())
                .registCell(new ICell<DrawBean, ItemDrawBinding>() {
                    // Computed once per cell and used for both the width and the height of each
                    // row icon.
                    public int iconSize = ResourceUtil.getDimension(R.dimen._24pt);

                    @Override
                    public boolean isCurType(int type, ComnAdapter<DrawBean> adapter) {
                        return true;
                    }

                    @Override
                    public void bindViewHolder(int pos, ComnHolder<ItemDrawBinding> dtvView, ComnAdapter<DrawBean> adapter) {
                        DrawBean data = adapter.getData(pos);
                        dtvView.binding.dtvView.setCompoundDrawables(ResourceUtil.getDrawable(data.drawId, iconSize, iconSize), null, null, null);
                        dtvView.binding.dtvView.setText(data.infoId);
                    }
                }).setOnItemViewClickListener(new OnItemViewClickListener() {
                    @Override
                    public void onViewClick(View view, int pos, ComnHolder holder) {
                        // Logs only when the row has a logKey, closes the drawer, and then
                        // navigates by the deep link built from linkId with the parameter "1".
                        DrawBean bean = (DrawBean) holder.getAdapter().getData(pos);
                        if (bean.logKey != null)
                            DataAnalytics.get().sendEventLog(bean.logKey, null);
                        binding.drawerLayout.closeDrawer(Gravity.START);
                        NavSwitcher.switchByDeepLink(ResourceUtil.getPageLink(bean.linkId, String.valueOf(1)));
                    }
                }));
        binding.drawer.clUser.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Rapid repeat taps are still reported to tracking but skip navigation.
                if (ClickUtil.isFastClick(v.getId())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                binding.drawerLayout.closeDrawer(Gravity.START);
                NavSwitcher.get(v).navigate(R.id.action_mainFragment_to_userCenterFragment);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.drawer.ssvDoubleCard.setOnClickListener(shellClickListener);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Reads the mode last saved by addFocusTime, defaulting to 0. The index into rgGroup must
        // match the page order.
        int mode = ConfigM.getInt("cur_focus_mode", 0);
        RadioButton rb = (RadioButton) binding.drawContent.rgGroup.getChildAt(mode);
        if (rb != null) {
            // Page 0 is the pager's first page, so selecting it does not change pages and fires no
            // onPageSelected to log it; it is logged here instead. Other modes are logged through
            // onPageSelected when setCurrentItem moves the pager.
            if (mode == 0)
                dotCurPage(mode);
            rb.setChecked(true);
        }
    }

    /**
     * Values outside 0–2 log nothing.
     */
    public void dotCurPage(int focusType) {
        switch (focusType) {
            case 0:
                DataAnalytics.get().sendEventLog(EventProperty.OPEN_NORMAL_MODE_HOME_PAGE.getId(), null);
                break;
            case 1:
                DataAnalytics.get().sendEventLog(EventProperty.OPEN_DEEP_MODE_HOME_PAGE.getId(), null);
                break;
            case 2:
                DataAnalytics.get().sendEventLog(EventProperty.OPEN_LIMIT_MODE_HOME_PAGE.getId(), null);
                break;
        }
    }

    public final void showLimitGiveupDialog() {
        // run builds and shows the dialog, and check on the task keyed "limit_not_close_screen"
        // decides whether run is called. Ticking srbButton before clicking calls setTrue on that
        // task.
        CheckKeyTask task = new CheckKeyTask("limit_not_close_screen", false) {
            @Override
            public void run() {
                giveupDialog = new GiveupDialog(MainFragment.this.getActivity()) {
                    @Override
                    public void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        ((DialogGiveupHintBinding) binding).tvHint.setText(R.string.limit_not_close_screen);
                    }

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The checkbox is read before super.onClick lets the dialog handle the
                        // click.
                        if (((DialogGiveupHintBinding) binding).srbButton.isChecked()) {
                            setTrue();
                        }
                        super.onClick(v);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                };
                giveupDialog.show();
            }
        };
        task.check();
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab in step and logs the page. The limit dialog is shown only on page 2 and
        // dismissed on any other page.
        selectTab(position);
        dotCurPage(position);
        if (position == 2) {
            showLimitGiveupDialog();
        } else {
            dismissGiveupDialog();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Modes 0 and 1 log the duration with the event, mode 2 logs without parameters, and other
     * types log nothing but are still saved.
     */
    public void addFocusTime(FocusTime time) {
        switch (time.getFocusType()) {
            case 0:
                DataAnalytics.get().sendEventLog(EventProperty.CLICK_NMHP_START_BUTTON.getId(), new BundleWrapper("focusTime", String.valueOf(time.getFocusTime())));
                break;
            case 1:
                DataAnalytics.get().sendEventLog(EventProperty.CLICK_DMHP_START_BUTTON.getId(), new BundleWrapper("focusTime", String.valueOf(time.getFocusTime())));
                break;
            case 2:
                DataAnalytics.get().sendEventLog(EventProperty.TRIGGER_LMHP_START_TIMING.getId(), null);
                break;
        }
        // Only durations up to 7,200,000 ms (two hours) become the default for new tasks. A limit
        // task of 21,600,000 ms from getNewFocusTime therefore leaves the previous default in
        // place.
        if (time.getFocusTime() <= 7200000L)
            ConfigM.put("cur_focus_time", time.getFocusTime());
        ConfigM.put("cur_focus_mode", time.getFocusType());
        ConfigM.put("cur_focus_label_id", time.getFocusLabelDataId());
        // The task is handed to the view model only while the fragment is attached to an activity.
        if (getActivity() != null)
            viewModel.addFocusTask(time);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Rapid repeat taps are still tracked but skip navigation and opening the drawer.
        if (ClickUtil.isFastClick(v.getId())) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.iv_assistant:
                NavSwitcher.get(this).navigate(R.id.action_mainFragment_to_assistantFragment);
                break;
            case R.id.iv_menu:
                binding.drawerLayout.openDrawer(Gravity.START);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void selectTab(int position) {
        // The child index equals the page position, so position 2 checks the third radio button.
        RadioButton rb = ((RadioButton) binding.drawContent.rgGroup.getChildAt(position));
        rb.setChecked(true);
    }

    public final void setTabIcon(RadioButton rb, @DrawableRes int resId) {
        Drawable icon = ResourceUtil.getDrawable(resId);
        // Places the icon above the text with bounds of 29 by 32 pt converted to pixels.
        rb.setCompoundDrawables(null, ComnUtil.setDrawBound(icon, AdaptScreenUtils.pt2Px(29), AdaptScreenUtils.pt2Px(32)),
                null, null);
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_comn:
                DataAnalytics.get().sendEventLog(EventProperty.CLICK_HOMEPAGE_NORMAL_MODE_BUTTON.getId(), null);
                binding.drawContent.vpPager.setCurrentItem(0);
                break;
            case R.id.rb_deep:
                DataAnalytics.get().sendEventLog(EventProperty.CLICK_HOMEPAGE_DEEP_MODE_BUTTON.getId(), null);
                binding.drawContent.vpPager.setCurrentItem(1);
                break;
            // Unlike the other two tabs, the limit tab logs no click event here.
            case R.id.rb_limit:
                binding.drawContent.vpPager.setCurrentItem(2);
                break;
        }
        // Tracking runs for every checked id, including ids the switch does not handle.
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    public final void showTipIfNeeded() {
        // The tip stub is inflated only until the user taps the tip, which stores "is_show_tip" as
        // true. A ViewStub can be inflated only once per view hierarchy.
        if (!ConfigM.getBoolean("is_show_tip")) {
            WrapTipUseBinding tw = WrapTipUseBinding.bind(binding.drawContent.vsStub.inflate());
            startPulseAnimation(tw.ivHand);
            tw.llTip.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ConfigM.put("is_show_tip", true);
                    tw.llTip.setVisibility(View.GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public final void startPulseAnimation(ImageView targetView) {
        // Shrinks from 1.0 to 0.8 on both axes, pivoting on the view's bottom-right corner
        // (relative 1.0, 1.0).
        ScaleAnimation mPulseAnimation = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 1.0F);
        //设置动画时间
        mPulseAnimation.setDuration(500);
        //设置重复次数
        mPulseAnimation.setRepeatCount(-1);
        //设置重复模式
        mPulseAnimation.setRepeatMode(Animation.REVERSE);
        // With repeat count -1 (infinite) and REVERSE, the hand pulses 1.0→0.8→1.0 every 1000 ms
        // until it is cleared.
        targetView.startAnimation(mPulseAnimation);
    }
}
