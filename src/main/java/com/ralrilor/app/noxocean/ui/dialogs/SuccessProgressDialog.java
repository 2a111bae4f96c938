/*
 * Shows one achievement's icon, name and progress bar from a FocusAchievement, and treats it as
 * completed once its progress reaches the limit. Tapping the root container dismisses the dialog.
 * The action button also dismisses it, but for an unfinished achievement it first sends navigation
 * back to mainFragment. Every handled click is passed to the analytics click tracker.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.ralrilor.app.noxocean.Common.db.entity.FocusAchievement;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogSuccessProgressBinding;
import com.ralrilor.app.noxocean.ui.base.BaseAlertDialog;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@LayoutId(R.layout.dialog_success_progress)
public class SuccessProgressDialog extends BaseAlertDialog<DialogSuccessProgressBinding> implements View.OnClickListener {
    public FocusAchievement data;
    /**
     * Set only in onCreate, and only when data is non-null. With null data it stays false, so the
     * action button behaves as it does for an unfinished achievement.
     */
    public boolean isCompleted;

    public SuccessProgressDialog(@NonNull Context context, FocusAchievement data) {
        super(context);
        this.data = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.clRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }});
        binding.tvAction.setOnClickListener(this);
        if (data != null){
            // Completed when the limit is at most the progress: limit 10 with progress 10 or 12
            // counts as completed, but progress 9 does not.
            isCompleted = data.getAchievementLimit() <= data.getAchievementProgress();
            int resId = ResourceUtil.getAchievementDrawId(data.getAchievementCode(), isCompleted);
            // A zero id means ResourceUtil returned no drawable, so the layout's default icon is
            // kept.
            if (resId != 0){
                binding.ivIcon.setImageResource(resId);
            }

            if (isCompleted){
                binding.ivDoctor.setVisibility(View.VISIBLE);
                binding.ivDoctorXing.setVisibility(View.VISIBLE);
            }

            binding.tvAction.setSelected(isCompleted);
            binding.tvAction.setText(isCompleted ? R.string.has_completed : R.string.to_do);
            binding.tvSuccessName.setText(ResourceUtil.getAchievementName(data.getAchievementCode()));
            // measureText fills tvProgressInfo and returns an array: element 1 becomes the bar's
            // maximum and element 0 its current value.
            int[] progress = data.measureText(binding.tvProgressInfo, false);
            binding.pbBar.setMax(progress[1]);
            binding.pbBar.setProgress(progress[0]);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.tv_action){
            if (!isCompleted){
                NavSwitcher.get(ActivityUtils.getTopActivity(), R.id.fragment).popBackStack(R.id.mainFragment, false);
            }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
