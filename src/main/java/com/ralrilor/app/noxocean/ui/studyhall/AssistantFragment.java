/*
 * Shows the assistant cards in a two-column grid. onCreate obtains the view model, which
 * onViewCreated needs; that method observes the card list, builds the adapter, shows the loading
 * indicator and asks the view model for user counts. When the cards arrive, the observer hides the
 * indicator and hands them to the adapter. Taps on enabled cards log an optional event and then
 * either navigate or open a web page.
 */
package com.ralrilor.app.noxocean.ui.studyhall;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.databinding.FragmentAssistantBinding;
import com.ralrilor.app.noxocean.ui.adapters.AssistantCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.setting.ProtocolActivity;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;

import java.util.List;

public class AssistantFragment extends BaseFragment<FragmentAssistantBinding> {

    public AssistantViewModel viewModel;
    /**
     * Registered in onViewCreated. It uses adapter, which is assigned in that same method before
     * loadSize is called.
     */
    public Observer beansObserver = new Observer<List<AssistantBean>>() {
        @Override
        public void onChanged(List<AssistantBean> assistantBeans) {
            mActivity.hide();
            adapter.setDatas(assistantBeans);
        }
    };
    public ComnAdapter adapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel.beans.observe(this, beansObserver);

        ((FragmentAssistantBinding) binding).rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        ((FragmentAssistantBinding) binding).rvList.setAdapter(adapter = new ComnAdapter()
                .registCell(new AssistantCell()).setOnItemViewClickListener(new OnItemViewClickListener() {
                    @Override
                    public void onViewClick(View view, int position, ComnHolder holder) {
                        // Cards whose enable is false ignore taps. A null dotKey skips logging. An
                        // actionId of 0 opens the game square page instead of navigating;
                        // AssistantViewModel builds the game square card this way.
                        AssistantBean bean = (AssistantBean) holder.getAdapter().getData(position);
                        if (bean.enable) {
                            if (bean.dotKey != null) {
                                DataAnalytics.get().sendEventLog(bean.dotKey,null);
                            }
                            if (bean.actionId != 0) {
                                NavSwitcher.get(AssistantFragment.this).navigate(bean.actionId);
                            } else {
                                ProtocolActivity.switchMe(ProtocolActivity.TYPE_WEB_GAME_SQUARE);
                            }
                        }
                    }
                }));
        mActivity.show();
        // The success and failure paths of loadSize both publish cards, so the indicator shown
        // above is hidden either way.
        viewModel.loadSize();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(AssistantViewModel.class);
    }
}
