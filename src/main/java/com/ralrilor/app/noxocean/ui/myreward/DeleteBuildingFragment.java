/*
 * Lists the user's buildings and lets one be deleted after a rewarded ad. onCreate gets a
 * MyRewardViewModel from BaseViewModel.getViewModel and starts loading buildings, and
 * onViewCreated binds a list adapter and observes the view model's building LiveData to refill it.
 * Tapping a row's delete icon logs an event and opens a video dialog. Only a verified reward
 * reaches deleteData, which marks the building deleted, drops its focus-time record once no
 * undeleted buildings share it, and reloads the view model. A success toast is held in
 * pendingRunnable until the fragment is resumed.
 */
package com.ralrilor.app.noxocean.ui.myreward;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.analytics.EventProperty;
import com.ralrilor.app.noxocean.Common.db.FocusBuildingM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusBuilding;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentDeleteBuildingListBinding;
import com.ralrilor.app.noxocean.ui.adapters.DeleteBuildingCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.BaseViewModel;
import com.ralrilor.app.noxocean.ui.dialogs.LookVideoDialog;
import com.ralrilor.app.noxocean.ui.utils.AdCenter;
import com.ralrilor.app.noxocean.ui.utils.LookAdUtil;

import java.util.List;

public class DeleteBuildingFragment extends BaseFragment<FragmentDeleteBuildingListBinding> {


    private MyRewardViewModel viewModel;
    private ComnAdapter<FocusBuilding> adapter;

    // Shows the success toast; runs at once if resumed, else on the next onResume.
    private Runnable pendingRunnable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = BaseViewModel.getViewModel(MyRewardViewModel.class);
        // getViewModel may give null, so both loading here and observing in onViewCreated are
        // skipped in that case.
        if(viewModel != null) {
            viewModel.loadBuildings();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mActivity.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs a toast that deleteData deferred because the fragment was not resumed when the
        // deletion finished; the runnable clears itself, so it shows once.
        if(pendingRunnable != null){
            pendingRunnable.run();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setAdapter(adapter = new ComnAdapter<FocusBuilding>()
                .registCell(new DeleteBuildingCell())
                .setOnItemViewClickListener(new OnItemViewClickListener() {
                    @Override
                    public void onViewClick(View view, int position, ComnHolder comnHolder) {
                        if(view.getId() == R.id.iv_delete){

                            DataAnalytics.get().sendEventLog(EventProperty.CLICK_OCP_BSP_DELETE_BUILDING_BUTTON.getId(),null);

                            // getData can return null for a stale position, in which case no
                            // dialog opens.
                            FocusBuilding data = adapter.getData(position);
                            if(data != null){
                                showDeleteDialog(data);
                            }
                        }
                    }
                }));
        if(viewModel != null) {
            viewModel.buildings.observe(this, buildingsObserver);
        }
    }


    /**
     * Created with the fragment, but only registered in onViewCreated after the adapter exists, so
     * adapter is set whenever onChanged fires.
     */
    private Observer<List<FocusBuilding>> buildingsObserver = new Observer<List<FocusBuilding>>() {
        @Override
        public void onChanged(List<FocusBuilding> lists) {
            adapter.setDatas(lists);
        }
    };



    public void deleteData(FocusBuilding data) {
        if(data != null){
            // The index is read before removal so it still points at the removed row. For example,
            // removing row 3 then refreshes row 2. Removing row 0, or a building not in the list
            // (index -1), is clamped to refresh row 0.
            int index = adapter.getDatas().indexOf(data);
            adapter.removeData(data);
            adapter.notifyItemChanged(Math.max(0,index -1));
            // The building is kept in storage as a deleted record with its sync id reset to 0, not
            // removed.
            data.setBuildingIsDelete(true);
            data.setSyncId(0L);
            FocusBuildingM.put(data);
            // When no undeleted buildings remain under this building's focus-time id, the matching
            // FocusTime record is removed as well; a missing record is tolerated.
            if(FocusBuildingM.getUnDeleteTimesByTimeId(data.getFocusTimeDataId()).size() == 0){
                FocusTime byDataId = FocusTimeM.getByDataId(data.getFocusTimeDataId());
                if(byDataId != null) {
                    FocusTimeM.remove(byDataId);
                }
            }


            pendingRunnable =new Runnable() {
                @Override
                public void run() {
                    ToastUtils.getDefaultMaker().setDurationIsLong(true).show(com.blankj.utilcode.util.ViewUtils.layoutId2View(R.layout.toast_look_ad_success));
                    pendingRunnable = null;
                }
            };

            // If the fragment is paused, the toast waits for onResume.
            if(isResumed()) {
                pendingRunnable.run();
            }
            viewModel.load();
        }
    }



    private void showDeleteDialog(FocusBuilding data) {
        new LookVideoDialog(getContext(),data.getBuildingCode()){
            @Override
            public void lookVideo() {
                super.lookVideo();

                // The building is deleted only in onRewardVerify; loadError does nothing, so a
                // failed ad leaves the building in place.
                LookAdUtil.lookAd(DeleteBuildingFragment.this, data.getBuildingCode(), "delete_building",new AdCenter.SimpleCallback(){

                    @Override
                    public void onRewardVerify(String oid) {
                        deleteData(data);
                    }

                    @Override
                    public void loadError(int code, String message) {
                    }
                });
            }

            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Logs the dialog being shown under the "city_delete" key, separate from the
                // "delete_building" key used for the ad itself.
                AdCenter.dotShowBtn("city_delete");
            }
        }.show();
    }



}
