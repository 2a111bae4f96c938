/*
 * Lists the user's own study halls and lets each one be deleted, have its code shared, or be
 * edited. onCreate creates the ManageViewModel and observes its delete results. onViewCreated then
 * observes the hall list, builds the adapter, shows the activity's progress indicator and calls
 * load. Each place that shows the indicator is paired with a LiveData result whose observer hides
 * it again. Deleting goes through a confirm dialog that calls deleteHall; on success the row is
 * removed from the adapter, and on failure a toast is shown.
 */
package com.ralrilor.app.noxocean.ui.studyhall;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrilor.app.noxocean.Common.network.beans.StudyHallBean;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentManageHallBinding;
import com.ralrilor.app.noxocean.databinding.ItemEmptyFocusProgressBinding;
import com.ralrilor.app.noxocean.ui.adapters.ManageHallCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.dialogs.SendHallIdDialog;
import com.ralrilor.app.noxocean.ui.dialogs.TwoActionDialog;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.views.dividers.LineItemDivider;

import java.util.List;

public class ManageHallFragment extends BaseFragment<FragmentManageHallBinding> {


    /**
     * Set only in onViewCreated, but the delete observer registered in onCreate also uses it, so
     * delete results are expected to arrive after the view exists.
     */
    public ComnAdapter<StudyHallBean> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(ManageViewModel.class);
        viewModel.deleteHallStatus.observe(this, new Observer<Pair<StudyHallBean, Boolean>>() {
            @Override
            public void onChanged(Pair<StudyHallBean, Boolean> result) {
                // The indicator is hidden before the null check, so a null result still clears the
                // progress shown when the delete was confirmed.
                mActivity.hide();
                if (result == null) {
                    return;
                }
                // The view model only ever posts true or false here, so unboxing second does not
                // meet a null.
                if (result.second) {
                    // first is the same bean instance that was handed to deleteHall, which tells
                    // the adapter which row to drop.
                    adapter.removeData(result.first);
                } else {
                    ToastUtils.showShort(R.string.delete_failed);
                }
            }
        });
    }

    public ManageViewModel viewModel;

    /**
     * Receives null when loading fails or the response has no wrapper, and passes it to setDatas
     * unchanged.
     */
    public Observer listObserver = new Observer<List<StudyHallBean>>() {
        @Override
        public void onChanged(List<StudyHallBean> studyHallBeans) {
            mActivity.hide();
            adapter.setDatas(studyHallBeans);
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The observer is tied to the fragment's lifecycle, and it must be in place before load()
        // so the first result is seen.
        viewModel.beanDatas.observe(this, listObserver);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.addItemDecoration(new LineItemDivider(getResources().getDrawable(R.drawable.shape_divider_h_dark)));
        // The adapter is assigned inline so that both observers can reach it through the field.
        binding.rvList.setAdapter(adapter = new ComnAdapter<StudyHallBean>()
                .registCell(new ManageHallCell())
                .registEmptyCell(new ICell<Object, ItemEmptyFocusProgressBinding>() {
                    @Override
                    public void bindViewHolder(int position, ComnHolder<ItemEmptyFocusProgressBinding> holder, ComnAdapter<Object> adapter) {
                        holder.itemView.setClickable(false);
                        holder.binding.dtvView.setCompoundDrawables(null, ResourceUtil.getDrawable(R.drawable.app_item_empty), null, null);
                        holder.binding.dtvView.setText(R.string.tmp_no_data);
                    }

                    @Override
                    public boolean isCurType(int position, ComnAdapter<Object> adapter) {
                        // Selected only when the adapter holds no data, which swaps the whole list
                        // for the placeholder.
                        return adapter.getDatas().isEmpty();
                    }
                })
                .setOnItemViewClickListener(new OnItemViewClickListener() {
                    @Override
                    public void onViewClick(View view, int position, ComnHolder holder) {
                        // The bean is read back from the holder's own adapter by position, and a
                        // click on a row without data is ignored.
                        StudyHallBean bean = (StudyHallBean) holder.getAdapter().getData(position);
                        if (bean == null) {
                            return;
                        }
                        switch (view.getId()) {
                            case R.id.tv_delete_hall: {
                                showDeleteDialog(bean);
                            }
                            break;
                            case R.id.tv_copy: {
                                new SendHallIdDialog(getActivity(), bean.roomCode).show();
                            }
                            break;
                            case R.id.tv_edit: {
                                // The bean reaches the create screen through the static field
                                // CreateHallViewModel.bean, so it must be set before navigate is
                                // called.
                                CreateHallViewModel.bean = bean;
                                NavSwitcher.get(ManageHallFragment.this).navigate(R.id.action_manageHallFragment_to_createHallFragment);
                            }
                            break;
                        }
                    }
                }));

        mActivity.show();
        viewModel.load();
    }


    /**
     * Builds a TwoActionDialog subclass whose onCreate restyles the title, hint and button
     * colours. Its onClick starts the delete only for the confirm button. The base onClick still
     * runs for every button, including the confirm.
     */
    public final void showDeleteDialog(StudyHallBean bean) {

        TwoActionDialog giveUpDialog = new TwoActionDialog(getActivity()) {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                binding.tvTitle.setText(R.string.delete_hall);
                binding.tvHint.setText(R.string.delete_hall_hint);
                binding.tvCancel.setTextColor(getResources().getColor(R.color.color_999999));
                binding.tvSure.setTextColor(getResources().getColor(R.color.color_E02020));
            }

            @Override
            public void onClick(View view) {
                int i = view.getId();
                if (i == R.id.tv_sure) {
                    // Shows progress that the deleteHallStatus observer later hides, whichever way
                    // the request ends.
                    mActivity.show();
                    viewModel.deleteHall(bean);
                }
                super.onClick(view);
            }

        };
        giveUpDialog.show();
    }

}
