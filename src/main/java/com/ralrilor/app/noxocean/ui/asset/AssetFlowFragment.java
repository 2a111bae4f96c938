/*
 * Screen that lists asset flow records. onCreate gets the view model and starts a load with the
 * activity's progress shown. Once the view exists, an observer hides the progress and passes the
 * fetched list to the adapter. The list has one data cell, and an empty cell shown when the result
 * is empty or null. Tapping the order number copies it and shows a short toast.
 */
package com.ralrilor.app.noxocean.ui.asset;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentAssetFlowBinding;
import com.ralrilor.app.noxocean.databinding.ItemEmptyFocusProgressBinding;
import com.ralrilor.app.noxocean.databinding.ToastLabelHintBinding;
import com.ralrilor.app.noxocean.ui.adapters.AssetFlowCell;
import com.ralrilor.app.noxocean.ui.adapters.FocusProgressEmptyCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.views.dividers.LineItemDivider;
import com.ralrilor.app.paylibrary.network.response.entity.AssetFlowBean;

import java.util.List;

/**
 * ClassName : AssetFlowFragment
 */
public class AssetFlowFragment extends BaseFragment<FragmentAssetFlowBinding> {
    public AssetFlowViewModel viewModel;
    public ComnAdapter<AssetFlowBean> adapter;
    /**
     * A null list passed to setDatas becomes an empty one, which leaves the empty cell as the only
     * row.
     */
    public Observer dataObserver = new Observer<List<AssetFlowBean>>() {
        @Override
        public void onChanged(@Nullable List<AssetFlowBean> balanceBean) {
            // Hides the progress shown by loadData on every result, including failures, which the
            // view model publishes as null.
            mActivity.hide();
            adapter.setDatas(balanceBean);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(AssetFlowViewModel.class);
        // The request starts before any view exists, and its result is handled only by the
        // observer registered in onViewCreated.
        loadData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.data.observe(this, dataObserver);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.addItemDecoration(new LineItemDivider(ResourceUtil.getResources().getDrawable(R.drawable.shape_divider_h_dark)));
        // The listener is set in the chain before setAdapter, so every holder created gets the
        // item click wired.
        binding.rvList.setAdapter(
                adapter = new ComnAdapter<AssetFlowBean>()
                        .registCell(new AssetFlowCell())
                        .registEmptyCell(new FocusProgressEmptyCell() {
                            @Override
                            public void bindViewHolder(int position, ComnHolder<ItemEmptyFocusProgressBinding> holder, ComnAdapter<Object> adapter) {
                                super.bindViewHolder(position, holder, adapter);
                                // Clears the empty cell's text and shows only an icon above it.
                                holder.binding.dtvView.setText("");
                                holder.binding.dtvView.setCompoundDrawables(null, ResourceUtil.getDrawable(R.drawable.ic_asset_empty), null, null);
                            }
                        })
                        .setOnItemViewClickListener(new OnItemViewClickListener() {
                            @Override
                            public void onViewClick(View view, int position, ComnHolder holder) {
                                // Only the order-number view reacts; other clicks reaching this
                                // listener are ignored.
                                if(view.getId() == R.id.tv_order_num){
                                    // position is the holder's layout position. It matches the
                                    // index in datas because this adapter registers no extra cells
                                    // and the empty cell shows only when there is no data.
                                    ComnUtil.copy(adapter.getData(position).getOrderNum());
                                    final ToastLabelHintBinding toastLabelHintBinding = ToastLabelHintBinding.inflate(getLayoutInflater());
                                    toastLabelHintBinding.tvInfo.setText(R.string.order_copy_success);
                                    ToastUtils.getDefaultMaker().setDurationIsLong(false).show(toastLabelHintBinding.getRoot());
                                }
                            }
                        })
        );
    }

    public final void loadData() {
        // Progress is shown first and hidden in dataObserver when a result arrives.
        mActivity.show();
        viewModel.find();
    }
}
