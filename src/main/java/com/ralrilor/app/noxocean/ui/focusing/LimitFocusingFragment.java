/*
 * Runs the timed focus screen. onViewCreated takes the current FocusTime from the activity's
 * MainViewModel, wraps it in a FocusCountTimer and renders every tick in onChanged. SensorControl
 * status events start the timer when active and pause it otherwise. A pause calls
 * setAppScreenBrightness(true), pauses the timer and shows a 20-second end countdown with this
 * fragment as listener. finish() passes a final status to the timer and calls finishFocus, as
 * reaching the planned duration does. Ticks are split into two-hour cycles in which each 30-minute
 * mark stores a FocusBuilding and swaps a slot image.
 */
package com.ralrilor.app.noxocean.ui.focusing;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.analytics.EventProperty;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusBuildingM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusBuilding;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.Common.skin.SkinM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentLimitFocusingBinding;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.dialogs.EditLabelDialog;
import com.ralrilor.app.noxocean.ui.home.MainViewModel;
import com.ralrilor.app.noxocean.ui.home.SensorControl;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.DeviceControl;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.StatusBarCompat;
import com.ralrilor.app.noxocean.ui.views.CountdownView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 带时间限制的专注界面
 */
@LayoutId(R.layout.fragment_limit_focusing)
public class LimitFocusingFragment extends BaseFragment<FragmentLimitFocusingBinding>
        implements View.OnClickListener, CountdownView.CutDownEndListener, Observer<Long> {

    public EditLabelDialog labelDialog;         //可展示的dialog
    public FocusCountTimer timer;               //计时实体
    public FocusTime focusTime;            //专注实体
    public MusicViewHandler musicHandler;


    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        musicHandler = new MusicViewHandler();

        // Tied to the fragment's lifecycle rather than its view's. Events arriving before
        // onViewCreated has built a timer are dropped by the null check.
        SensorControl.get().getStatusData().observe(this, active -> {
            if (timer == null) {
                return;
            }
            if (active) {
                startFocusing();
            } else {
                pauseFocusing();
            }
        });

        SensorControl.get().getTouchData().observe(this, active -> {
            if (active) {
                vibrateIfEnabled();
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialogs();  //销毁所有弹窗
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            // The ticker is observed with observeForever, which no lifecycle removes. Without this
            // call, ticks would keep reaching onChanged and the binding after the view is gone.
            timer.getTickerData().removeObserver(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Coming back to the screen after the session has left status 1 goes straight to the
        // result screen.
        if (focusTime != null && focusTime.getFocusStatus() != 1) {
            NavSwitcher.get(this).navigate(R.id.action_limitFocusingFragment_to_focusResultFragment);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //适配头部刘海屏高度
        StatusBarCompat.expendStatusBarHeight(binding.flTop);

        musicHandler.bindMusicView(binding.flMusic);

        binding.ivEdit.setOnClickListener(this);

        loadTopImages();
        loadCircleImages();

        binding.tvEnd.setClickCancel();

        focusTime = ViewModelProviders.of(getActivity()).get(MainViewModel.class).getCurrentFocusData().getValue();

        if (null == focusTime) {
            // With no session, the stored current_id is cleared and the screen closes before any
            // timer exists.
            ConfigM.remove("current_id");
            NavSwitcher.get(this).navigateUp();
            return;
        }

        timer = new FocusCountTimer(focusTime);
        timer.getTickerData().observeForever(this);

    }

    @Override
    public void onChanged(Long aLong) {
        updateCountdown(aLong);
        // Ends only when a tick exactly equals the planned duration; for example, a focusTime of
        // 1,500,000 ends on the tick carrying 1,500,000.
        if (aLong == focusTime.getFocusTime()) {
            finishFocus();
        }
    }

    @Override
    public void finish() {
        if (timer != null) {
            // Status 2 when at least one undeleted building is stored for this focus's dataId,
            // otherwise 3.
            timer.syncStatus(FocusBuildingM.getUnDeleteTimesByTimeId(focusTime.getDataId()).size() > 0 ?
                    2 : 3);
            finishFocus();
        }
    }

    public void finishFocus() {
        // Unregistered first, so no further sensor event can restart or pause the timer while
        // leaving.
        SensorControl.get().unregisterListener();
        // Without a stored current_id the method stops here, with the sensor listener already off,
        // and does not navigate.
        if (ConfigM.get("current_id") == null) {
            return;
        }
        dismissDialogs();
        // true is also what pauseFocusing passes, undoing the false set by startFocusing.
        DeviceControl.setAppScreenBrightness(true);
        NavSwitcher.get(this).navigate(R.id.action_limitFocusingFragment_to_focusResultFragment);
    }

    public final void dismissDialogs() {
        if (null != labelDialog) labelDialog.dismiss();
        if (null != musicHandler) musicHandler.dismiss();
    }

    public final void startFocusing() {
        vibrateIfEnabled();
        DeviceControl.setAppScreenBrightness(false);
        timer.start();
        stopCountdown();
    }

    public EditLabelDialog getSelectLabelDialog() {
        // A new dialog is built on every call and replaces the stored reference, so dismissDialogs
        // reaches only the latest one.
        labelDialog = new EditLabelDialog(getActivity(), focusTime, false);
        return labelDialog;
    }

    public final void pauseFocusing() {
        DeviceControl.setAppScreenBrightness(true);
        timer.pause();
        startCountdown();
    }

    /**
     * 控制振动的
     */
    public final void vibrateIfEnabled() {
        // A missing vibrate_control setting counts as enabled.
        if (ConfigM.getBoolean("vibrate_control", true)) {
            DeviceControl.vibrate(300);
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only iv_edit has an action; every click, handled or not, still goes to the tracking
        // helper.
        switch (v.getId()) {

            case R.id.iv_edit:
                DataAnalytics.get().sendEventLog(EventProperty.CLICK_FOCUSING_PAGE_REMARK_BUTTON.getId(), null);
                getSelectLabelDialog().show();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setText(TextView textView, long finishSeconds) {
        if (getContext() != null) {
            textView.setText(ResourceUtil.getString(R.string.sure_end) + "(" + (int) (finishSeconds / 1000) + "s)");
        }
    }


    public final void updateCountdown(Long value) {
        if (null != binding.tvCountdown)
            binding.tvCountdown.setText(ComnUtil.formatTime(value));

        // The cycle is 7,200,000 ms, which is two hours. Example: 5,400,000 gives circle count 0,
        // bar value 90 and building 03. 7,200,000 gives count 1, offset 0 and building 04.
        // 7,201,000 gives offset 1000, which resets the slots for the new cycle.
        long divide = 2 * 60 * 60 * 1000;
        long offset = value % divide;
        int circleValue = (int) Math.floor(value / divide);
        binding.tvCircleCount.setText(String.valueOf(circleValue));
        binding.esbBar.setValue((int) (offset / 60 / 1000));

        // Milestones match exact offsets only. At a new cycle the circle row is reset, but the top
        // row, loaded once in onViewCreated, keeps the buildings of earlier cycles.
        if (offset == 1000) {
            loadCircleImages();
        } else if (offset == 30 * 60 * 1000){
            addBuilding("01", focusTime);
            loadSkinImage("01", binding.iv1);
            loadSkinImage("01", binding.ivTop1);
        } else if (offset == 60 * 60 * 1000) {
            addBuilding("02", focusTime);
            loadSkinImage("02", binding.iv2);
            loadSkinImage("02", binding.ivTop2);
        } else if (offset == 90 * 60 * 1000) {
            addBuilding("03", focusTime);
            loadSkinImage("03", binding.iv3);
            loadSkinImage("03", binding.ivTop3);
        } else if (value > 0 && offset == 0){ //如果循环周期正好结束了
            addBuilding("04", focusTime);
            loadSkinImage("04", binding.iv4);
            loadSkinImage("04", binding.ivTop4);
        }
    }

    /**
     * Codes 05 to 08 fill the four slots that the milestones later switch to 01 to 04.
     */
    public final void loadCircleImages() {
        loadSkinImage("05", binding.iv1);
        loadSkinImage("06", binding.iv2);
        loadSkinImage("07", binding.iv3);
        loadSkinImage("08", binding.iv4);
    }

    public final void loadTopImages() {
        loadSkinImage("05", binding.ivTop1);
        loadSkinImage("06", binding.ivTop2);
        loadSkinImage("07", binding.ivTop3);
        loadSkinImage("08", binding.ivTop4);
    }

    /**
     * 建筑缩略图
     */
    public final void loadSkinImage(String code, ImageView imageView) {
        String imageCode = SkinM.getImageCode(2, code);
        SkinM.load(imageCode, imageView);
    }

    public final void startCountdown() {
        binding.tvEnd.setVisibility(View.VISIBLE);
        binding.tvEnd.beginCutDown(20 * 1000, this);
        // One animation instance, fading between full and 40% opacity every 240 ms and reversing
        // forever, is shared by the countdown text and the bar so they blink together.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.4f);
        animation.setDuration(240);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);    //循环播放动画
        binding.tvCountdown.startAnimation(animation);
        binding.esbBar.startAnimation(animation);

    }

    public final void stopCountdown() {
        binding.tvEnd.cancel();
        binding.tvEnd.setVisibility(View.INVISIBLE);
        binding.tvCountdown.clearAnimation();
        binding.esbBar.clearAnimation();
    }

    public static void addBuilding(String buildingCode, FocusTime focusTime) {
        FocusBuilding building = FocusBuildingM.createByFocusTime(focusTime);
        String imageCode = SkinM.getImageCode(focusTime.getFocusType(), buildingCode);
        building.setBuildingCode(imageCode);
        // Computed before the create time is overwritten. If the two times already differ, the
        // position flag time is left alone; if they are equal, it moves with the new create time.
        boolean isPositionChanged = building.getCreateBuildingTime() != building.getPositionFlagTime();
        long endTime = focusTime.getStartTime() + focusTime.getFocusTime();
        // Capped at the planned end: a milestone processed after startTime + focusTime is stamped
        // with that end time.
        building.setCreateBuildingTime(Math.min(System.currentTimeMillis(), endTime));
        if (!isPositionChanged) {
            building.setPositionFlagTime(building.getCreateBuildingTime());
        }

        FocusBuildingM.put(building);
    }
}
