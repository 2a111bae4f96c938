/*
 * Runs the active focus-session screen. It reads the current FocusTime from the activity-scoped
 * MainViewModel and starts a FocusCountTimer, whose ticker LiveData calls onChanged on every tick.
 * The screen renders the countdown, rotating hints, falling bubbles and a list of users fetched
 * through FocusingViewModel. The main-looper handler is also passed to the filter observer built
 * in getFilterObserver; messages reaching it lead to a refocus dialog or notification and, five
 * seconds after a notification, to MSG_PAUSE ending the session. Every orientation change inflates
 * a fresh FragmentFocusingBinding, and every exit to the result screen goes through finishFocus.
 */
package com.ralrilor.app.noxocean.ui.focusing;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.analytics.EventProperty;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.Common.network.beans.FocusingUser;
import com.ralrilor.app.noxocean.Common.network.beans.ListWrap;
import com.ralrilor.app.noxocean.Common.network.beans.StudyHallBean;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentFocusingBinding;
import com.ralrilor.app.noxocean.databinding.FragmentFocusingContainerBinding;
import com.ralrilor.app.noxocean.ui.MApp;
import com.ralrilor.app.noxocean.ui.adapters.FocusingStatusCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.dialogs.AppFilerDialog;
import com.ralrilor.app.noxocean.ui.dialogs.EditLabelDialog;
import com.ralrilor.app.noxocean.ui.dialogs.LookAdFailedDialog;
import com.ralrilor.app.noxocean.ui.home.MainActivity;
import com.ralrilor.app.noxocean.ui.home.MainViewModel;
import com.ralrilor.app.noxocean.ui.studyhall.UserStudyRankM;
import com.ralrilor.app.noxocean.ui.utils.BatteryUtil;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.DeviceControl;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.NotifyHelper;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.StatusBarCompat;
import com.ralrilor.app.noxocean.ui.utils.UsageAppUtil;
import com.ralrilor.app.noxocean.ui.utils.ViewBindingHepler;
import com.ralrilor.app.noxocean.ui.views.fallingViews.FallObject;
import com.ralrilor.app.noxocean.ui.views.fallingViews.FallingView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * As an Observer<Long> it receives the timer's remaining time, in the unit of getFocusTime;
 * onChanged divides the elapsed part by 1000 to get seconds.
 */
