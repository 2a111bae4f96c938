/*
 * Shows the outcome of the focus session that just ended and settles its rewards. onCreate reads
 * the current focus record and clears the stored current id. For type 2 records it tops up earned
 * buildings, then updates study rank totals and credits shells, doubled for VIP users.
 * onViewCreated picks a success, failure or type 2 layout. It then offers to double the shell
 * reward, with a double card or an ad, or to delete the record, by paying shells or watching an
 * ad. Ad results are kept in pendingAction and run once the fragment is resumed.
 */
package com.ralrilor.app.noxocean.ui.focusing;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrilor.app.noxocean.Common.analytics.BundleWrapper;
import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.analytics.EventProperty;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusBuildingM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusBuilding;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.Common.skin.SkinM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentFocusResultBinding;
import com.ralrilor.app.noxocean.databinding.IncludeItemLimitRewardBinding;
import com.ralrilor.app.noxocean.databinding.WrapFocusResultBuildingsFailedBinding;
import com.ralrilor.app.noxocean.databinding.WrapFocusResultBuildingsSuccessBinding;
import com.ralrilor.app.noxocean.databinding.WrapLimitFocusResultBuildingsBinding;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.dialogs.EditLabelDialog;
import com.ralrilor.app.noxocean.ui.dialogs.LookAdFailedDialog;
import com.ralrilor.app.noxocean.ui.feature.GetShellFragment;
import com.ralrilor.app.noxocean.ui.studyhall.UserStudyRankM;
import com.ralrilor.app.noxocean.ui.utils.AdCenter;
import com.ralrilor.app.noxocean.ui.utils.CheckFastClickListener;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;
import com.ralrilor.app.noxocean.ui.utils.LookAdUtil;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.ralrilor.app.noxocean.ui.utils.VIPUserCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@LayoutId(R.layout.fragment_focus_result)
public class FocusResultFragment extends BaseFragment<FragmentFocusResultBinding> implements View.OnClickListener {

