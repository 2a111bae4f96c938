/*
 * Shows the achievement screen as a three-column grid with a count header. When the fragment is
 * created it logs an analytics event, shows the host's progress indicator and asks the ViewModel
 * to load every achievement. The observer fills the header and adapter and always hides the
 * indicator. Tapping a cell logs the achievement code and opens a progress dialog for that item,
 * with taps less than 500 ms apart ignored.
 */
package com.ralrilor.app.noxocean.ui.achievement;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ralrilor.app.noxocean.Common.analytics.BundleWrapper;
import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.analytics.EventProperty;
import com.ralrilor.app.noxocean.Common.db.entity.FocusAchievement;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentAchievementBinding;
import com.ralrilor.app.noxocean.ui.adapters.AchievementCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.dialogs.SuccessProgressDialog;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;

@LayoutId(R.layout.fragment_achievement)
public class AchieveFragment extends BaseFragment<FragmentAchievementBinding> {

    public ComnAdapter<FocusAchievement> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataAnalytics.get().sendEventLog(EventProperty.OPEN_ACHIEVEMENT_PAGE.getId(), null);
        AchievementViewModel viewModel = ViewModelProviders.of(this).get(AchievementViewModel.class);
        // The observer is registered before load is called, so the first posted value is not
        // missed.
        viewModel.getData().observe(this, dataObserver);
        mActivity.show();
        // The argument false keeps achievements that are not yet reached, so the grid shows all of
        // them.
        viewModel.load(false);
    }

    /**
     * This observer uses adapter, which is assigned only in onViewCreated, so values must not
     * reach it before the view exists.
     */
    public Observer<AchievementBean> dataObserver = new Observer<AchievementBean>() {
        @Override
        public void onChanged(AchievementBean achievementBean) {
            if (achievementBean != null) {
                // The header shows successes over total, for example 2 of 3.
                binding.tvSize.setText(getString(R.string.has_collect_achievement,
                        achievementBean.getSuccessCount(), achievementBean.getSumCount()));
                adapter.setDatas(achievementBean.getData());
            }
            // The indicator is hidden even when the bean is null, so the loading state cannot stay
            // on screen.
            mActivity.hide();
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.rvList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.rvList.setAdapter(adapter = new ComnAdapter<FocusAchievement>().registCell(new AchievementCell())
                .setOnItemViewClickListener(new OnItemViewClickListener() {
                    @Override
                    public void onViewClick(View view, int position, ComnHolder holder) {
                        // The debounce key is the item view's ID, so a second tap within 500 ms on
                        // a view with the same ID is dropped.
                        if (ClickUtil.isFastClick(holder.itemView.getId(), 500L)) {
                            return;
                        }
                        // position indexes the adapter's current data, which is the list from the
                        // most recent bean.
                        FocusAchievement item = adapter.getData(position);
                        DataAnalytics.get().sendEventLog(EventProperty.CLICK_ACHIEVEMENT_PAGE_ANY_ONE_ACHIEVEMENT_ROW.getId(),
                                new BundleWrapper("achievementCode", String.valueOf(item.getAchievementCode())));
                        new SuccessProgressDialog(getActivity(), item).show();
                    }
                }));
    }
}
