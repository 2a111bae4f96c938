/*
 * Lists the VIP plans, lets the user pick one and starts payment for it through PayViewModel.
 * onCreate gets a view model, gives it a fresh pay-status LiveData that leaves the page on
 * success, calls mActivity.show() and requests the goods. onViewCreated observes the plan list:
 * each delivery calls mActivity.hide(), fills the adapter and updates the half-year hint. The
 * adapter's change observer then shows or hides the continue button and makes sure one plan is
 * selected. Paying requires a login first and uses whichever plan the adapter holds as selected.
 */
package com.ralrilor.app.noxocean.ui.feature;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.analytics.EventProperty;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentVipBinding;
import com.ralrilor.app.noxocean.ui.adapters.VIPCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.BaseViewModel;
import com.ralrilor.app.noxocean.ui.dialogs.LoginDialog;
import com.ralrilor.app.noxocean.ui.setting.ProtocolActivity;
import com.ralrilor.app.noxocean.ui.utils.CheckFastClickListener;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;
import com.ralrilor.app.noxocean.ui.utils.VIPUserCenter;

import java.util.List;

public class VIPFragment extends BaseFragment<FragmentVipBinding> {
    public ComnAdapter<ProDetail> adapter;
    public PayViewModel viewModel;

    public static void switchMe() {
        NavSwitcher.switchByDeepLink(ResourceUtil.getString(R.string.page_vip));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses a PayViewModel held by BaseViewModel when there is one, and only falls back to
        // one scoped to this fragment when that returns null.
        viewModel = BaseViewModel.getViewModel(PayViewModel.class);
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(PayViewModel.class);
        }
        // A newly created LiveData holds no value, so a pay status set before this fragment
        // existed is not delivered to the observer below.
        viewModel.setVipPayStatus(new UnRepeatLiveData<>());
        viewModel.getVipPayStatus().observe(this, result -> {
            // result is a Boolean; the null check guards the unboxing in result == true, and only
            // a true status navigates up.
            if (result != null && result == true) {
                NavSwitcher.get(this).navigateUp();
            }
        });
        // Paired with mActivity.hide() in dataObserver, which runs once the requested goods
        // arrive.
        mActivity.show();
        viewModel.queryGoodsDetail(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.vipBeanDatas.observe(this, dataObserver);
        // A cell click looks up the item at the clicked position and routes it through
        // selectDetail, so the hint and continue button follow the new selection.
        binding.rvList.setAdapter(adapter = new ComnAdapter<ProDetail>().registCell(new VIPCell()).setOnItemViewClickListener(new OnItemViewClickListener() {

            @Override
            public void onViewClick(View v, int position, ComnHolder holder) {
                selectDetail((ProDetail) holder.getAdapter().<ProDetail>getData(position));
            }
        }));
        // Only onChanged is overridden, so this reacts to full data changes and not to item-range
        // notifications.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // INVISIBLE keeps the button's space in the layout while the list is empty.
                binding.tvContinue.setVisibility(adapter.getDatas().isEmpty() ? View.INVISIBLE : View.VISIBLE);
                selectDefaultIfNone();
            }
        });
        binding.tvContinue.setOnClickListener(new CheckFastClickListener() {
            @Override
            public void click(View view) {
                // needLogin shows the login dialog itself, so the click just stops here.
                if(needLogin()){
                    return;
                }
                // The event is sent before the selection is checked, so it is logged even when
                // nothing is selected.
                DataAnalytics.get().sendEventLog(EventProperty.CLICK_BUY_VIP_CARD_BUTTON.getId(), null);
                ProDetail selected = adapter.getSelectOne();
                if (selected != null) {
                    viewModel.startPay(selected);
                }
            }
        });
        binding.tvPriv.setOnClickListener(new CheckFastClickListener() {
            @Override
            public void click(View view) {
                ProtocolActivity.switchMe(ProtocolActivity.TYPE_PROTOCOL);
            }
        });
        binding.tvUser.setOnClickListener(new CheckFastClickListener() {
            @Override
            public void click(View view) {
                ProtocolActivity.switchMe(ProtocolActivity.TYPE_USER_PROTOCOL);
            }
        });
    }

    /**
     * Returns true, after opening a LoginDialog, when TokenUtil reports no login or no token;
     * returns false otherwise and shows nothing.
     */
    public final boolean needLogin() {
        if(!TokenUtil.isLoginAndTokenExist()){
            new LoginDialog(getActivity()).show();
            return true;
        }
        return false;
    }

    /**
     * Created in the field initializer so it exists before onViewCreated registers it on
     * vipBeanDatas.
     */
    public Observer<List<ProDetail>> dataObserver = new Observer<List<ProDetail>>() {

        @Override
        public void onChanged(List<ProDetail> data) {
            mActivity.hide();
            adapter.setDatas(data);
            updateHint(data);
        }
    };

    /**
     * Uses the first half-year plan in list order; on a null or empty list, or with no half-year
     * plan, the hint text is left as it was.
     */
    public final void updateHint(List<ProDetail> details) {
        if(details !=null && !details.isEmpty()){
            for(ProDetail detail:details){
                if(VIPUserCenter.isHalfYearType(detail.getVipType())){
                    // formatPriceWithUnit joins the currency code and the formatted price with one
                    // space.
                    binding.tvHint.setText(ResourceUtil.getString(R.string.vip_hint,detail.formatPriceWithUnit()));
                    break;
                }
            }
        }
    }

    /**
     * Does nothing if a plan is already selected or the list is empty. Otherwise it picks the
     * first payable plan, or the first plan when none is payable, which leaves continue disabled
     * and labelled as purchased.
     */
    public final void selectDefaultIfNone() {
        if (adapter.getSelectOne() == null && !adapter.getDatas().isEmpty()) {
            List<ProDetail> all = adapter.getDatas();
            boolean selected = false;
            for (ProDetail detail : all) {
                if (detail.isEnablePay()) {
                    selected = true;
                    selectDetail(detail);
                    break;
                }
            }
            if (!selected) {
                selectDetail(all.get(0));
            }
        }
    }

    /**
     * The adapter is always updated, even with null; the analytics and button updates run only for
     * a real plan. A default pick from selectDefaultIfNone also sends the card click event here.
     */
    public final void selectDetail(ProDetail detail) {
        adapter.selectOne(detail);
        if (detail != null) {
            // Any plan that is not a month type is logged as a yearly card click.
            DataAnalytics.get().sendEventLog(VIPUserCenter.isMonthType(detail.getVipType()) ? EventProperty.CLICK_MONTHLY_CARD_BUTTON.getId() : EventProperty.CLICK_YEARLY_CARD_BUTTON.getId(), null);
            // The hint is hidden, with its space kept, for month plans and shown for all others.
            binding.tvHint.setVisibility(VIPUserCenter.isMonthType(detail.getVipType()) ? View.INVISIBLE : View.VISIBLE);
            binding.tvContinue.setEnabled(detail.isEnablePay());
            binding.tvContinue.setText(detail.isEnablePay() ? R.string.vip_continue: R.string.purchased);
        }
    }
}
