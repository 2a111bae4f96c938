/*
 * Runs a rewarded ad for a fragment and reports the outcome through an optional callback. It
 * checks the network, calls the activity's show and hide around the ad, and can show a failure
 * dialog. Fragments of type DeleteBuildingFragment skip the sceneEnd dot when the ad fails.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.analytics.EventProperty;
import com.ralrilor.app.noxocean.ui.base.BaseActivity;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.dialogs.LookAdFailedDialog;
import com.ralrilor.app.noxocean.ui.myreward.DeleteBuildingFragment;

public class LookAdUtil {

    public static void lookAd(BaseFragment baseFragment, String scene, String adType, AdCenter.SimpleCallback callback){
        // Nothing happens, and the callback is not called, when the fragment is detached.
        if (baseFragment == null || baseFragment.getActivity() == null){
            return;
        }
        boolean isDeleteBuilding = baseFragment instanceof DeleteBuildingFragment;
        if (!NetworkUtils.isConnected()){
            // When offline, the dialog's extra text and its dismiss dot follow isDeleteBuilding,
            // and the callback receives -10.
            showAdFailedDialog(baseFragment.getActivity(),scene, isDeleteBuilding);
            if (callback != null){
                callback.loadError(-10, "bad network");
            }
            return;
        }

        // The activity is looked up again in each callback, since it may have changed or detached
        // by then.
        if (baseFragment.getActivity() instanceof BaseActivity){
            ((BaseActivity) baseFragment.getActivity()).show();
        }

        AdCenter.sdkShowRewardedAd(new AdCenter.SimpleCallback() {

            @Override
            public void loadError(int i, String errMsg) {
                if (!isDeleteBuilding){
                    AdCenter.dotShowBtn(AdCenter.sceneEnd);
                }
                if (baseFragment.getActivity() instanceof BaseActivity){
                    ((BaseActivity) baseFragment.getActivity()).hide();
                }
                // Only error code -9 shows the failure dialog, and then with the extra text
                // hidden.
                if (i == -9 && baseFragment.getActivity() != null){
                    showAdFailedDialog(baseFragment.getActivity(),scene,false);
                }

                if (callback != null){
                    callback.loadError(i,errMsg);
                }
            }

            @Override
            public void onRewardVerify(String msg) {
                if (baseFragment.getActivity() instanceof BaseActivity){
                    ((BaseActivity) baseFragment.getActivity()).hide();
                }
                // The finish event is logged only for the "delete_building" ad type.
                if (TextUtils.equals(adType, "delete_building")){
                    DataAnalytics.get().sendEventLog(EventProperty.FINISH_DELETE_BUILDING.getId(), null);
                }
                if (callback != null){
                    callback.onRewardVerify(msg);
                }
            }
        });
    }

    /**
     * When showBtn is false, the description text is hidden and dismissing the dialog fires the
     * sceneEnd dot.
     */
    public static void showAdFailedDialog(Context context, String stage, boolean showBtn){
        new LookAdFailedDialog(context,stage){
            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                if (!showBtn){
                    contentNetFailedBinding.tvDesc.setVisibility(View.GONE);
                }
            }

            @Override
            public void dismiss() {
                super.dismiss();
                if (!showBtn){
                    AdCenter.dotShowBtn(AdCenter.sceneEnd);
                }
            }
        }.show();

    }

}
