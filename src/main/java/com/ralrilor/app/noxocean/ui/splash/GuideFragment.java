/*
 * Shows the first-launch guide as swipeable pages, each built from one title and hint pair read
 * from the guide_hint array. Only the last page reveals the countdown view. Selecting that page
 * starts a three-second countdown, and leaving it cancels the countdown. When the countdown
 * finishes, first_launch is stored as true so SplashFragment skips the guide later, the app
 * navigates to the main activity and the host activity finishes. onBackPressed returns true in
 * every case.
 */
package com.ralrilor.app.noxocean.ui.splash;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentGuideBinding;
import com.ralrilor.app.noxocean.databinding.PagerGuidePageBinding;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.utils.ArrayHelper;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.ViewBindingHepler;
import com.ralrilor.app.noxocean.ui.views.CountdownView;

import java.util.List;

@LayoutId(R.layout.fragment_guide)
public class GuideFragment extends BaseFragment<FragmentGuideBinding> {

    public List<Pair<String, String>> hints;
    public CountdownView countdownView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        hints = new ArrayHelper(R.array.guide_hint).getPairs();

        binding.vpPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return hints.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page's root view as its key object, so identity
                // comparison is enough.
                return (view == object);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            @NonNull
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = createPage(position);
                container.addView(view);
                return view;
            }
        });

        binding.vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // countdownView is only set once the last page has been built. ViewPager builds
                // the pages next to the current one ahead of time, so by the time the last page is
                // selected it already exists.
                if (countdownView != null) {
                    if (position == hints.size() - 1) {
                        countdownView.beginCutDown(3000L, cutDownListener);
                    } else {
                        countdownView.cancel();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public final View createPage(int pagePosition) {
        // Each page gets a fresh binding, so the dots, texts and image are set per page and are
        // not shared between pages.
        PagerGuidePageBinding pageBinding = ViewBindingHepler.create(PagerGuidePageBinding.class, getLayoutInflater());
        pageBinding.rdvDoctor.addDoctor(3, R.drawable.ic_bubble);
        // Highlights the dot matching this page; null when the dot row has fewer children than
        // there are pages, and then no dot is highlighted.
        View currentPoint = pageBinding.llDot.getChildAt(pagePosition);
        if (currentPoint != null)
            currentPoint.setBackgroundResource(R.drawable.shape_white_circle);
        Pair<String, String> hint = hints.get(pagePosition);
        pageBinding.tvTitle.setText(hint.first);
        pageBinding.tvHint.setText(hint.second);

        // Looks up a drawable named by position, such as guide_0 for the first page; 0 means no
        // such resource, and the image then stays as the layout defines it.
        int imageResId = ResourceUtil.getDrawableId("guide_" + pagePosition);

        if (imageResId != 0) {
            pageBinding.ivImage.setImageResource(imageResId);
        }

        // Keeps the last page's action view so onPageSelected can start or cancel its countdown.
        if (pagePosition == hints.size() - 1) {
            countdownView = pageBinding.tvAction;
            countdownView.setClickCancel();
            countdownView.setVisibility(View.VISIBLE);
        }

        return pageBinding.getRoot();
    }

    public CountdownView.CutDownEndListener cutDownListener = new CountdownView.CutDownEndListener() {
        @Override
        public void finish() {
            ConfigM.put("first_launch", true);
            NavSwitcher.get(GuideFragment.this).navigate(R.id.action_guideFragment_to_mainActivity);
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        @Override
        public void setText(TextView textView, long var) {
            // The cast applies to var before dividing by a long, giving whole seconds: 3000 ms
            // shows 3, and 2500 ms shows 2.
            textView.setText(getString(R.string.goin_main, (int) var / 1000L));
        }
    };

    @Override
    public boolean onBackPressed() {
        return true;
    }
}
