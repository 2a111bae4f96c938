/*
 * Shows a paged list of feedback records in a pull-to-refresh layout. Pulling down or the initial
 * auto refresh calls loadData(false), which resets paging to page 1. Loading more calls
 * loadData(true), which requests the current page. Each result reaches recordObserver from the
 * ViewModel's LiveData. The observer replaces or appends the list, advances the page counter and
 * ends the refresh or load-more state. The page counter is shared state between loadData and the
 * observer, so a request's result must arrive before the next request reads the page.
 */
package com.ralrilor.app.noxocean.ui.setting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrilor.app.noxocean.Common.network.beans.FeedbackRecord;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentFeedbackRecordBinding;
import com.ralrilor.app.noxocean.databinding.ItemEmptyFocusProgressBinding;
import com.ralrilor.app.noxocean.ui.adapters.FeedbackRecordCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FeedbackRecordFragment extends BaseFragment<FragmentFeedbackRecordBinding> {
    /**
     * Next page number to request. It starts at 0 but is set to 1 by every refresh before any
     * request, and it is incremented once per delivered result.
     */
    private int page;
    private ComnAdapter<FeedbackRecord> adapter;
    private FeedbackRecordViewModel viewModel;
    /**
     * Handles both successful and failed loads, since the ViewModel posts null on failure. Page 1
     * replaces the adapter data and later pages append. Example: a refresh requests page 1 and
     * sets the data, and page becomes 2. The next load-more requests page 2, appends it, and page
     * becomes 3.
     */
    private Observer<List<FeedbackRecord>> recordObserver = new Observer<List<FeedbackRecord>>() {
        @Override
        public void onChanged(List<FeedbackRecord> feedbackRecords) {
            if (page == 1) {
                adapter.setDatas(feedbackRecords);
            } else {
                adapter.addDatas(feedbackRecords);
            }

            // Incremented even when the list is null, so a failed load-more moves on to the
            // following page next time.
            page++;
            mActivity.hide();
            binding.srlLayout.finishRefresh();
            // A short page means there is nothing more to load
            if (feedbackRecords != null && feedbackRecords.size() < 20) {
                binding.srlLayout.finishLoadMoreWithNoMoreData();
            } else {
                // A null list also lands here, so after a failure loading more stays enabled
                // rather than being marked finished.
                binding.srlLayout.finishLoadMore();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to this fragment, so the records LiveData survives configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(FeedbackRecordViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observes with the fragment as owner; the observer touches the adapter and binding, which
        // are set just below and in the base class.
        viewModel.feedbackRecordData.observe(this, recordObserver);

        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setAdapter(adapter = new ComnAdapter<FeedbackRecord>()
                .registCell(new FeedbackRecordCell())
                .registEmptyCell(new ICell<Object, ItemEmptyFocusProgressBinding>() {

                    @Override
                    public void bindViewHolder(int position, ComnHolder<ItemEmptyFocusProgressBinding> holder, ComnAdapter<Object> adapter) {
                        holder.itemView.setClickable(false);
                        holder.binding.dtvView.setCompoundDrawables(null, ResourceUtil.getDrawable(R.drawable.app_item_empty), null, null);
                        holder.binding.dtvView.setText(R.string.tmp_no_data);
                    }

                    @Override
                    public boolean isCurType(int position, ComnAdapter<Object> adapter) {
                        // The empty cell is chosen only when the adapter has no data, so it shows
                        // a no-data placeholder instead of the list.
                        return adapter.getDatas().isEmpty();
                    }
                }));

        binding.srlLayout.setEnableLoadMore(false);
        binding.srlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });

        binding.srlLayout.setEnableLoadMore(true);
        binding.srlLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        // Triggers the refresh listener, which loads page 1 as soon as the view is created.
        binding.srlLayout.autoRefresh();
    }

    private void loadData(boolean loadMore) {
        mActivity.show();
        if (!loadMore) {
            // A refresh starts over at page 1 and clears the no-more-data flag left by an earlier
            // short page.
            page = 1;
            binding.srlLayout.resetNoMoreData();
        }
        // Shows a progress indicator first; the observer hides it when any result, success or
        // failure, arrives.
        viewModel.load(page);
    }
}
