/*
 * Connects the QQ SDK to a transparent proxy activity, with this object acting as that activity's
 * event handler. handle stores a pending task and a UI listener, then starts ProxyActivity. When
 * that activity is created, onActivityCreated goes through onNewIntent, which runs the pending
 * task once and clears it; LoginQQ uses this to start its SDK login. The SDK result arrives in
 * onActivityResult, which forwards it to the stored listener, finishes the proxy activity and
 * drops the listener. The Tencent instance is created lazily and held in a static field shared by
 * all instances.
 */
package com.gartelin.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralrilor.app.annotation.ActionTag;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.gartelin.sharebase.EasyShare;
import com.gartelin.sharebase.PlatformConfigM;
import com.gartelin.sharebase.api.IPlatform;
import com.gartelin.sharebase.model.PlatformConfig;
import com.gartelin.sharebase.proxy.ProxyActivity;
import com.gartelin.sharebase.proxy.ProxyHandlerWrapper;

/**
 * description ： 这里放一个 ProxyHandlerWrapper 接管 onActivityCreated、onActivityResult、onNewIntent 等事件
 */
@ActionTag(serviceClass = IPlatform.class)
public class QQPlatform extends ProxyHandlerWrapper implements IPlatform {
    public static final String NAME = "QQ";

    /**
     * Set by handle and consumed by onActivityResult; it is null again once a result has been
     * forwarded.
     */
    public IUiListener uiListener;
    public Runnable pendingRunnable;

    public static Tencent tencent;

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public PlatformConfig getConfig() {
        return PlatformConfigM.getConfig(NAME);
    }

    public Tencent getTencent() {
        if (tencent == null) {
            // Built once from the configured app id and the application context, so getConfig must
            // already return a config when this first runs.
            tencent = Tencent.createInstance(getConfig().getAppId(), EasyShare.getContext());
        }
        return tencent;
    }

    @Override
    public boolean isInstalled() {
        return getTencent().isQQInstalled(EasyShare.getContext());
    }

    public void handle(Runnable pendingRunnable, IUiListener uiListener) {
        this.pendingRunnable = pendingRunnable;
        this.uiListener = uiListener;
        // Both fields are set before the activity starts because its creation callback reads
        // pendingRunnable.
        ProxyActivity.startActivity(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        // A freshly created activity gets no onNewIntent call of its own, so the pending task is
        // run here with the launching intent.
        onNewIntent(activity, activity.getIntent());
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);

        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);

        // The proxy is closed and the listener released so that a later handle call starts from a
        // clean state.
        ProxyActivity.finishActivity(this);
        uiListener = null;
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        if (pendingRunnable != null) {
            pendingRunnable.run();
            // Cleared so that a later onNewIntent on the same activity does not repeat the task.
            pendingRunnable = null;
        }
    }

}
