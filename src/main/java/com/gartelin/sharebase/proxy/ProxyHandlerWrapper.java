package com.gartelin.sharebase.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Receives the events of the transparent {@link ProxyActivity} it was started with, so a login
 * can run its SDK inside an activity of its own. Subclasses override the events they need.
 */
public abstract class ProxyHandlerWrapper {

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

}
