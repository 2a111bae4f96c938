/*
 * Lightweight UI unit, neither View nor Fragment, that inflates its layout when constructed, tags
 * the root view with itself and listens for the root's attach and detach. If the host is a
 * LifecycleOwner, the constructor registers the pager as an observer, and onStateChanged maps that
 * host's lifecycle events to overridable hooks such as onResume and onDestory. Back key handling
 * mirrors BaseFragment: onKeyDown sends the back key to onBackPressed. buildMsg and handleMsg give
 * subclasses a Message-based way to pass events.
 */
package com.ralrilor.app.noxocean.ui.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 该界面是用来记录子控件所在的布局
 */
public abstract class BasePager<T> implements View.OnAttachStateChangeListener, LifecycleEventObserver {
    public Context mContext;
    public View rootView;
    public T mHost = null;

    public BasePager(@NonNull Context context) {
        this(context, null);
    }

    public BasePager(@NonNull Context context, @Nullable T host) {
        this.mContext = context;
        this.mHost = host;

        // Runs inside the superclass constructor, before subclass field initializers, so
        // getLayoutId must not depend on subclass instance fields.
        inflateView();
        rootView.addOnAttachStateChangeListener(this);
        // Lets code holding only the root view get the pager back through getTag.
        rootView.setTag(this);
        // A host given later through setHost is not registered here; attachLifecycleOwner must
        // then be called separately.
        if (this.mHost != null && this.mHost instanceof LifecycleOwner)
            attachLifecycleOwner((LifecycleOwner) this.mHost);
    }

    public void setHost(T host) {
        this.mHost = host;
    }

    public Context getContext() {
        return mContext;
    }

    public void attachLifecycleOwner(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    public Message buildMsg(int what, Object data) {
        // Taken from the global Message pool rather than allocated.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = data;
        return msg;
    }

    public String getString(@StringRes int id) {
        return getResources().getString(id);
    }

    public Resources getResources() {
        return mContext.getResources();
    }


    public void inflateView() {
        // Inflated with no parent, so the root element's layout attributes produce no layout
        // params until the view is added somewhere.
        rootView = View.inflate(mContext, getLayoutId(), null);
    }

    /**
     * Called from the constructor through inflateView.
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 返回是否拦截
     *
     * @return true: 拦截 ; false: 不拦截
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 处理Key事件
     */

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return this.onBackPressed();
        return false;
    }

    public void handleMsg(Message msg) {

    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestory() {
    }

    public void onPasue() {
    }

    public void initData() {
    }

    @Nullable
    public <T extends View> T findViewById(@IdRes int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull View view) {
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull View view) {
    }

    @Override
    public void onStateChanged(@NonNull final LifecycleOwner source, @NonNull final Lifecycle.Event event) {
        // Events are acted on only when they come from the current mHost; after setHost swaps
        // hosts, events from the old owner are ignored.
        if (source == mHost) {
            String lifeMsg = event + "";
            switch (event) {
                case ON_CREATE:
                    onCreate();
                    break;
                case ON_RESUME:
                    onResume();
                    break;
                case ON_START:
                    onStart();
                    break;
                case ON_STOP:
                    onStop();
                    break;
                case ON_DESTROY:
                    onDestory();
                    break;
                case ON_PAUSE:
                    onPasue();
                    break;
                // Any other event is ignored.
                default:
                    break;
            }
        }
    }
}