@LayoutId(R.layout.fragment_focusing_container)
public class FocusingFragment extends BaseFragment<FragmentFocusingContainerBinding> implements View.OnClickListener, Observer<Long> {
    public FocusTime focusTime;
    public FocusCountTimer countTimer;
    /**
     * The binding currently inflated into flContainer. It is null until the first bindViews and is
     * replaced on every rebuildLayout, so methods that can run earlier check it.
     */
    public FragmentFocusingBinding focusingBinding;
    public LookAdFailedDialog giveUpDialog;
    public EditLabelDialog labelDialog;
    public FocusingViewModel viewModel;
    public ComnAdapter adapter;
    /**
     * Set by the first MSG_LOOP so later ones do nothing until onResume, onStop or message 3
     * clears it.
     */
    public boolean focusLost;
    /**
     * Records that a notification with the record id was posted, so onResume knows to cancel it.
     */
    public boolean refocusNotified;
    /**
     * Chooses between the dialog path and the notification path in handleMessage; fixed once in
     * onCreate.
     */
    public boolean reminderEnabled;
    public FallingView fallingView;
    public FallObject fallObject;
    public LifecycleEventObserver filterObserver;
    public AppFilerDialog appFilterDialog;
    public MusicViewHandler musicHandler;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // No context means the fragment is detached; late or delayed messages are dropped.
            if (getContext() == null) {
                return;
            }
            switch (msg.what) {
                case FocusingService.MSG_LOOP:
                    if (!focusLost) {
                        focusLost = true;
                        if (reminderEnabled) {
                            // The dialog appears only while the record's status is 1, the dialog
                            // exists (created solely for type 1 off the Google channel) and the
                            // fragment is not resumed.
                            if (focusTime != null && focusTime.getFocusStatus() == 1 && appFilterDialog != null && !appFilterDialog.isShowing() && !isResumed()) {
                                appFilterDialog.show();
                            }
                        } else if (!isResumed()) {
                            // The record id serves as both the PendingIntent request code and the
                            // notification id, so onResume cancels the same notification this
                            // posts.
                            PendingIntent await = PendingIntent.getActivity(MApp.getContext(), (int) focusTime.getId(), new Intent(MApp.getContext(), MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
                            NotifyHelper.sendNotify((int) focusTime.getId(), NotifyHelper.getComnBuilder(NotifyHelper.Channel.REMIND)
                                    .setContentText(ResourceUtil.getString(R.string.notify_refocus))
                                    .setWhen(System.currentTimeMillis())
                                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                                    .setContentIntent(await)
                                    .build());
                            DeviceControl.vibrate(1000);
                            refocusNotified = true;
                            // Starts a five-second wait; when MSG_PAUSE arrives it ends the
                            // session through finishFocus.
                            handler.sendEmptyMessageDelayed(FocusingService.MSG_PAUSE, 5000);
                        }
                    }
                    break;
                case FocusingService.MSG_PAUSE:
                    if (countTimer != null) {
                        // Status is synced to 3 before navigating, the same sequence the give-up
                        // dialog's confirm button uses.
                        countTimer.syncStatus(3);
                        finishFocus();
                    }
                    break;
                // Rotates the hint and reschedules itself every five seconds while a binding
                // exists; startFalling removes any pending copy so only one chain runs.
                case 2:
                    if (focusingBinding != null) {
                        focusingBinding.tvHint.setText(pickHint());
                        handler.sendEmptyMessageDelayed(2, 5000);
                    }
                    break;
                // Hiding the dialog also clears focusLost, so the next MSG_LOOP can react again.
                case 3:
                    if (appFilterDialog != null && appFilterDialog.isShowing()) {
                        appFilterDialog.hide();
                        focusLost = false;
                    }
                    break;
            }
        }
    };
    /**
     * A null wrap shows a count of 0 but leaves the adapter's current list unchanged.
     */
    public Observer focusingUsersObserver = new Observer<ListWrap<FocusingUser>>() {
        @Override
        public void onChanged(@Nullable ListWrap<FocusingUser> thumb) {
            List<FocusingUser> mock = null;
            int count = 0;
            if (thumb != null) {
                count = thumb.focusingUserCount;
                mock = thumb.getList();
            }
            // With a room, the room name and a room-specific count string are shown; otherwise
            // only the general count string.
            StudyHallBean room = UserStudyRankM.getRoom();
            if (focusingBinding != null) {
                if (room != null) {
                    focusingBinding.tvRoomName.setText(room.roomName);
                    focusingBinding.tvFocusCount.setText(ResourceUtil.getString(R.string.room_focusing_count, count));
                } else
                    focusingBinding.tvFocusCount.setText(ResourceUtil.getString(R.string.focusing_count, count));
            }
            if (adapter != null && mock != null)
                adapter.setDatas(mock);
        }
    };
    /**
     * Seconds left in the early-cancel window. It stays 0 until the first tick, so tapping tv_end
     * before then opens the give-up dialog; once it goes negative, onChanged stops updating it.
     */
    public int cancelCountdown = 0;
    /**
     * True hides rvList and moves tvEnd lower; ivSwitch flips it.
     */
    public boolean showPeople = ConfigM.getBoolean("focusing_def_show_people");

    @Override
    public boolean onBackPressed() {
        // Always reports the back press as handled, so back never leaves this screen.
        return true;
    }