    /**
     * Session read in onCreate; null means there is nothing to show, and onViewCreated then leaves
     * the page.
     */
    private FocusTime focusTime;
    /**
     * Session length from FocusTimeM.getFocusTime, used both for the building rewards and for the
     * displayed time.
     */
    private long focusDuration;
    /**
     * Shells already credited in onCreate, including any VIP doubling; payDoubleReward adds this
     * amount once more.
     */
    private int rewardShell;
    /**
     * Work to run after an ad reward; it runs at once if the fragment is resumed, otherwise in
     * onResume, and clears itself after running.
     */
    private Runnable pendingAction;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        focusTime = FocusTimeM.getCurrentFocus();
        // The key is removed only after the record has been read, so this call must stay after
        // getCurrentFocus.
        ConfigM.remove("current_id");
        if (focusTime != null) {
            focusDuration = FocusTimeM.getFocusTime(focusTime);
            int efficientTime = 0;
            int efficientFocusCount = 0;
            // Buildings are handed out before they are counted, so the count below includes the
            // ones just added for this record.
            if (focusTime.getFocusType() == 2) {
                distributeBuildingRewards(focusDuration);
                efficientFocusCount = FocusBuildingM.getByFocusTimeId(focusTime.getDataId()).size();
            } else if (focusTime.getFocusStatus() == 2) {
                efficientFocusCount = 1;
            } else {
                efficientTime = 1;
            }
            UserStudyRankM.updateTime(focusDuration, String.valueOf(focusTime.getFocusType()), efficientFocusCount, efficientTime);
            rewardShell = ShellCenter.measureRewardShell(focusTime);
            // Example: a measured reward of 15 becomes 30 for a VIP user, and 30 is what gets
            // credited and shown.
            if (VIPUserCenter.isVIPEnable()) {
                rewardShell *= 2;
            }
            ShellCenter.addShell(rewardShell);
            //埋点：完成一条专注记录
            DataAnalytics.get().sendEventLog(EventProperty.FINISH_FOCUS_RECORD.getId(), new BundleWrapper("startTime", String.valueOf(focusTime.getStartTime()))
                    .put("focusTime", String.valueOf(focusTime.getFocusTime()))
                    .put("endTime", String.valueOf(focusTime.getEndTime()))
                    .put("focusStatus", String.valueOf(focusTime.getFocusStatus()))
                    .put("focusType", String.valueOf(focusTime.getFocusType()))
                    .put("remarkLabel", String.valueOf(focusTime.getRemarkLabel() + 1))
                    .put("remarkContent", focusTime.getRemarkContent())
            );
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no current session there is nothing to display, so it pops back to mainFragment and
        // keeps that screen on the stack.
        if (focusTime == null) {
            NavSwitcher.get(this).popBackStack(R.id.mainFragment, false);
            return;
        }
        // The header's right button leaves the result page and returns to mainFragment.
        ct_title.getHeadRight().setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                NavSwitcher.get(v).popBackStack(R.id.mainFragment, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Status 2 marks a successful session; the same test picks the analytics events, the
        // layout and the reward options.
        boolean success = focusTime.getFocusStatus() == 2;
        //埋点：打开一次成功/失败专注结果页（注意是进入页面）
        DataAnalytics.get().sendEventLog((success ? EventProperty.OPEN_SUCCESS_FOCUS_PAGE : EventProperty.OPEN_FAIL_FOCUS_PAGE)
                .getId(), null);
        binding.ivEditLabel.setOnClickListener(this);
        binding.ivCity.setOnClickListener(this);
        binding.tvFocusTime.setText(DateFormatUtil.format(focusDuration));

        // Type 2 sessions show per-building counts; every other type shows a single reward image.
        if (focusTime.getFocusType() != 2) {
            rewardComnAndDeepView(success);
        } else {
            rewardLimitView(success);
        }
        // Must run after the layout calls above, because those inflate into vsStub and this one
        // fills the shared reward controls.
        showRewardShell(success);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs an ad reward action that arrived while the fragment was not resumed.
        if (pendingAction != null)
            pendingAction.run();
    }

    @Override
    public void onPause() {
        super.onPause();
        mActivity.hide();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Each button first logs a success or failure variant of its analytics event, based on the
        // record's status.
        switch (v.getId()) {
            case R.id.iv_edit_label:
                //埋点：点击一次成功/失败专注结果页（注意是创建页面的时候）的去备注按钮
                DataAnalytics.get().sendEventLog((focusTime != null && focusTime.getFocusStatus() == 2
                        ? EventProperty.CLICK_SUCCESS_FOCUS_PAGE_REMARK_BUTTON : EventProperty.CLICK_FAIL_FOCUS_PAGE_REMARK_BUTTON)
                        .getId(), null);
                getSelectLabelDialog().show();
                break;
            case R.id.iv_city:
                //埋点：点击一次成功/失败专注结果页（注意是创建页面的时候）的海岸城按钮
                DataAnalytics.get().sendEventLog((focusTime != null && focusTime.getFocusStatus() == 2
                        ? EventProperty.CLICK_SUCCESS_FOCUS_PAGE_OCEANCITY_BUTTON : EventProperty.CLICK_FAIL_FOCUS_PAGE_OCEANCITY_BUTTON)
                        .getId(), null);
                NavSwitcher.get(this).navigate(R.id.action_focusResultFragment_to_myRewardFragment);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A new dialog is built on each call, tied to the current focus record.
     */
    public EditLabelDialog getSelectLabelDialog() {
        EditLabelDialog dialog = new EditLabelDialog(getActivity(), focusTime);
        return dialog;
    }

    //分配专注累计奖励，注意，这里只会新增建筑，并不会清掉已有的
    private void distributeBuildingRewards(long focusTime) {
        long baseFocusTime = 2 * 60 * 60 * 1000;//专注两个小时，获得基础奖励;
        int baseRewardCount = (int) Math.floor(focusTime / baseFocusTime);
        long surplus = focusTime % baseFocusTime;
        ensureBuildings("01", baseRewardCount + (surplus >= 30 * 60 * 1000 ? 1 : 0));
        ensureBuildings("02", baseRewardCount + (surplus >= 60 * 60 * 1000 ? 1 : 0));
        ensureBuildings("03", baseRewardCount + (surplus >= 90 * 60 * 1000 ? 1 : 0));
        ensureBuildings("04", baseRewardCount);

    }

    /**
     * Works out the target count; only the shortfall is added. Calling it again, for example when
     * the fragment is recreated, does not add duplicates.
     */
    private void ensureBuildings(String endCode, int buildingCount) {
        if (focusTime != null && endCode != null) {
            int sameCount = FocusBuildingM.getCountByTimeDataIdAndEndCode(focusTime.getDataId(), endCode);
            // Example: 1 stored building and a target of 3 adds 2. A target of 0 or less adds
            // nothing.
            if (sameCount < buildingCount) {
                //仅仅补上剩余数量
                for (int i = 0; i < buildingCount - sameCount; i++) {
                    LimitFocusingFragment.addBuilding(endCode, focusTime);
                }
                // Earning at least one new building marks the record as successful and saves it,
                // which later selects the success layout.
                if (focusTime.getFocusStatus() != 2) {
                    focusTime.setFocusStatus(2);
                    FocusTimeM.put(focusTime);
                }
            }
        }
    }


    /**
     * The first image code is the unlocked image and the second the locked image, both resolved
     * for this record's focus type.
     */
    private Pair<String, String> skinCodePair(String unlockCode, String lockCode) {
        return new Pair<>(SkinM.getImageCode(this.focusTime.getFocusType(), unlockCode), SkinM.getImageCode(this.focusTime.getFocusType(), lockCode));
    }

    /**
     * Type 1 gets the deep background. The count label is hidden because this layout shows a
     * single reward.
     */
    public void rewardComnAndDeepView(boolean success) {
        if (focusTime.getFocusType() == 1) {
            binding.clRoot.setBackgroundResource(R.drawable.shape_deep_bg);
        }
        binding.tvHint.setText(success ? R.string.focus_success_extra : R.string.focus_failed_extra);
        if (success) {
            final WrapFocusResultBuildingsSuccessBinding successBinding = WrapFocusResultBuildingsSuccessBinding.inflate(getLayoutInflater(), binding.vsStub, true);
            successBinding.reward.tvCount.setVisibility(View.INVISIBLE);
            successBinding.flBlock.setBackgroundResource(R.drawable.focus_light);
            successBinding.rdvDoctor.addDoctor(3, R.drawable.ic_bubble)
                    .addDoctor(3, R.drawable.doctor_xingxing)
                    .invalidate();

            SkinM.load(focusTime, successBinding.reward.ivReward);
        } else {
            final WrapFocusResultBuildingsFailedBinding failedBinding = WrapFocusResultBuildingsFailedBinding.inflate(getLayoutInflater(), binding.vsStub, true);
            failedBinding.reward.tvCount.setVisibility(View.INVISIBLE);
            // The failure frame background also follows the focus type: the deep circle for type
            // 1, the common circle for the rest.
            failedBinding.flBlock.setBackgroundResource(focusTime.getFocusType() == 1 ? R.drawable.focus_result_circle_deep : R.drawable.focus_result_circle_comn);
            failedBinding.rdvDoctor.addDoctor(3, R.drawable.ic_bubble)
                    .invalidate();
            SkinM.load(focusTime, failedBinding.reward.ivReward);
        }
    }

    public void rewardLimitView(boolean success) {
        // Counts the buildings of this record that are not deleted. That count picks between the
        // 30-minute analytics events, and it matches the first building earned after 30 minutes.
        final int buildingCount = FocusBuildingM.getUnDeleteTimesByTimeId(focusTime.getDataId()).size();
        //埋点：限时专注结果（满/不满30分钟）
        DataAnalytics.get().sendEventLog((buildingCount > 0 ? EventProperty.TRIGGER_LIMIT_FOCUS_GE_30MIN
                : EventProperty.TRIGGER_LIMIT_FOCUS_LT_30MIN).getId(), null);

        binding.tvHint.setText(success ? getString(R.string.focus_limit_success_extra, buildingCount) : getString(R.string.no_limit_reward));
        final WrapLimitFocusResultBuildingsBinding limitBinding = WrapLimitFocusResultBuildingsBinding.inflate(getLayoutInflater(), binding.vsStub, true);
        limitBinding.rdvDoctor.addDoctor(1, R.drawable.ic_bubble)
                .invalidate();
        // Each slot pairs an unlocked and a locked image code with its view. The code order does
        // not follow the slot numbers.
        List<Pair<Pair<String, String>, IncludeItemLimitRewardBinding>> skins = new ArrayList<>();
        skins.add(new Pair<>(skinCodePair("03", "07"), limitBinding.reward1));
        skins.add(new Pair<>(skinCodePair("04", "08"), limitBinding.reward2));
        skins.add(new Pair<>(skinCodePair("02", "06"), limitBinding.reward3));
        skins.add(new Pair<>(skinCodePair("01", "05"), limitBinding.reward4));
        for (Pair<Pair<String, String>, IncludeItemLimitRewardBinding> pair : skins) {
            // Slots with no building of their code show the locked image. Every slot shows its
            // count, including 0.
            int builderCount = FocusBuildingM.getByFocusTimeIdAndCode(this.focusTime.getDataId(), pair.first.first).size();
            SkinM.load(builderCount == 0 ? pair.first.second : pair.first.first, pair.second.ivReward);
            pair.second.tvCount.setText("" + builderCount);
        }
    }

    private void showRewardShell(boolean success) {
        binding.dtvRewardShellCount.setVisibility(View.VISIBLE);
        binding.dtvRewardShellCount.setText(getString(R.string.reward_shell, rewardShell));
        // Successful sessions and all type 2 sessions get the double-reward offer. A failed
        // session of any other type gets the delete options.
        if (success || focusTime.getFocusType() == 2)
            showDoubleRewardView(true);
        else
            showShellRewardOptions(true);

    }

    private void showDoubleRewardView(boolean success) {
        //翻倍奖励
        boolean enable = ShellCenter.getCurDoubleCard() > 0;
        binding.etvHint.setHtml(ResourceUtil.getString(R.string.reward_double_shell, rewardShell * 2), true);
        binding.etvHasOwn.setHtml(ResourceUtil.getString(R.string.you_had_own, ResourceUtil.getString(R.string.double_card), "ic_double_card", ShellCenter.getCurDoubleCard(), ""), false);
        binding.tvActionLeft.setBackgroundResource(enable ? R.drawable.shape_bt_bg_blue_light : R.drawable.shape_bt_bg_yellow);
        binding.tvActionLeft.setText(ShellCenter.getCurDoubleCard() > 0 ? R.string.use : R.string.to_get);
        binding.tvActionLeft.setOnClickListener(new CheckFastClickListener() {
            @Override
            public void click(View v) {
                // Using a card spends one card and pays the doubled reward at once. With no cards,
                // the button opens the shell shop.
                if (enable) {
                    ShellCenter.addDoubleCard(-1);
                    payDoubleReward();
                } else {
                    openShellShop();
                }
            }
        });
        showLookAdButton(true);
    }

    private void showLookAdButton(boolean success) {
        // The tag sent to the ad centre tells apart the reward-doubling button from the delete
        // button.
        AdCenter.dotShowBtn(success ? "focus_reward" : "focus_delete");
        binding.tvLookVideo.setVisibility(View.VISIBLE);
        binding.tvLookVideo.setOnClickListener(new CheckFastClickListener() {
            @Override
            public void click(View v) {
                //埋点：#点击一次成功/失败专注结果页（注意是创建页面的时候）的「看视频」按钮
                DataAnalytics.get().sendEventLog(EventProperty.CLICK_FFP_WATCH_VIDEO_BUTTON.getId(), null);
                lookAdToDeleteBuilding(success);
            }
        });
    }

    /**
     * A verified ad reward doubles the shells when success is true and deletes the record
     * otherwise. Both paths change the view or navigate.
     */
    private void lookAdToDeleteBuilding(boolean success) {
        LookAdUtil.lookAd(FocusResultFragment.this, FocusBuildingM.getBuildingCodeByFocusTimeId(focusTime.getDataId()), "delete_building", new AdCenter.SimpleCallback() {
            @Override
            public void onRewardVerify(String transId) {
                if (success) {
                    handleSuccess();
                } else
                    deleteFocusRecords();
            }

            @Override
            public void loadError(int code, String msg) {

            }
        });
    }

    /**
     * The ad callback may arrive while the fragment is not resumed. Storing the action lets
     * onResume finish it, and the lambda clears itself so it runs only once.
     */
    public void handleSuccess() {
        pendingAction = () -> {
            payDoubleReward();
            pendingAction = null;
        };
        if (isResumed())
            pendingAction.run();
    }

    /**
     * The shell price is 60 for type 0 sessions and 100 for the others. Example: a type 0 session
     * with 45 shells shows the not-enough note, and the button opens the shop.
     */
    private void showShellRewardOptions(boolean success) {
        if (success) {
            int shellCoast = focusTime.getFocusType() == 0 ? 60 : 100;
            binding.etvHint.setHtml(ResourceUtil.getString(R.string.pay_shell_or_look_video_delete_building, shellCoast), true);
            boolean enable = ShellCenter.getCurShell() >= shellCoast;
            binding.etvHasOwn.setHtml(ResourceUtil.getString(R.string.you_had_own, ResourceUtil.getString(R.string.shell), "ic_shell", ShellCenter.getCurShell(), enable ? "" : ResourceUtil.getString(R.string.not_enough)), false);
            if (enable) {
                binding.tvActionLeft.setBackgroundResource(R.drawable.shape_bt_bg_blue_light);
                binding.tvActionLeft.setText(R.string.use_shell);
            } else {
                binding.tvActionLeft.setBackgroundResource(R.drawable.shape_bt_bg_yellow);
                binding.tvActionLeft.setText(R.string.to_get);
            }
            binding.tvActionLeft.setOnClickListener(new CheckFastClickListener() {
                @Override
                public void click(View v) {
                    // Shells are taken off before the record is deleted.
                    if (enable) {
                        ShellCenter.addShell(-shellCoast);
                        deleteFocusRecords();
                    } else
                        openShellShop();
                }
            });
        } else {
            binding.etvHint.setText(R.string.look_video_delete_hint);
            binding.etvHasOwn.setVisibility(View.GONE);
            binding.tvActionLeft.setVisibility(View.GONE);
        }
        showLookAdButton(false);
    }

    private void openShellShop() {
        GetShellFragment.switchMe();
    }

    /**
     * Base shells were already credited in onCreate, so adding rewardShell once more brings the
     * total to double. Example: 20 on creation plus 20 here, with 40 shown.
     */
    private void payDoubleReward() {
        ShellCenter.addShell(rewardShell);
        int doubledShell = rewardShell * 2;
        binding.dtvRewardShellCount.setText(getString(R.string.reward_shell, doubledShell));
        showLookAdFailedDialog(doubledShell);

    }

    /**
     * Leaving the page and showing the toast need a resumed fragment, so they are deferred the
     * same way as in handleSuccess.
     */
    public void exitAndToast() {
        pendingAction = () -> {
            NavSwitcher.get(this).navigateUp();
            ToastUtils.getDefaultMaker().setDurationIsLong(true).show(com.blankj.utilcode.util.ViewUtils.layoutId2View(R.layout.toast_look_ad_success));
            pendingAction = null;
        };
        if (isResumed())
            pendingAction.run();

    }

    /**
     * Removes the session record. Its buildings are marked deleted, with syncId reset to 0,
     * instead of being removed, and all are saved with one put before the page exits.
     */
    public void deleteFocusRecords() {
        if (focusTime != null) {
            FocusTimeM.remove(focusTime);
            final List<FocusBuilding> buildings = FocusBuildingM.getByFocusTimeId(focusTime.getDataId());
            for (FocusBuilding building : buildings) {
                building.setBuildingIsDelete(true);
                building.setSyncId(0L);
            }
            FocusBuildingM.put(buildings);
            exitAndToast();
        }
    }


    /**
     * The dialog cannot be cancelled by back press or an outside touch, so leaving goes through
     * its click handler, which navigates up.
     */
    private void showLookAdFailedDialog(int shellCount) {
        LookAdFailedDialog lookAdFailedDialog = new LookAdFailedDialog(getActivity(), FocusBuildingM.getBuildingCodeByFocusTimeId(focusTime.getDataId())) {

            @Override
            public void contentBinding(ViewGroup contentViewGroup) {
                super.contentBinding(contentViewGroup);
                setCancelable(false);
                setCanceledOnTouchOutside(false);
                contentNetFailedBinding.htvView.setText(R.string.this_focus_reward_shell);
                contentNetFailedBinding.tvDesc.setCompoundDrawables(ResourceUtil.getDrawable(R.drawable.ic_shell), null, null, null);
                contentNetFailedBinding.tvDesc.setText(String.valueOf(shellCount));
            }

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                super.onClick(v);
                NavSwitcher.get(FocusResultFragment.this).navigateUp();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        lookAdFailedDialog.show();
    }


}
