// Stand-in for MagicIndicator's CommonNavigator: a row of adapter titles (scrollable, or sharing the width in adjust mode) with the indicator over them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private LinearLayout titles;
    private HorizontalScrollView scroller;
    private IPagerIndicator indicator;
    private float[] shown = new float[0];
    private int current, scrollState = ViewPager.SCROLL_STATE_IDLE;
    private float lastScroll;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * No data-set observer is registered on the adapter, so later adapter changes show only after
     * another setAdapter or attach, while the library rebuilds the row when the adapter reports a
     * change.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (getParent() != null) {
            onAttachToMagicIndicator();
        }
    }

    /** true: titles share the whole width; false: titles keep their width and the row scrolls. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /** Builds the title row and the indicator from the adapter. */
    public void onAttachToMagicIndicator() {
        removeAllViews();
        Context context = getContext();
        int n = adapter == null ? 0 : adapter.getCount();
        titles = new LinearLayout(context);
        for (int i = 0; i < n; i++) {
            titles.addView((View) adapter.getTitleView(context, i), adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        FrameLayout content = new FrameLayout(context);
        content.addView(titles, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        indicator = adapter == null ? null : adapter.getIndicator(context);
        if (indicator != null) {
            content.addView((View) indicator, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        if (adjustMode) {
            scroller = null;
            addView(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else {
            scroller = new HorizontalScrollView(context);
            scroller.setHorizontalScrollBarEnabled(false);
            scroller.setFillViewport(true);
            scroller.addView(content, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addView(scroller, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        shown = new float[n];
        Arrays.fill(shown, -1f);
        current = Math.min(current, Math.max(n - 1, 0));
        select(current);
    }

    private IPagerTitleView title(int i) {
        return (IPagerTitleView) titles.getChildAt(i);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (titles == null) {
            return;
        }
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < titles.getChildCount(); i++) {
            View v = titles.getChildAt(i);
            bounds.add(new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(bounds);
        }
        scrollToCurrent();
    }

    /**
     * Always centres the current title, while the library by default scrolls only far enough to
     * bring it into view and centres it only with pivot scrolling enabled.
     */
    private void scrollToCurrent() {
        if (scroller != null && current < titles.getChildCount()) {
            View v = titles.getChildAt(current);
            scroller.smoothScrollTo(v.getLeft() + v.getWidth() / 2 - scroller.getWidth() / 2, 0);
        }
    }

    /** Title i gets onEnter/onLeave with how far it is in the current place (1 = current). */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titles == null) {
            return;
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset);
        }
        int n = titles.getChildCount();
        boolean leftToRight = position + positionOffset >= lastScroll;
        lastScroll = position + positionOffset;
        for (int i = 0; i < n; i++) {
            float f = i == position ? 1f - positionOffset : i == position + 1 ? positionOffset : 0f;
            if (f == shown[i]) {
                continue;
            }
            if (f == 1f || (f > 0f && f > shown[i])) {
                title(i).onEnter(i, n, f, leftToRight);
            } else {
                title(i).onLeave(i, n, 1f - f, leftToRight);
            }
            shown[i] = f;
        }
    }

    public void onPageSelected(int position) {
        select(position);
    }

    /**
     * Every title gets onSelected or onDeselected on each call, while the library notifies only
     * titles whose selection changed.
     */
    private void select(int position) {
        if (titles == null) {
            return;
        }
        current = position;
        int n = titles.getChildCount();
        for (int i = 0; i < n; i++) {
            if (i == position) {
                title(i).onSelected(i, n);
            } else {
                title(i).onDeselected(i, n);
            }
        }
        // Without a pager scroll to follow (click, programmatic jump), the titles jump at once.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            onPageScrolled(position, 0f, 0);
        }
        scrollToCurrent();
    }

    /**
     * The state is only stored here, while the library also forwards it to the indicator.
     */
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }
}
