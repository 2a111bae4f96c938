/*
 * Shows a popup with a single button, tvGo, that closes it. The constructor inflates the layout
 * and sets the popup's size. showAsDropDown is replaced so the popup is placed only after the
 * anchor has been laid out, using a vertical offset that is worked out once and then cached.
 * dismiss hands the real close to the content view's message queue, and any error from that close
 * is printed instead of thrown.
 */
package com.ralrilor.app.noxocean.ui.home;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.ralrilor.app.noxocean.databinding.PopuPermisBinding;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PermisPopu extends PopupWindow implements View.OnClickListener {


    /**
     * Screen y of the popup's top edge. A value of 0 means it has not been computed yet, so the
     * first show measures it and later shows reuse it, even if the anchor has moved since.
     */
    public int yOffset=0;

    public PermisPopu(Context context) {
        // The width is the app screen width minus 16pt, which keeps the popup inset from the
        // edges. The height is fixed at 60pt.
        super(ScreenUtils.getAppScreenWidth()-AdaptScreenUtils.pt2Px(16),AdaptScreenUtils.pt2Px(60));
        PopuPermisBinding binding = PopuPermisBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setOutsideTouchable(true);
        // A PopupWindow needs a background before outside taps can close it, so an empty
        // ColorDrawable is set alongside setOutsideTouchable.
        setBackgroundDrawable(new ColorDrawable());
        binding.tvGo.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        if (getContentView() == null) {
            dismissSafely();
        } else {
            // Posting puts the close behind work already queued on the view's thread, so a dismiss
            // asked for during event handling runs after that handling.
            getContentView().post(new Runnable() {
                @Override
                public void run() {
                    dismissSafely();
                }
            });
        }

    }

    public final void dismissSafely() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void showAsDropDown(final View anchor) {
        // Repeated taps on an anchor with the same id inside the ClickUtil window are ignored.
        if(ClickUtil.isFastClick(anchor.getId())){
            return;
        }
        // Posted so the anchor's screen location and measured height are valid. For example, a top
        // at 200px, a height of 100px and 6pt equal to 18px give a yOffset of 318.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (yOffset == 0) {
                        int[] location = new int[2];
                        anchor.getLocationOnScreen(location);
                        yOffset = location[1] + anchor.getMeasuredHeight()+ AdaptScreenUtils.pt2Px(6);
                    }
                    showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
