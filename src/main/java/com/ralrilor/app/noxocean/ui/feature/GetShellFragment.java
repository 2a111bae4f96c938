/*
 * Shows the ways to earn shell and double cards as a two-column grid, and keeps the user's shell
 * and card counts on screen. On create it starts several fetches and asks its PayViewModel for
 * in-app product details while the activity's loader is shown. The view model's beanDatas then
 * fills the adapter. Button taps are dispatched on each row's drawable id: watch an ad, buy a
 * card, open the invite page or open the VIP page, and buying and inviting require login. Ad
 * rewards keep their UI update in resumeAction so it runs only while the fragment is resumed.
 */
package com.ralrilor.app.noxocean.ui.feature;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.analytics.EventProperty;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.entity.User;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentGetShellBinding;
import com.ralrilor.app.noxocean.ui.adapters.GetShellCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.dialogs.GetCardDialog;
import com.ralrilor.app.noxocean.ui.dialogs.LoginDialog;
import com.ralrilor.app.noxocean.ui.dialogs.PayDialog;
import com.ralrilor.app.noxocean.ui.setting.ProtocolActivity;
import com.ralrilor.app.noxocean.ui.utils.AdCenter;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.LookAdUtil;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.ralrilor.app.noxocean.ui.utils.VIPUserCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GetShellFragment extends BaseFragment<FragmentGetShellBinding> implements Observer<User> {
    public ComnAdapter<GetShellBean> adapter;
    public PayViewModel payViewModel;
    /**
     * UI update left behind by an ad reward. onResume runs it, and it sets itself back to null, so
     * it fires once.
     */
    public Runnable resumeAction;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShellCenter.getTmpHandleInvitation();
        AdCenter.dotShowBtn("shop");
        payViewModel = ViewModelProviders.of(GetShellFragment.this).get(PayViewModel.class);
        // The loader shown here is hidden again in onResume and when rows reach beanObserver.
        mActivity.show();
        // false asks for in-app product details, and the view model skips the query when those are
        // already held.
        payViewModel.queryGoodsDetail(false);
        VIPUserCenter.getVIPUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivity.hide();
        if (resumeAction != null){
            resumeAction.run();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // LiveData delivers only once this fragment is started, which is after the adapter below
        // is assigned, so the adapter is already set when beanObserver first runs.
        payViewModel.beanDatas.observe(GetShellFragment.this, beanObserver);

        binding.rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.rvList.setAdapter(adapter = new ComnAdapter<GetShellBean>().registCell(new GetShellCell()).setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position, ComnHolder holder) {
                if (ClickUtil.isFastClick(view.getId())) return;
                if (view.getId() == R.id.tv_action){
                    GetShellBean data = (GetShellBean) holder.getAdapter().getData(position);
                    if (data.getDrawId() == R.drawable.layer_ad_thumb){
                        // The row position is passed as the ad type. Both ad rows share this
                        // drawable, so row 0 gives type 0 and row 1 gives type 1, the
                        // daily-limited one; the row order is set in PayViewModel.load.
                        lookAdForReward(position);
                    }else if (data.getDrawId() == R.drawable.double_card){
                        // Only buying and inviting need login; ads and the VIP page open without
                        // it.
                        if (blockIfNotLoggedIn()) return;
                        startPurchase();
                    }else if (data.getDrawId() == R.drawable.ic_invite){
                        if (blockIfNotLoggedIn()) return;
                        ProtocolActivity.switchMe(ProtocolActivity.TYPE_WEB_INVITE);
                    }else if (data.getDrawId() == R.drawable.ic_vip){
                        DataAnalytics.get().sendEventLog(EventProperty.OPEN_VIP_PAGE.getId(), null);
                        VIPFragment.switchMe();
                    }
                }
            }
        }));

        ShellCenter.getUserProfileData().observe(GetShellFragment.this, GetShellFragment.this);
    }

    public final void lookAdForReward(int adType){
        LookAdUtil.lookAd(this, null, "get_double_card", new AdCenter.SimpleCallback() {
            @Override
            public void onRewardVerify(String scene) {
                if (adType == 1){
                    // Type 1 keeps a per-day count, defaulting to 5, under a key made by
                    // ComnUtil.appendTimeKey. Traced: the first reward reads 5 and stores 4; the
                    // fifth reads 1, stores 0 and records the time; a sixth reads 0, stores max(0,
                    // -1) = 0 and records the time again.
                    int tmp = ConfigM.getInt(ComnUtil.appendTimeKey("today_left_count"), 5);
                    ConfigM.put(ComnUtil.appendTimeKey("today_left_count"), Math.max(0, --tmp));
                    if (tmp <= 0){
                        ConfigM.put(ComnUtil.appendTimeKey("today_look_time"), System.currentTimeMillis());
                    }
                }
                resumeAction = new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null){
                            // Rebinds row 1, the daily-limited ad row. GetCardDialog's flag is
                            // true only for ad type 0.
                            adapter.notifyItemChanged(1);
                        }
                        new GetCardDialog(getContext(), adType == 0).show();
                        resumeAction = null;
                    }
                };

                // If the reward arrives while the fragment is not resumed, the action waits for
                // onResume instead.
                if (isResumed()){
                    resumeAction.run();
                }
            }

            @Override
            public void loadError(int errorCode, String errorInfo) {

            }
        });
    }

    /**
     * 未登录时弹出登录框
     * @return 未登录返回 true
     */
    public final boolean blockIfNotLoggedIn(){
        // Shows LoginDialog and returns true when there is no login with a token, so callers
        // return early.
        if (!TokenUtil.isLoginAndTokenExist()) {
            new LoginDialog(getActivity()).show();
            return true;
        }
        return false;
    }

    public final void startPurchase(){
        // On the Google channel, payment starts at once. Otherwise PayDialog shows the first
        // in-app product's price, and payment starts from its click after the dialog's own
        // handling.
        if (ComnUtil.isGoogleChannel()) {
            payViewModel.startPayINAPP();
        } else {
            new PayDialog(getContext(), payViewModel.getPriceAndUnit()) {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    super.onClick(view);
                    payViewModel.startPayINAPP();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }.show();
        }
    }

    public Observer beanObserver = new Observer<List<GetShellBean>>() {
        @Override
        public void onChanged(List<GetShellBean> o) {
            // Hides the loader shown in onCreate and replaces the adapter's whole list with the
            // new rows.
            mActivity.hide();
            adapter.setDatas(o);
        }
    };

    @Override
    public void onChanged(User user){
        // A null user shows 0 for both counters.
        binding.ssvShell.setText(String.valueOf(user != null ? user.getShell() : 0));
        binding.ssvDoubleCard.setText(String.valueOf(user != null ? user.getCard() : 0));
    }

    /**
     * Opens this screen through the deep link stored in page_get_shell.
     */
    public static void switchMe(){
        NavSwitcher.switchByDeepLink(ResourceUtil.getString(R.string.page_get_shell));
    }
}
