/*
 * Main host activity whose navigation graph routes to the focus screens. On creation it sets up
 * the floating room button and ads, then observes the current focus record and navigates to the
 * screen matching its status and type. It runs an update check only when no focus is in progress
 * and fetches user info only when a login token exists. VIP notices of type 5 or 6 open a
 * subscription-status dialog, one at a time. Last, it may show the protocol or
 * notification-reminder dialog, driven by flags persisted in ConfigM.
 */
package com.ralrilor.app.noxocean.ui.home;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.Common.update.UpdateUtils;
import com.ralrilor.app.noxocean.PayUtil;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.base.BaseNavActivity;
import com.ralrilor.app.noxocean.ui.dialogs.ProtocolDialog;
import com.ralrilor.app.noxocean.ui.dialogs.SubStatusDialog;
import com.ralrilor.app.noxocean.ui.login.LoginViewModel;
import com.ralrilor.app.noxocean.ui.studyhall.RoomFloatBtCenter;
import com.ralrilor.app.noxocean.ui.utils.AdCenter;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.VIPUserCenter;
import com.ralrilor.app.paylibrary.network.response.entity.UserVipInfo;
import com.gartelin.app.cas_login.CasClientSdk;

public class MainActivity extends BaseNavActivity {
    public LoginViewModel loginViewModel;
    /**
     * Kept so a new VIP notice does not stack a second dialog over one still showing.
     */
    public SubStatusDialog subStatusDialog;

    @Override
    public int getNavId() {
        return R.navigation.nav_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new RoomFloatBtCenter(this);
        AdCenter.init(this);

        // Activity-scoped, so the same instance survives configuration changes.
        MainViewModel viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        viewModel.getCurrentFocusData().observe(this, new Observer<FocusTime>() {
            @Override
            public void onChanged(FocusTime time) {
                if (time != null) {
                    // Example: status 1 with type 2 opens the limit-focusing screen; status 1 with
                    // type 1 opens the normal focusing screen.
                    if (time.getFocusStatus() == 1) {
                        if (time.getFocusType() == 2) {
                            NavSwitcher.get(MainActivity.this, R.id.fragment).navigate(R.id.action_mainFragment_to_limitFocusingFragment);
                        } else {
                            NavSwitcher.get(MainActivity.this, R.id.fragment).navigate(R.id.action_mainFragment_to_focusingFragment);
                        }
                    } else {
                        // Any non-null record whose status is not 1, such as 0, goes to the result
                        // screen; a null record triggers no navigation.
                        NavSwitcher.get(MainActivity.this, R.id.fragment).navigate(R.id.action_mainFragment_to_focusResultFragment);
                    }
                }
            }
        });
        // The update check is skipped while a focus session is running.
        if (!viewModel.checkDoingFocus()) {
            UpdateUtils.check(this, false);
        }
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // User info is requested only when a token exists.
        if (CasClientSdk.getNoxToken() != null) {
            loginViewModel.getUserInfo();
        }

        VIPUserCenter.vipUserInfoData.observe(this, new Observer<UserVipInfo>() {
            @Override
            public void onChanged(UserVipInfo userVipInfo) {
                // While a status dialog is visible, further VIP updates are dropped rather than
                // queued.
                if (subStatusDialog != null && subStatusDialog.isShowing()) {
                    return;
                }
                // Only notification types 5 and 6 reach the dialog; for example, type 4 or a null
                // info does nothing.
                if (userVipInfo != null && (userVipInfo.getNotificationType() == 5 || userVipInfo.getNotificationType() == 6)) {
                    String skuId = PayUtil.getSkuIdByVipType(userVipInfo.getVipType());
                    // A VIP type with no mapped SKU shows no dialog.
                    if (skuId != null) {
                        subStatusDialog = new SubStatusDialog(MainActivity.this, userVipInfo.getNotificationType(), skuId);
                        subStatusDialog.show();
                    }
                }
            }
        });

        // Runs after the observers are registered, so it executes on every onCreate, including
        // after recreation.
        showProtocolIfNeeded();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    // Shows the protocol dialog (non-Google channels) and asks once to enable notifications
    public final void showProtocolIfNeeded() {
        // Any exception from the dialogs or config reads is printed and swallowed, so onCreate
        // still completes.
        try {
            if (ComnUtil.isGoogleChannel()) {
                // Once ok stores the flag the prompt never returns; cancel stores nothing, so it
                // reappears on the next onCreate.
                if (!ComnUtil.isNotificationEnabled() && !ConfigM.getBoolean("open_notify_remind")) {
                    new ProtocolDialog(MainActivity.this).setOnClickProtocolListener(new ProtocolDialog.OnClickProtocolListener() {
                        @Override
                        public void ok() {
                            // Rechecked because the flag or notification setting may have changed
                            // while the dialog was open.
                            if (!ConfigM.getBoolean("open_notify_remind") && !ComnUtil.isNotificationEnabled()) {
                                ConfigM.put("open_notify_remind", true);
                                ComnUtil.goToSetting(MainActivity.this);
                            }
                        }
                        @Override
                        public void cancel() {

                        }
                    }).show();
                }
            } else {
                if (!ConfigM.getBoolean("is_agree_protocol")) {
                    new ProtocolDialog(MainActivity.this).setOnClickProtocolListener(new ProtocolDialog.OnClickProtocolListener() {
                        @Override
                        public void ok() {
                            // Agreement is saved before the settings step, so the dialog is not
                            // shown again even if notifications are already enabled.
                            ConfigM.put("is_agree_protocol", true);
                            if (!ConfigM.getBoolean("open_notify_remind") && !ComnUtil.isNotificationEnabled()) {
                                ConfigM.put("open_notify_remind", true);
                                ComnUtil.goToSetting(MainActivity.this);
                            }
                        }

                        @Override
                        public void cancel() {
                        }
                    }).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
