package com.gartelin.sharebase.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gartelin.sharebase.EasyShare;

/**
 * Transparent activity that login actions run in: it forwards its creation, new intents and
 * activity results to the handler it was last started with. One at a time.
 */
public class ProxyActivity extends Activity {

    public static ProxyHandlerWrapper handler;
    public static ProxyActivity curAct;

    /**
     * Opens the proxy activity over the top activity (or a new task from the application context)
     * with handler receiving its events; an open one gets the intent through onNewIntent.
     */
    public static void startActivity(ProxyHandlerWrapper handler) {
        ProxyActivity.handler = handler;
        Context context = EasyShare.getTopAct();
        if (context == null) {
            context = EasyShare.getContext();
        }
        Intent intent = new Intent(context, ProxyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Finishes the open proxy activity if it serves handler; null finishes it whoever it serves.
     */
    public static void finishActivity(ProxyHandlerWrapper handler) {
        if (curAct != null && (handler == null || handler == ProxyActivity.handler)) {
            curAct.finish();
        }
    }

    public static Activity getCurAct() {
        return curAct;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a handler (e.g. restored after the process died) there is nothing to run.
        if (handler == null) {
            finish();
            return;
        }
        curAct = this;
        handler.onActivityCreated(this, savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (handler != null) {
            handler.onNewIntent(this, intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (handler != null) {
            handler.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (curAct == this) {
            curAct = null;
            handler = null;
        }
    }
}