    /**
     * Builds a newly inflated layout. The old focusingBinding is still assigned while its hint,
     * countdown and end texts are copied, and is replaced only afterwards. adjustLayout must run
     * after that assignment because it reads focusingBinding.
     */
    public void bindViews(FragmentFocusingBinding fb) {
        fb.getRoot().setBackgroundResource(focusTime.getFocusType() == 0 ? R.drawable.app_focusing_bg_comn : R.drawable.app_focusing_bg_deep);
        // Each call adds a new full-size FallingView (-1 is MATCH_PARENT); rebuildLayout clears
        // the container first, so bubbles do not pile up.
        binding.flContainer.addView(fallingView = new FallingView(getContext()), new FrameLayout.LayoutParams(-1, -1));
        fb.ivEdit.setOnClickListener(this);
        if (focusingBinding != null) {
            // Stops the old music icon's animation before musicHandler rebinds to the new layout's
            // music view.
            focusingBinding.flMusic.getIv_music().clearAnimation();
        }
        musicHandler.bindMusicView(fb.flMusic);
        // Only portrait makes room for the status bar; onConfigurationChanged hides the bar in
        // landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            StatusBarCompat.expendStatusBarHeight(fb.flTop);
        }
        String hint = focusingBinding != null ? focusingBinding.tvHint.getText().toString() : "";
        fb.tvHint.setText(hint);
        String countdown = focusingBinding != null ? focusingBinding.tvCountdown.getText().toString() : "";
        fb.tvCountdown.setText(countdown);
        String end = focusingBinding != null ? focusingBinding.tvEnd.getText().toString() : "";
        fb.tvEnd.setText(end);
        fb.tvEnd.setOnClickListener(this);
        fb.ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showPeople = !showPeople;
                adjustLayout();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // setupList keeps the same adapter across rebuilds and reloads the user list.
        setupList(fb.rvList);
        focusingBinding = fb;
        adjustLayout();
        startFalling();
    }

    public void finishFocus() {
        // Without current_id, which onViewCreated and the early-cancel path remove, nothing is
        // dismissed and no navigation happens.
        if (ConfigM.get("current_id") == null) return;
        dismissDialogs();
        NavSwitcher.get(this).navigate(R.id.action_focusingFragment_to_focusResultFragment);
    }


    /**
     * Creates a fresh dialog on each call and keeps the latest one, so rebuildLayout and
     * dismissDialogs can reach it.
     */
    public EditLabelDialog getSelectLabelDialog() {
        return labelDialog = new EditLabelDialog(getActivity(), focusTime, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_edit:
                DataAnalytics.get().sendEventLog(EventProperty.CLICK_FOCUSING_PAGE_REMARK_BUTTON.getId(), null);
                getSelectLabelDialog().show();
                break;
            case R.id.tv_end:
                // Inside the cancel window the record and current_id are deleted and the screen
                // navigates up, skipping the result screen.
                if (cancelCountdown > 0) {
                    ConfigM.remove("current_id");
                    FocusTimeM.remove(focusTime);
                    if (countTimer != null) countTimer.cancel();
                    NavSwitcher.get(this).navigateUp();
                } else {
                    createGiveUpDialog().show();
                    DataAnalytics.get().sendEventLog(EventProperty.CLICK_FOCUSING_PAGE_GIVE_UP_BUTTON.getId(), null);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientations inflate a new layout; any other orientation value leaves the screen
        // untouched.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            rebuildLayout();
            BarUtils.setStatusBarVisibility(getActivity(), false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            rebuildLayout();
            BarUtils.setStatusBarVisibility(getActivity(), true);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This ViewModel and its observer are tied to the fragment's lifecycle, not the view's, so
        // they survive rebuildLayout.
        viewModel = ViewModelProviders.of(this).get(FocusingViewModel.class);
        viewModel.thumbData.observe(this, focusingUsersObserver);
        // Reminders use the dialog only off the Google channel and when BatteryUtil.checkPermis is
        // false.
        reminderEnabled = !ComnUtil.isGoogleChannel() && !BatteryUtil.checkPermis();
        musicHandler = new MusicViewHandler();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ticker was observed with observeForever, so it must be detached by hand or it would
        // keep calling this fragment.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer.getTickerData().removeObserver(this);
        }
        dismissDialogs();
        // Drops pending MSG_PAUSE and 2 messages so they cannot end the focus or touch views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onDetach() {
        super.onDetach();
        // Restores portrait lock, undoing the user rotation that onViewCreated allowed.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        BarUtils.setStatusBarVisibility(getActivity(), true);
    }

    @Override
    public void onResume() {
        super.onResume();
        focusLost = false;
        // Coming back removes the refocus notification posted by the handler and clears the flag.
        if (refocusNotified) {
            if (focusTime != null) {
                NotifyHelper.cancel((int) focusTime.getId());
                refocusNotified = false;
            }
        }
        if (appFilterDialog != null) {
            appFilterDialog.hide();
            focusLost = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The timer is started on every onStart, not only the first.
        if (countTimer != null) countTimer.start();
        // fallingView is created by bindViews, and stays null when onViewCreated returns early
        // without a current record.
        if (fallingView != null && fallingView.hasAddObject()) fallingView.start();
        // A record whose status is no longer 1 ends the screen as soon as it becomes visible.
        if (focusTime != null && focusTime.getFocusStatus() != 1) {
            finishFocus();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        focusLost = false;
        if (fallingView != null && fallingView.hasAddObject()) fallingView.stop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DataAnalytics.get().sendEventLog(EventProperty.OPEN_FOCUSING_PAGE.getId(), null);
        // The record comes from the activity's shared MainViewModel, so it is the one the previous
        // screen set.
        focusTime = ViewModelProviders.of(getActivity()).get(MainViewModel.class).getCurrentFocusData().getValue();
        // With no current record the stored id is dropped and the screen leaves; nothing else
        // below is set up.
        if (focusTime == null) {
            ConfigM.remove("current_id");
            NavSwitcher.get(this).navigateUp();
            return;
        }
        // App filtering is set up only for type 1 records whose status is 1.
        if (focusTime.getFocusType() == 1 && focusTime.getFocusStatus() == 1) {
            getLifecycle().addObserver(getFilterObserver());
            if (!ComnUtil.isGoogleChannel()) {
                appFilterDialog = new AppFilerDialog(getActivity());
            }
        }
        countTimer = new FocusCountTimer(focusTime);
        countTimer.getTickerData().observeForever(this);
        // Called by hand to inflate the first layout and set status bar visibility for the
        // orientation in effect at start; user rotation is allowed only after that.
        onConfigurationChanged(getResources().getConfiguration());
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    /**
     * Created once and cached. On API 21+ without usage permission it is a ScreenFilter; otherwise
     * a WhiteAppFilter. Both get the shared handler and the record.
     */
    public final LifecycleEventObserver getFilterObserver() {
        if (filterObserver == null) {
            if (UsageAppUtil.isOverAPI21() && !UsageAppUtil.hasUsagePermission()) {
                filterObserver = new ScreenFilter(this, handler, focusTime);
            } else {
                filterObserver = new WhiteAppFilter(this, handler, focusTime);
            }
        }
        return filterObserver;
    }

    /**
     * The left action confirms: it syncs status 3 and runs finishFocus; either button logs its
     * event before the base onClick runs.
     */
    public final LookAdFailedDialog createGiveUpDialog() {
        return giveUpDialog = new LookAdFailedDialog(getActivity(), ResourceUtil.getBuildingCode(0, focusTime.getFocusType()), 2) {
            @Override
            public void contentBinding(ViewGroup parent) {
                super.contentBinding(parent);
                contentNetFailedBinding.htvView.setText(R.string.sure_giveup);
                contentNetFailedBinding.tvDesc.setText(R.string.sure_giveup_hint);
                binding.tvActionLeft.setText(R.string.sure);
                binding.tvActionRight.setText(R.string.cancel);
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (binding.tvActionLeft == v) {
                    if (countTimer != null) {
                        countTimer.syncStatus(3);
                        finishFocus();
                    }
                    DataAnalytics.get().sendEventLog(EventProperty.CLICK_FOCUSING_PAGE_GIVE_UP_WINDOW_OK_BUTTON.getId(), null);
                } else {
                    DataAnalytics.get().sendEventLog(EventProperty.CLICK_FOCUSING_PAGE_GIVE_UP_WINDOW_CANCEL_BUTTON.getId(), null);
                }
                super.onClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
    }

    /**
     * Math.random is in [0,1), so the index is always below the length; for example, 4 hints and
     * 0.9 give index 3.
     */
    public final String pickHint() {
        String[] hints = ResourceUtil.getResources().getStringArray(R.array.focusing_hint);
        return hints[(int) (hints.length * Math.random())];
    }

    /**
     * Built once and reused by every FallingView created on rebuild; the speed is 1.5 times the
     * _1pt dimension.
     */
    public final FallObject createFallObject() {
        if (fallObject == null) {
            fallObject = new FallObject.Builder(getResources().getDrawable(R.drawable.ic_bubble))
                    .setSpeed((int) (ResourceUtil.getDimension(R.dimen._1pt) * 1.5F), false)
                    .setSize((int) getResources().getDimension(R.dimen._40pt), (int) getResources().getDimension(R.dimen._42pt), false)
                    .setWind(5, true, true)
                    .build();
        }
        return fallObject;
    }

    /**
     * Removing message 2 first keeps repeated bindViews calls from stacking several hint loops.
     */
    public final void startFalling() {
        handler.removeMessages(2);
        handler.sendEmptyMessage(2);
        // Five bubbles are added once per FallingView; the check keeps a repeated call from
        // doubling them.
        if (!fallingView.hasAddObject())
            fallingView.addFallObject(createFallObject(), 5);
        fallingView.start();
    }

    /**
     * removeAllViews discards both the old layout and its FallingView before the new binding is
     * inflated attached to the container.
     */
    public final void rebuildLayout() {
        binding.flContainer.removeAllViews();
        bindViews(ViewBindingHepler.create(FragmentFocusingBinding.class, getLayoutInflater(), binding.flContainer, true));
        int orientation = getResources().getConfiguration().orientation;
        // 同步切换标签对话框的横竖屏
        if (labelDialog != null) {
            labelDialog.switchScreen(orientation);
        }
    }

    /**
     * The margin is a share of app screen height; for example, a height of 2000 px gives 360 with
     * showPeople and 80 without.
     */
    public final void adjustLayout() {
        focusingBinding.rvList.setVisibility(showPeople ? View.GONE : View.VISIBLE);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int height = ScreenUtils.getAppScreenHeight();
            ((LinearLayout.LayoutParams) focusingBinding.tvHint.getLayoutParams()).topMargin = (int) (height * (showPeople ? .18F : .04F));
            LinearLayout parent = (LinearLayout) focusingBinding.tvEnd.getParent();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) focusingBinding.tvEnd.getLayoutParams();
            // tvEnd is taken out and put back at a new index: second-to-last when showPeople is
            // set (childCount is counted after the removal), otherwise index 4, with a 110 pt or
            // 15 pt top margin.
            parent.removeView(focusingBinding.tvEnd);
            params.topMargin = AdaptScreenUtils.pt2Px(showPeople ? 110 : 15);
            parent.addView(focusingBinding.tvEnd, showPeople ? parent.getChildCount() - 1 : 4, params);
        }
    }

    @Override
    public void onChanged(Long time) {
        // Zero remaining stops observation before finishFocus, so no more ticks arrive during
        // navigation.
        if (time == 0) {
            countTimer.getTickerData().removeObserver(this);
            finishFocus();
        } else {
            refreshOnTick(time);
            // 开始后 9 秒内显示取消倒计时
            long focusingTime = focusTime.getFocusTime() - time;
            // For example, 3000 ms elapsed gives 9 - 3 = 6 seconds shown on the button; at 10000
            // ms it becomes -1 and stops updating.
            if (cancelCountdown >= 0)
                updateEndButton(cancelCountdown = 9 - (int) (focusingTime / 1000));
            // Elapsed percentage; for example, a total of 1,500,000 with 1,200,000 remaining is
            // 300,000 elapsed, which gives 20.
            int progress = (int) (focusingTime * 1F / focusTime.getFocusTime() * 100F);
            String start = ComnUtil.formatTime(time);
            focusingBinding.tvCountdown.setText(ComnUtil.formatTime(time));
            if (appFilterDialog != null && appFilterDialog.isShowing())
                appFilterDialog.update(progress, start);
        }
    }

    /**
     * The adapter is created once with a FocusingStatusCell and reattached to each new list.
     */
    public final void setupList(RecyclerView list) {
        if (adapter == null)
            adapter = new ComnAdapter().registCell(new FocusingStatusCell());
        list.setAdapter(adapter);
        loadThumbData();
    }

    /**
     * Needs both the ViewModel from onCreate and the record from onViewCreated; results arrive
     * through focusingUsersObserver.
     */
    public final void loadThumbData() {
        if (viewModel != null && focusTime != null)
            viewModel.loadStudyThumbData(focusTime.getFocusType());
    }

    public final void refreshOnTick(Long time) {
        // Ticks while stopped only update the countdown, not the list.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // Reloads when the remaining time is within the first 1000 of a minute boundary; for
            // example, 120,500 % 60,000 = 500 reloads, while 120,000 + 1500 does not.
            if (time % (1000 * 60) < 1000) loadThumbData();
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    /**
     * A positive count shows the cancel countdown text; zero or less switches to the give-up
     * label.
     */
    public final void updateEndButton(int cancelCount) {
        if (cancelCount > 0) {
            focusingBinding.tvEnd.setText(ResourceUtil.getString(R.string.countdown_cancel, cancelCount));
        } else {
            focusingBinding.tvEnd.setText(R.string.giveup);
        }
    }

    /**
     * Called before navigating to the result screen and in onDestroy, so no dialog outlives the
     * screen.
     */
    public final void dismissDialogs() {
        if (giveUpDialog != null) giveUpDialog.dismiss();
        if (labelDialog != null) labelDialog.dismiss();
        if (musicHandler != null) musicHandler.dismiss();
        if (appFilterDialog != null) appFilterDialog.dismiss();
    }
}
