/*
 * Firebase Analytics backend that tags the user with the app channel at init, forwards every event
 * name unfiltered, and sets the user id on login.
 */
package com.ralrilor.app.noxocean.Common.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;

public class Firebase extends AnalyticsObserver {

    public FirebaseAnalytics analytics;

    @Override
    public void onInit(Context context, boolean isDebug) {
        // Assigns the client that onEvent and onLogin use, so they depend on this running first.
        analytics = FirebaseAnalytics.getInstance(context);
        analytics.setUserProperty("channel", ComnUtil.getChannel(context));
    }

    @Override
    public void onEvent(String event, BundleWrapper bundle) {
        // Firebase needs a Bundle, so a null wrapper is logged with an empty one.
        analytics.logEvent(event, bundle == null ? new Bundle() : bundle.toBundle());
    }

    @Override
    public void onLogin(String unionId) {
        analytics.setUserId(unionId);
    }
}
