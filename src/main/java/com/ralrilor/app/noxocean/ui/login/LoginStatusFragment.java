/*
 * Shows which third-party login platforms are linked to the account, and offers logout and account
 * deletion, all through the activity-scoped LoginViewModel. onCreate shows loading and requests
 * user info; userVoObserver later hides it and redraws the list. Tapping an unlinked row shows
 * loading and calls authen, whose result on authenData is forwarded to bind. bindData then
 * refreshes that row and reports failure. Tapping a linked row navigates to the unbind screen with
 * its platform key. Logout and deletion each ask for confirmation in a TwoActionDialog before
 * calling the view model, and logoutObserver navigates back on success.
 */
package com.ralrilor.app.noxocean.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogWhetherGiveupBinding;
import com.ralrilor.app.noxocean.databinding.FragmentLoginStatusBinding;
import com.ralrilor.app.noxocean.databinding.ItemLoginStatusBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.dialogs.TwoActionDialog;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;
import com.ralrilor.app.noxocean.ui.views.dividers.LineItemDivider;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.gartelin.app.cas_login.network.beans.UserVo;

import java.util.ArrayList;
import java.util.List;

@LayoutId(R.layout.fragment_login_status)
public class LoginStatusFragment extends BaseFragment<FragmentLoginStatusBinding> implements View.OnClickListener {
    public LoginViewModel viewModel;
    public ComnAdapter<Pair<String, Integer>> adapter;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A repeated fast tap on the same view is dropped, but it is still reported to tracking,
        // just as on the normal exit below.
        if (ClickUtil.isFastClick(v.getId())) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            case R.id.tv_delete_account:
                showDeleteDialog();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is fetched here, before onViewCreated, which observes its data and needs
        // it already set.
        viewModel = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
        mActivity.show();
        viewModel.getUserInfo();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // userVoData is observed as it is, while the three result LiveData below are first
        // replaced with fresh instances, so results held by earlier instances don't reach these
        // observers.
        viewModel.getUserVoData().observe(this, userVoObserver);
        viewModel.logoutData = new UnRepeatLiveData<>();
        viewModel.logoutData.observe(this, logoutObserver);
        binding.tvLogout.setOnClickListener(this);
        binding.tvDeleteAccount.setOnClickListener(this);
        viewModel.bindData = new UnRepeatLiveData<>();
        viewModel.bindData.observe(this, bindObserver);
        viewModel.authenData = new UnRepeatLiveData<>();
        viewModel.authenData.observe(this, authenObserver);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.addItemDecoration(new LineItemDivider(getResources().getDrawable(R.drawable.shape_divider_h_dark)));
        // The adapter field is assigned inside this call, so the row click handler below reads the
        // same list the adapter was built from.
        binding.rvList.setAdapter(adapter = new ComnAdapter<>(buildPlatforms())
                .registCell(new ICell<Pair<String, Integer>, ItemLoginStatusBinding>() {
                    @Override
                    public void bindViewHolder(int i, ComnHolder<ItemLoginStatusBinding> holder, ComnAdapter<Pair<String, Integer>> adapter) {
                        Pair<String, Integer> data = adapter.getData(i);
                        // first is the platform key used by the view model; second is the string
                        // resource for its label.
                        holder.binding.ctGoogle.getHeadLeft().setText(data.second);
                        // The right label is recomputed from viewModel.isBind each time a row is
                        // bound, so redrawing a row is enough to show a new link state.
                        holder.binding.ctGoogle.getHeadRight().setText(viewModel.isBind(data.first)?R.string.bound:R.string.not_bound);
                    }

                    @Override
                    public boolean isCurType(int i, ComnAdapter<Pair<String, Integer>> adapter) {
                        // Every row uses this single cell type.
                        return true;
                    }
                })
                .setOnItemViewClickListener(new OnItemViewClickListener() {
                    @Override
                    public void onViewClick(View v, int position, ComnHolder holder) {
                        Pair<String, Integer> data = adapter.getData(position);
                        // An unlinked platform starts authentication with loading shown. A linked
                        // one opens the unbind screen instead, passing its key under
                        // "platform_name".
                        if (!viewModel.isBind(data.first)) {
                            mActivity.show();
                            viewModel.authen(data.first);
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putString("platform_name", data.first);
                            NavSwitcher.get(LoginStatusFragment.this).navigate(R.id.action_loginStatusFragment_to_unbindFragment, bundle);
                        }
                    }
                }));
    }

    public Observer logoutObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            // Loading is hidden after either outcome; only true leaves the screen, otherwise a
            // short toast is shown.
            if (aBoolean) {
                NavSwitcher.get(LoginStatusFragment.this).navigateUp();
            } else ToastUtils.showShort("注销账户失败");
            mActivity.hide();
        }
    };

    public Observer userVoObserver = new Observer<UserVo>() {
        @Override
        public void onChanged(UserVo userVo) {
            // Hides loading only if it is still showing.
            if (mActivity.isLoading()) {
                mActivity.hide();
            }
            // This observer is registered before the adapter is assigned in onViewCreated, so the
            // null check covers an update that arrives first.
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    };

    public Observer bindObserver = new Observer<Pair<String, Boolean>>() {
        @Override
        public void onChanged(Pair<String, Boolean> pair) {
            if (adapter != null) {
                // Only the matching row is refreshed. A platform not in the list, such as "qq" on
                // a Google channel build, changes no row.
                int index = indexOfPlatform(adapter.getDatas(), pair.first);
                if (index >= 0) {
                    adapter.updateData(index);
                }
            }
            if (!pair.second) {
                // The failure toast formats bind_failed with the platform key, for example
                // "wechat".
                ToastUtils.showShort(getString(R.string.bind_failed, pair.first));
            }
            mActivity.hide();
        }
    };

    public Observer authenObserver = new Observer<Pair<String, String>>() {
        @Override
        public void onChanged(Pair<String, String> pair) {
            // Forwards both strings from authentication to bind. The loading shown at the row tap
            // stays up until bindObserver hides it.
            viewModel.bind(pair.first, pair.second);
        }
    };

    public final void showLogoutDialog() {
        new TwoActionDialog(getActivity()) {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                ((DialogWhetherGiveupBinding) binding).tvTitle.setText(R.string.logout);
                ((DialogWhetherGiveupBinding) binding).tvHint.setText(R.string.logout_hint);
                ((DialogWhetherGiveupBinding) binding).tvCancel.setTextColor(LoginStatusFragment.this.getResources().getColor(R.color.color_999999));
                ((DialogWhetherGiveupBinding) binding).tvSure.setTextColor(LoginStatusFragment.this.getResources().getColor(R.color.color_E02020));
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Only the confirm button shows loading and logs out. The base click handling runs
                // afterwards for both buttons.
                if (view.getId() == R.id.tv_sure) {
                    LoginStatusFragment.this.mActivity.show();
                    viewModel.logout();
                }
                super.onClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }.show();
    }

    public final void showDeleteDialog() {
        new TwoActionDialog(getActivity()) {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                ((DialogWhetherGiveupBinding) binding).tvTitle.setText(R.string.delete_account);
                ((DialogWhetherGiveupBinding) binding).tvHint.setText(R.string.delete_account_hint);
                ((DialogWhetherGiveupBinding) binding).tvCancel.setTextColor(LoginStatusFragment.this.getResources().getColor(R.color.color_999999));
                ((DialogWhetherGiveupBinding) binding).tvSure.setTextColor(LoginStatusFragment.this.getResources().getColor(R.color.color_E02020));
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Same flow as the logout dialog, but confirming calls deleteAccount.
                if (view.getId() == R.id.tv_sure) {
                    LoginStatusFragment.this.mActivity.show();
                    viewModel.deleteAccount();
                }
                super.onClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }.show();
    }

    /**
     * Scans linearly and returns the first index whose key equals target, or -1 for a null, empty
     * or non-matching list. With [wechat, qq, facebook, google], "facebook" gives 2.
     */
    public final int indexOfPlatform(List<Pair<String, Integer>> platforms, String target){
        if (platforms != null && platforms.size() > 0) {
            for (int i = 0; i < platforms.size(); i++) {
                if (TextUtils.equals(platforms.get(i).first, target)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final List<Pair<String, Integer>> buildPlatforms() {
        List<Pair<String, Integer>> platforms = new ArrayList<>();
        // Chinese-language apps list wechat first, plus qq unless on the Google channel; facebook
        // and google are always added last. So an "en" language yields just [facebook, google],
        // and zh on the Google channel yields [wechat, facebook, google].
        if (ComnUtil.getAppLanguage().startsWith("zh")) {
            platforms.add(new Pair<String, Integer>("wechat", R.string.wechat));
            if (!ComnUtil.isGoogleChannel()) platforms.add(new Pair<String, Integer>("qq", R.string.qq));
        }
        platforms.add(new Pair<String, Integer>("facebook", R.string.facebook));
        platforms.add(new Pair<String, Integer>("google", R.string.google));
        return platforms;
    }
}
