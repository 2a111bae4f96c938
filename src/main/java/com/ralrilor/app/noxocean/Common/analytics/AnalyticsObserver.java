/*
 * Contract each analytics backend implements so one dispatcher can forward initialisation, events
 * and login to it.
 */
package com.ralrilor.app.noxocean.Common.analytics;

import android.content.Context;

public abstract class AnalyticsObserver {

    public abstract void onInit(Context context, boolean isDebug);

    public abstract void onEvent(String event, BundleWrapper wrapper);

    public abstract void onLogin(String unionId);
}
