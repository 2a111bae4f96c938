// Stand-in for SmartRefreshLayout 1.x: wraps one content view; pulling down past the header refreshes, pulling up (or scrolling to the end) loads more.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore, manualLoadMore, enableAutoLoadMore = true, noMoreData;
    private int state = IDLE;
    private float spinner, downY;
    private boolean dragging, pullingDown;
    private ValueAnimator animator;
    private final int touchSlop, headerHeight, footerHeight;
    private final ViewTreeObserver.OnScrollChangedListener autoLoadMore = this::checkAutoLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (64 * d);
        footerHeight = (int) (56 * d);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    /** The first child from the layout file is the content; header and footer come from the creators. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child becomes content, and any further children get no measure or layout,
        // unlike the real layout, which also accepts a header and a footer among up to three
        // children in the layout file.
        content = getChildCount() > 0 ? getChildAt(0) : null;
        header = headerCreator != null ? headerCreator.createRefreshHeader(getContext(), this) : new MaterialHeader(getContext());
        footer = footerCreator != null ? footerCreator.createRefreshFooter(getContext(), this) : new BallPulseFooter(getContext());
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
        }
        addView(header.getView());
        addView(footer.getView());
    }

    @Override
    public void setPrimaryColorsId(int... primaryColorIds) {
        primaryColors = new int[primaryColorIds.length];
        for (int i = 0; i < primaryColorIds.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), primaryColorIds[i]);
        }
        if (header != null) {
            header.setPrimaryColors(primaryColors);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /** Setting a listener switches load-more on, unless setEnableLoadMore decided it. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
    }

    public void setEnableRefresh(boolean enabled) { enableRefresh = enabled; }

    public void setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
    }

    /** Loads more by itself once the content is scrolled to its end. */
    public void setEnableAutoLoadMore(boolean enabled) { enableAutoLoadMore = enabled; }

    /** While true, load-more is not offered. */
    public void setNoMoreData(boolean noMoreData) { this.noMoreData = noMoreData; }

    public void resetNoMoreData() { setNoMoreData(false); }

    /** Shows the header and calls the refresh listener; false when refresh is off or busy. */
    public boolean autoRefresh() {
        if (!enableRefresh || state != IDLE) {
            return false;
        }
        startRefresh();
        return true;
    }

    public void finishRefresh() {
        // Ends at once, while the real layout keeps the refresh shown until a short minimum time
        // has passed since it began.
        if (state == REFRESHING) {
            state = IDLE;
            header.setAnimating(false);
            animateSpinner(0);
        }
    }

    public void finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            footer.setAnimating(false);
            animateSpinner(0);
        }
    }

    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        setNoMoreData(true);
    }

    private void startRefresh() {
        state = REFRESHING;
        header.setAnimating(true);
        animateSpinner(headerHeight);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = LOADING;
        footer.setAnimating(true);
        animateSpinner(-footerHeight);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private boolean canLoadMore() {
        return state == IDLE && enableLoadMore && !noMoreData && content != null && !content.canScrollVertically(1);
    }

    private void checkAutoLoadMore() {
        // Only after the content was scrolled at all (a short list that fits never auto-loads).
        if (enableAutoLoadMore && loadMoreListener != null && canLoadMore() && content.canScrollVertically(-1)) {
            startLoadMore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(autoLoadMore);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(autoLoadMore);
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    private void moveSpinner(float offset) {
        spinner = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        if (header != null) header.getView().invalidate();
    }

    private void animateSpinner(float to) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(spinner, to).setDuration(250);
        animator.addUpdateListener(a -> moveSpinner((float) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            w = content.getMeasuredWidth();
            h = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        if (header != null) header.getView().measure(width, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        if (footer != null) footer.getView().measure(width, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
    }

    /** Header just above the top edge and footer just below the bottom; the spinner slides all three. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + content.getMeasuredWidth(),
                    getPaddingTop() + content.getMeasuredHeight());
        }
        if (header != null) header.getView().layout(0, -headerHeight, w, 0);
        if (footer != null) footer.getView().layout(0, h, w, h + footerHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        return true;
    }

    private boolean track(MotionEvent e) {
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - downY;
                if (dragging) {
                    // The content moves half the finger distance, capped linearly at twice the
                    // header or footer height, whereas the real layout damps the pull more
                    // strongly the farther it goes.
                    float offset = dy / 2;
                    moveSpinner(pullingDown ? Math.max(0, Math.min(offset, 2f * headerHeight))
                            : Math.min(0, Math.max(offset, -2f * footerHeight)));
                } else if (state == IDLE && content != null) {
                    pullingDown = dy > 0;
                    dragging = (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1))
                            || (dy < -touchSlop && canLoadMore());
                    if (dragging) downY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (pullingDown && spinner >= headerHeight) startRefresh();
                    else if (!pullingDown && spinner <= -footerHeight) startLoadMore();
                    else animateSpinner(0);
                }
                break;
        }
        return dragging;
    }
}
