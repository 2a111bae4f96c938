/*
 * Offers to watch a video, with a building skin as the top image and "forget it" and "look video"
 * action labels, using type 2 of the top-image dialog. Clicking the video image dismisses the
 * dialog and logs the watch-video click event.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.analytics.EventProperty;
import com.ralrilor.app.noxocean.Common.skin.SkinM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.MergeDialogContentLookAdBinding;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 看广告视频弹窗
 */
public class LookVideoDialog extends ComnTopImageDialog implements View.OnClickListener {

    public String buildingCode;

    public LookVideoDialog(Context context, String buildingCode) {
        super(context, 2);
        this.buildingCode = buildingCode;
    }

    @Override
    public void contentBinding(ViewGroup contentContainer) {
        MergeDialogContentLookAdBinding lookAdBinding = MergeDialogContentLookAdBinding.inflate(getLayoutInflater(), contentContainer);
        // Lays the inserted content out horizontally and top-aligned when the container is a
        // LinearLayout; any other container keeps its own layout.
        if (contentContainer instanceof LinearLayout){
            ((LinearLayout) contentContainer).setOrientation(LinearLayout.HORIZONTAL);
            ((LinearLayout) contentContainer).setGravity(Gravity.TOP);
        }
        binding.tvActionLeft.setText(R.string.forget_it);
        binding.tvActionRight.setText(R.string.look_video);
        lookAdBinding.ivVideo.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (buildingCode != null){
            SkinM.load(buildingCode, binding.ivTop);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A throttled click is still tracked but neither dismisses nor logs.
        if (ClickUtil.isFastClick(v.getId())) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        dismiss();
        // Any view other than the left action, such as the video image, counts as a request to
        // watch.
        if (v != binding.tvActionLeft){
            lookVideo();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void lookVideo(){
        // Sends the watch-video click event with no extra properties.
        DataAnalytics.get().sendEventLog(EventProperty.CLICK_OCP_BSP_WATCH_VIDEO_BUTTON.getId(),
                null);
    }
}
