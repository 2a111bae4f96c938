/*
 * Manages a round, vertically draggable floating button over MainActivity that shows the cover
 * photo of the user's own study room and opens StudyRankFragment when tapped. Whether it appears
 * depends on two inputs: shouldShow, recomputed each time a BaseFragment starts, and
 * UserStudyRankM's rank data, whose changes are observed. refreshFloatButton combines the two.
 * Fragment callbacks are registered on the activity's ON_CREATE and removed on ON_DESTROY.
 */
package com.ralrilor.app.noxocean.ui.studyhall;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.ralrilor.app.noxocean.Common.network.beans.StudyHallBean;
import com.ralrilor.app.noxocean.Common.network.beans.UserStudyRank;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.WrapStudyFloatButtonBinding;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.focusing.FocusResultFragment;
import com.ralrilor.app.noxocean.ui.focusing.FocusingFragment;
import com.ralrilor.app.noxocean.ui.focusing.LimitFocusingFragment;
import com.ralrilor.app.noxocean.ui.home.MainActivity;
import com.ralrilor.app.noxocean.ui.utils.CheckFastClickListener;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomFloatBtCenter extends FragmentManager.FragmentLifecycleCallbacks implements LifecycleEventObserver, Observer<UserStudyRank> {
    // Fragments on which the float button stays hidden
    public List<Class<? extends BaseFragment>> hiddenFragments = new ArrayList<>();
    /**
     * Starts false, so nothing is shown until the first BaseFragment starts.
     */
    public boolean shouldShow;
    public MainActivity activity;
    public WrapStudyFloatButtonBinding binding;

    public RoomFloatBtCenter(MainActivity activity) {
        hiddenFragments.add(FocusingFragment.class);
        hiddenFragments.add(StudyRankFragment.class);
        hiddenFragments.add(LimitFocusingFragment.class);
        hiddenFragments.add(FocusResultFragment.class);
        this.activity = activity;
        // Inflated once, and the same view is reused for every show and hide.
        binding = WrapStudyFloatButtonBinding.inflate(activity.getLayoutInflater());
        // Lets the button be dragged vertically by changing its bottom margin
        binding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            // Set only on ACTION_DOWN, so the slop check always measures from the original press
            // point.
            private float lastTouchY;
            private boolean moved;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int screenHeight = ScreenUtils.getAppScreenHeight();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchY = event.getRawY();
                        moved = false;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
                        if (layoutParams instanceof FrameLayout.LayoutParams) {
                            // Small finger movements within touch slop leave the button where it
                            // is.
                            if (Math.abs(event.getRawY() - lastTouchY) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                                // Centres the button on the finger. For example, with a 2000 px
                                // screen, rawY 1200 and height 150, the margin is 2000 - 1200 - 75
                                // = 725. That falls within (150, 1850], so it is applied.
                                int newBottom = screenHeight - (int) event.getRawY() - layoutParams.height / 2;
                                if (newBottom <= layoutParams.height || newBottom > screenHeight - layoutParams.height) {
                                    // A position outside the allowed range is rejected and the
                                    // margin is not changed.
                                    return false;
                                }
                                ((FrameLayout.LayoutParams) layoutParams).bottomMargin = newBottom;
                                binding.getRoot().setLayoutParams(layoutParams);
                                moved = true;
                            }
                        }
                        break;
                }
                // Once a drag has happened, returning true keeps the later events, including
                // ACTION_UP, from reaching the view's own handling, so a drag does not also count
                // as a tap.
                return moved;
            }
        });
        activity.getLifecycle().addObserver(this);
        UserStudyRankM.userRankData.observe(activity, this);
    }


    public final void refreshFloatButton() {
        StudyHallBean studyHallBean;
        // A room is shown only if the current screen allows it and rank data with
        // selfStudyRoomInfo exists; otherwise the button is hidden.
        if (!shouldShow || UserStudyRankM.userStudyRank == null || UserStudyRankM.userStudyRank.selfStudyRoomInfo == null) {
            studyHallBean = null;
        } else {
            studyHallBean = UserStudyRankM.userStudyRank.selfStudyRoomInfo;
        }

        if (studyHallBean == null) {
            hideFloatButton();
        } else {
            showFloatButton(studyHallBean.roomCoverPhoto);
        }
    }

    @Override
    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentStarted(fm, f);
        if (f instanceof BaseFragment) {
            // Only BaseFragment starts change the state, and contains compares exact classes, so
            // subclasses of the listed fragments still show the button.
            shouldShow = !hiddenFragments.contains(f.getClass());
            refreshFloatButton();
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY && source == activity) {
            activity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this);
        } else if (event == Lifecycle.Event.ON_CREATE && source == activity) {
            // Passing true also reports fragments nested inside other fragments.
            activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(this, true);
        }
    }

    public final void showFloatButton(String url) {
        // The first show adds the view to the content once and sets its click listener; every
        // show makes it visible (a hide may have come before the first show).
        if (binding.getRoot().getParent() == null) {
            int size = ResourceUtil.getDimension(R.dimen._52pt);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            params.gravity = Gravity.END | Gravity.BOTTOM;
            // On first show the button starts halfway up the screen, for example 1000 px on a 2000
            // px screen.
            params.bottomMargin = ScreenUtils.getAppScreenHeight() / 2;
            activity.addContentView(binding.getRoot(), params);
            binding.getRoot().setOnClickListener(new CheckFastClickListener() {
                @Override
                public void click(View v) {
                    StudyRankFragment.switchMe();
                }
            });
        }
        binding.getRoot().setVisibility(View.VISIBLE);
        // The cover is cropped to a circle, and ic_study is shown if the load fails.
        Glide.with(binding.ivButton).load(url).apply(GlideUtil.getCirCleOptions().error(R.drawable.ic_study)).into(binding.ivButton);


    }

    /**
     * Any change to the rank data triggers a refresh.
     */
    @Override
    public void onChanged(UserStudyRank userStudyRank) {
        refreshFloatButton();
    }

    public final void hideFloatButton() {
        // INVISIBLE keeps the view attached with its drag position, so the next show only has to
        // change its visibility.
        binding.getRoot().setVisibility(View.INVISIBLE);
    }
}
