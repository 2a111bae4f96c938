/*
 * Builds the settings screen. It wires click targets for sync, language, the white-list filter,
 * the phone-setting web page, login, feedback and asset flow, and binds three switches to stored
 * boolean config keys. The login state read at view creation decides whether the sync, toggle and
 * asset rows or the account row is shown. The fragment observes DataSyncHelper's sync-status
 * LiveData and spins the sync icon while a sync runs. Static helpers ask for usage-access
 * permission before opening the white-list filter page.
 */
package com.ralrilor.app.noxocean.ui.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.analytics.EventProperty;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentSettingBinding;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.dialogs.LoginDialog;
import com.ralrilor.app.noxocean.ui.dialogs.TwoActionDialog;
import com.ralrilor.app.noxocean.ui.login.LoginViewModel;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.DataSyncHelper;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.UsageAppUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@LayoutId(R.layout.fragment_setting)
public class SettingFragment extends BaseFragment<FragmentSettingBinding> implements Observer<Boolean>, View.OnClickListener {
    
    @Override

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LoginViewModel loginViewModelWX = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
        // Logs the settings-page-open event each time the view is created.
        DataAnalytics.get().sendEventLog(EventProperty.OPEN_SYSTEM_SETTINGS_PAGE.getId(), null);
        binding.tvLogin.setOnClickListener(this);
        binding.tvWhiteFilter.setOnClickListener(this);
        binding.tvLanguage.setOnClickListener(this);
        binding.includeAbout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                NavSwitcher.get(v).navigate(R.id.action_settingFragment_to_aboutFragment);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The fragment itself is the observer, so each sync status change reaches onChanged while
        // the fragment's lifecycle is active.
        DataSyncHelper.getSyncStatusData().observe(this, this);
        long time = System.currentTimeMillis();
        // Elapsed time since the last sync is the current time minus the stored "sync_time". The
        // default is the current time, so a value never stored gives 0. For example, a stored time
        // 60000 ms in the past passes 60000 to formatDiffTime.
        time = time - ConfigM.getLong("sync_time", time);
        binding.tvSyncTime.setText(DateFormatUtil.formatDiffTime(time));
        binding.clSync.setOnClickListener(this);
        // Each switch starts checked when its key has never been stored, because bindToggle
        // defaults to true.
        bindToggle(binding.sToggle, "sync_toggle");
        bindToggle(binding.sSoundToggle, "sound_control");
        bindToggle(binding.sVibrateToggle, "vibrate_control");
        // Login state is read once here, so these rows keep this visibility until the view is
        // created again.
        boolean loginState = TokenUtil.isLoginAndTokenExist();
        binding.clSync.setVisibility(loginState ? View.VISIBLE :  View.GONE);
        binding.clToggle.setVisibility(loginState ? View.VISIBLE :  View.GONE);
        binding.llAccount.setVisibility(loginState ? View.GONE :  View.VISIBLE);
        binding.tvAssetFlow.setVisibility(loginState ? View.VISIBLE :  View.GONE);
        binding.tvLogin.setOnClickListener(this);
        binding.tvAssetFlow.setOnClickListener(this);
        binding.tvFeedback.setOnClickListener(this);
        // The phone-setting entry is visible only when the app language starts with "zh-hans";
        // otherwise INVISIBLE hides it but keeps its layout space.
        boolean isCN = ComnUtil.convertNull(ComnUtil.getAppLanguage()).startsWith("zh-hans");
        binding.tvPhoneSetting.setVisibility(isCN ? View.VISIBLE : View.INVISIBLE);
        binding.tvPhoneSetting.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // A fast repeated click on the same view id is dropped but still reported to the click
        // tracker.
        if(ClickUtil.isFastClick(v.getId())){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.cl_sync:
                // A status of true means a sync is already running, so the tap does nothing; null
                // counts as not syncing, and a new sync is started for the three focus tables.
                Boolean syncingFlag = DataSyncHelper.getSyncStatusData().getValue();
                if (syncingFlag != null && syncingFlag) {
                    break;
                }
                DataSyncHelper.sync(true, DataSyncHelper.TABLE_FOCUSTIME, DataSyncHelper.TABLE_FOCUSCITY, DataSyncHelper.TABLE_FOCUSBUILDING);
                break;
            case R.id.tv_language:
                NavSwitcher.get(v).navigate(R.id.action_settingFragment_to_languageFragment);
                break;
            case R.id.tv_white_filter:
                checkAndGoWhiteSetting();
                break;
            case R.id.tv_phone_setting:
                ProtocolActivity.switchMe(ProtocolActivity.TYPE_WEB_PHONE_SETTING);
                break;
            case R.id.tv_login:
                showLoginDialog();
                break;
            case R.id.tv_feedback:
                NavSwitcher.get(v).navigate(R.id.action_settingFragment_to_feedbackFragment);
                break;
            case R.id.tv_asset_flow:
                NavSwitcher.get(v).navigate(R.id.action_settingFragment_to_assetFlowFragment);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * When the dialog is dismissed, the account row is hidden if a login now exists. Only that row
     * is refreshed here; the sync, toggle and asset rows keep the visibility set in onViewCreated.
     */
    public final void showLoginDialog() {
        LoginDialog loginDialog = new com.ralrilor.app.noxocean.ui.dialogs.LoginDialog(getActivity());
        DialogInterface.OnDismissListener listener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                binding.llAccount.setVisibility(TokenUtil.isLoginAndTokenExist() ? View.GONE : View.VISIBLE);
            }
        };
        loginDialog.setOnDismissListener(listener);
        loginDialog.show();
    }


    /**
     * Each change is written under its key at once; turning "sync_toggle" off also shows a hint
     * toast.
     */
    public final void bindToggle(Switch sToggle, String key) {
        sToggle.setChecked(ConfigM.getBoolean(key, true));
        sToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ConfigM.put(key, isChecked);
                if (!isChecked && key.equals("sync_toggle")) {
                    ToastUtils.showShort(R.string.cloase_sync_hint);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    @Override
    public void onChanged(Boolean syncing) {
        // A null status is treated as not syncing.
        updateSyncState(syncing != null && syncing);
    }

    /**
     * While a sync runs, the label shows "just now" and the icon spins. When the sync ends, only
     * the animation stops and the label stays as it is.
     */
    public final void updateSyncState(boolean syncing) {
        if (syncing) {
            binding.tvSyncTime.setText(R.string.just_now);
            binding.ivSync.startAnimation(getRotateAnimation());
        } else {
            binding.ivSync.clearAnimation();
        }
    }

    /**
     * Built lazily and then reused, so each new sync restarts the same animation instead of
     * loading another one.
     */
    public Animation rotateAnimation;
    /**
     * The animation loaded from the resource is overridden to be linear and to restart endlessly,
     * with each cycle lasting 5000 ms.
     */
    public final Animation getRotateAnimation() {
        if (rotateAnimation == null) {
            rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_repeat_360);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatMode(Animation.RESTART);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setDuration(5000);
        }
        return rotateAnimation;
    }

    /**
     * Shows the dialog on the current top activity, or returns silently if there is none. Only the
     * confirm button requests usage permission; every click then passes to the dialog's default
     * handling. Its onCreate sets the title and hides the hint text.
     */
    public static void showUsagePermissionDialog() {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return;
        }
        TwoActionDialog dialog = new TwoActionDialog(topActivity) {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.tv_sure && topActivity != null) {
                    UsageAppUtil.requestUsagePermis(topActivity);
                }
                super.onClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                binding.tvTitle.setText(R.string.usage_permis_title);
                binding.tvHint.setVisibility(View.GONE);
            }
        };
        dialog.show();
    }

    /**
     * Usage permission is checked only when UsageAppUtil reports the API level is above 21.
     * Otherwise, or once permission is granted, the white-list filter page opens through its deep
     * link.
     */
    public static void checkAndGoWhiteSetting() {
        if (UsageAppUtil.isOverAPI21() && !UsageAppUtil.hasUsagePermission()) {
            showUsagePermissionDialog();
        } else {
            NavSwitcher.switchByDeepLink(ResourceUtil.getString(R.string.page_white_filter));
        }
    }
}
