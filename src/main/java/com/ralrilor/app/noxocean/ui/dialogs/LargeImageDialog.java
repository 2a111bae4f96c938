/*
 * Full-screen image viewer: Glide loads url as a bitmap at its original size and hands it to a
 * subsampling scale view, then hides the progress bar. A tap on the image closes the viewer, and
 * the window behind is not dimmed.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.ralrilor.app.noxocean.databinding.DialogLargeImageBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LargeImageDialog extends FullScreenDialog<DialogLargeImageBinding> {

    public String url;

    public LargeImageDialog(@NonNull Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dim amount of 0 leaves the content behind the dialog undarkened.
        getWindow().setDimAmount(0);
        // SIZE_ORIGINAL stops Glide from downsampling to the view size, so the scale view can zoom
        // into full resolution. Only onResourceReady is overridden, so on a failed load the
        // progress bar stays visible.
        Glide.with(binding.scaleView)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        binding.scaleView.setImage(ImageSource.bitmap(resource));
                        binding.pbBar.setVisibility(View.INVISIBLE);
                    }
                });
        // A tap on the image closes the viewer.
        binding.scaleView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
