/*
 * Shows a horizontal bar with a store product's name, a spinning disc icon and a tilted extra icon
 * tied to that product's background music. A MusicViewHandler given through setMusicStatusData
 * supplies shared live data holding a (product, playing) pair, and the view observes it with
 * observeForever until it is detached. Tapping the music block writes the flipped flag back into
 * that data; the change returns through onChanged into updateView, where MediaControl starts or
 * stops the audio and the icons change to match. Tapping the name asks the handler to show its
 * dialog.
 */
package com.ralrilor.app.noxocean.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.ralrilor.app.noxocean.Common.network.beans.ProductInfo;
import com.ralrilor.app.noxocean.Common.network.beans.StoreProduct;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.MergeMusicViewBinding;
import com.ralrilor.app.noxocean.ui.focusing.MediaControl;
import com.ralrilor.app.noxocean.ui.focusing.MusicViewHandler;
import com.ralrilor.app.noxocean.ui.utils.LangUtil;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MusicView extends LinearLayout implements View.OnClickListener, Observer<Pair<? extends StoreProduct, Boolean>> {

    public MergeMusicViewBinding binding;

    /**
     * Null until setMusicStatusData runs; holds the product and whether its music should play.
     */
    public UnRepeatLiveData<Pair<? extends StoreProduct, Boolean>> musicStatus;
    public MusicViewHandler handler;

    public MusicView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MusicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MusicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.TOP);
        binding = MergeMusicViewBinding.inflate(LayoutInflater.from(getContext()), this);
        binding.flMusicBlock.setOnClickListener(this);
        binding.llName.setOnClickListener(this);
    }

    public ImageView getIv_music() {
        return binding.ivMusic;
    }

    public ImageView getIv_music_extra() {
        return binding.ivMusicExtra;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The toggle only writes a new pair into the shared data; playback and icon changes happen
        // later in updateView through the observer. Nothing happens while the data holds no value.
        if (v == binding.flMusicBlock) {
            Pair<? extends StoreProduct, Boolean> pair = musicStatus.getValue();
            if (pair != null) {
                musicStatus.setValue(new Pair<>(pair.first, !pair.second));
            }
        } else if (v == binding.llName) {
            if (handler != null) {
                handler.showDialog(getContext());
            }
        }
        // Reports every click to the Sensors Data SDK, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // observeForever is not bound to any lifecycle, so without this removal the data would
        // keep this view as an observer after it leaves the window.
        LiveData<Pair<? extends StoreProduct, Boolean>> temp = musicStatus;
        if (temp != null) {
            temp.removeObserver(this);
        }
    }

    /**
     * The handler must not be null, since its live data is read right away; an observer is only
     * added when that data exists.
     */
    public void setMusicStatusData(MusicViewHandler handler) {
        this.handler = handler;
        musicStatus = handler.getMusicStatus();
        if (musicStatus != null) {
            musicStatus.observeForever(this);
        }
    }

    @Override
    public void onChanged(Pair<? extends StoreProduct, Boolean> pair) {
        if (pair == null) {
            return;
        }
        updateView(pair);
    }

    /**
     * For a ProductInfo the name comes from LangUtil applied to its translation name, otherwise
     * from getProductNameTrans; the text view is only set when the name differs, so an unchanged
     * name is not set again.
     */
    public final void updateView(@NonNull Pair<? extends StoreProduct, Boolean> pair) {
        StoreProduct sp = pair.first;
        if (sp != null) {
            String name = sp instanceof ProductInfo ? LangUtil.getLang(((ProductInfo) sp).getProductTranslationName()) : sp.getProductNameTrans();
            if (!TextUtils.equals(name, binding.tvName.getText().toString())) {
                binding.tvName.setText(name);
            }
        }

        if (pair.second) {
            // startRepeat is skipped when MediaControl reports this audio as already playing, so a
            // repeated true value does not restart the track.
            if (sp != null && !MediaControl.isCurrMusicIsPlaying(sp.getProductBGMAudio())) {
                MediaControl.startRepeat(sp.getProductBGMAudio());
            }

            // Reuses the same cached animation object on each call.
            binding.ivMusic.startAnimation(getRoateAnim());
            // Pivot values are in pixels, so the extra icon turns about a point near its top-left
            // corner: 10 degrees while playing, -20 degrees when stopped.
            binding.ivMusicExtra.setPivotX(0.5f);
            binding.ivMusicExtra.setPivotY(0.f);
            binding.ivMusicExtra.setRotation(10);
        } else {
            // Stops MediaControl even when the pair holds no product.
            MediaControl.stop();
            binding.ivMusic.clearAnimation();
            binding.ivMusicExtra.setPivotX(0.5f);
            binding.ivMusicExtra.setPivotY(0.f);
            binding.ivMusicExtra.setRotation(-20);
        }
    }

    public Animation rotateAnim;
    /**
     * Built once on first use; the interpolator, restart mode, infinite repeat and 5000 ms per
     * turn set here override those values from the animation resource.
     */
    private Animation getRoateAnim() {
        if (rotateAnim == null) {
            rotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_repeat_360);
            rotateAnim.setInterpolator(new LinearInterpolator());
            rotateAnim.setRepeatMode(Animation.RESTART);
            rotateAnim.setRepeatCount(Animation.INFINITE);
            rotateAnim.setDuration(5000);
        }
        return rotateAnim;
    }

}
