/*
 * Shows a city image built from the user's rewards with a time label, and lets the user step
 * between cities or open the delete-building page. onCreate gets a fragment-scoped
 * MyRewardViewModel and starts a load. onViewCreated observes the view model's bitmap LiveData,
 * whose callback hides the activity's indicator, clears isSwitching and sets the image and time
 * text. Tapping the label's left or right arrow moves the city index and reloads. Tapping the
 * image or the adjust button opens the delete page by deep link, but only when the view model has
 * a non-empty list.
 */
package com.ralrilor.app.noxocean.ui.myreward;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.analytics.EventProperty;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentMyRewardBinding;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.utils.CompoundDrawClickListener;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MyRewardFragment extends BaseFragment<FragmentMyRewardBinding> {

    private MyRewardViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(MyRewardViewModel.class);
        viewModel.load();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Logs the page-open event on every resume, including returning from the delete page.
        DataAnalytics.get().sendEventLog(EventProperty.OPEN_OCEANCITY_PAGE.getId(),null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.datas.observe(this,bitmapObserver);

        // The arrows are drawn only when the view model reports that switching is possible; the
        // touch listener below is attached either way.
        if (viewModel.canSwitch()){
            binding.tvTime.setCompoundDrawables(
                    ResourceUtil.getDrawable(R.drawable.iv_left_blue),
                    null,
                    ResourceUtil.getDrawable(R.drawable.iv_right_blue),
                    null);
        }
        binding.tvTime.setOnTouchListener(new CompoundDrawClickListener() {
            @Override
            public void onClick(View view, int flag) {
                // 0 is the left drawable, 2 the right one
                if(flag == 0 || flag == 2){
                    mActivity.show();
                    isSwitching = true;
                    // Left (0) passes true and right (2) passes false, then load rebuilds the
                    // image, whose arrival hides the indicator shown just before.
                    viewModel.addCityIndex(flag!=2);
                    viewModel.load();
                }
            }
        });


        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if(viewModel.getLists() != null && !viewModel.getLists().isEmpty()) {
                    NavSwitcher.switchByDeepLink(ResourceUtil.getString(R.string.page_delete_building));
                }
                // The analytics click is recorded even when navigation is skipped because the list
                // is empty.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };


        binding.scaleView.setOnClickListener(onClickListener);
        // Visibility is worked out once, from the list as it stands when the view is created.
        binding.tvAdjustBuilding.setVisibility(viewModel.getLists() != null && !viewModel.getLists().isEmpty()?View.VISIBLE:View.GONE);
        binding.tvAdjustBuilding.setOnClickListener(onClickListener);
    }

    /**
     * True from an arrow tap until the next bitmap arrives from the view model.
     */
    private boolean isSwitching;


    private Observer<Bitmap> bitmapObserver = new Observer<Bitmap>() {
        @Override
        public void onChanged(Bitmap bitmap) {
            mActivity.hide();
            isSwitching = false;
            // A null bitmap still hides the indicator and ends switching but leaves the previous
            // image and time text on screen.
            if(bitmap!= null) {
                binding.scaleView.setImage(ImageSource.bitmap(bitmap));
                binding.tvTime.setText(viewModel.getTimeStr());
            }
        }
    };

}
