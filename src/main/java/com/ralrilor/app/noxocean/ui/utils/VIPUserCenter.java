/*
 * Holds the signed-in user's VIP membership record in one static LiveData and answers membership
 * questions from it. When the class is first used, a main-thread task loads the cached record and
 * writes later changes back to ConfigM. The same task ties the record to the login token: a
 * non-empty token triggers a fetch through PaySdk, and an empty one clears the record. The query
 * methods read that shared value, and isVIPEnable also drops it when it belongs to a different
 * account.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ActivityUtils;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.Common.network.beans.FeedbackNews;
import com.ralrilor.app.noxocean.PayUtil;
import com.ralrilor.app.noxocean.ui.dialogs.SubStatusDialog;
import com.ralrilor.app.paylibrary.PaySdk;
import com.ralrilor.app.paylibrary.network.BaseCallBack;
import com.ralrilor.app.paylibrary.network.response.entity.UserVipInfo;

/**
 * VIP用户数据中心
 */
public class VIPUserCenter {

    /**
     * Single shared source of membership data. Readers call getValue, so their results depend on
     * whether the cached or fetched record is present yet.
     */
    public static UnRepeatLiveData<UserVipInfo> vipUserInfoData = new UnRepeatLiveData<>();
    
    /**
     * Compared with the record's notification type to decide whether the subscription status
     * dialog is shown.
     */
    public static final int STATUS_PAUSED = 5;
    public static final int STATUS_OVERDUE = 6;

    static {
        // LiveData.setValue and observeForever must run on the main thread, so the whole setup
        // goes through this helper.
        ComnUtil.ensureMainThreadTask(new Runnable() {
            @Override
            public void run() {
                UserVipInfo localDataInfo = ConfigM.getObject("vip_info_key", UserVipInfo.class);
                if (localDataInfo != null) {
                    vipUserInfoData.setValue(localDataInfo);
                }
                // Each new value, null included, is written under the same key the cache was read
                // from.
                vipUserInfoData.observeForever(new Observer<UserVipInfo>() {
                    @Override
                    public void onChanged(UserVipInfo data) {
                        //缓存会员信息
                        ConfigM.put("vip_info_key", data);
                    }
                });
                TokenUtil.atvoData.observeForever(new Observer<String>() {
                    @Override
                    public void onChanged(String token) {
                        if (!TextUtils.isEmpty(token)) {
                            getVIPUserInfo();
                        } else {
                            vipUserInfoData.setValue(null);
                        }
                    }
                });
            }
        });
    }

    public static void getVIPUserInfo() {
        if (TokenUtil.isLoginAndTokenExist()) {
            PaySdk.findUserVipInfo(TokenUtil.getUnionId(), TokenUtil.getToken(), new BaseCallBack<UserVipInfo>() {
                @Override
                public void onSuccess(UserVipInfo data) {
                    // A null response is ignored, so the previous record stays until a token
                    // change clears it.
                    if (data != null) {
                        vipUserInfoData.setValue(data);
                    }
                }
            });
        }
    }

    /**
     * 该用户是不是VIP
     */
    public static boolean isVIPEnable() {
        if (vipUserInfoData.getValue() == null || vipUserInfoData.getValue().getIsOverdue()) {
            return false;
        }
        // A record left from another account is cleared here. This check therefore changes the
        // shared data, and through the observer it also changes the cache.
        if (!TextUtils.equals(TokenUtil.getUnionId(), vipUserInfoData.getValue().getUid())) {
            vipUserInfoData.setValue(null);
            return false;
        }
        return true;
    }

    public static boolean isMonthType(int vipType) {
        return vipType == 4 || vipType == 1;
    }

    public static boolean isHalfYearType(int vipType) {
        return vipType == 10 || vipType == 9;
    }

    /**
     * 根据VIP是否需要付费判断是否需要弹窗
     */
    public static void checkShowOverDueDialog() {
        final UserVipInfo value = vipUserInfoData.getValue();
        // The dialog is attached to the current top activity only when the user is paused or
        // overdue and a SKU maps to the VIP type; otherwise nothing happens.
        if (value != null && (value.getNotificationType() == STATUS_PAUSED || value.getNotificationType() == STATUS_OVERDUE)) {
            String productId = PayUtil.getSkuIdByVipType(value.getVipType());
            Activity resumed = ActivityUtils.getTopActivity();
            if (productId != null && resumed != null) {
                new SubStatusDialog(resumed, value.getNotificationType(), productId).show();
            }
        }
    }

    /**
     * 该用户是否拥有该类型VIP
     */
    public static boolean hasOwnType(boolean monthType) {
        UserVipInfo vipData = vipUserInfoData.getValue();
        if (vipData == null || vipData.getIsOverdue() || !isMonthType(vipData.getVipType())) {
            return false;
        }
        return monthType ? isMonthType(vipData.getVipType()) : isHalfYearType(vipData.getVipType());
    }

    /**
     * 会员补贺卡
     */
    public static void checkAddCard() {
        //检查是否需要补贺卡
        if (isVIPEnable()) {
            OceanAPI.checkCurrentMonthIsHandOutReward(new APICallback<FeedbackNews>() {
                @Override
                public void onSuccess(FeedbackNews data) {
                    super.onSuccess(data);
                    // The double card is added only when the server reports a feedbackRedPoint of
                    // 0.
                    if (data != null && data.feedbackRedPoint == 0) {
                        ShellCenter.addDoubleCard(90);
                    }
                }
            });
        }
    }
}
