/*
 * A bridge object for a WebView's JavaScript. Each method marked with JavascriptInterface can be
 * called from page script, and it passes its string argument unchanged to the listener given at
 * construction, so that listener must be non-null.
 */
package com.ralrilor.app.noxocean.ui.js;

import android.webkit.JavascriptInterface;

public class JsSleepPlanResult {

    public SleepPlanResultListener listener;

    public JsSleepPlanResult(SleepPlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * WebView calls these methods on its own background thread, not the main thread, so listener
     * implementations must switch threads before touching views.
     */
    @JavascriptInterface
    public void statistics(String str) {
        listener.statistics(str);
    }

    @JavascriptInterface
    public void exitPage(String str) {
        listener.exitPage(str);
    }

    @JavascriptInterface
    public void settingBattery(String str) {
        listener.settingBattery(str);
    }

    @JavascriptInterface
    public void receiveAward(String str) {
        listener.receiveAward(str);
    }

    @JavascriptInterface
    public void shareCode(String str) {
        listener.shareCode(str);
    }

    @JavascriptInterface
    public void exitGame(String str) {
        listener.exitGame(str);
    }

    @JavascriptInterface
    public void vibrationFeedback(String str) {
        listener.vibrationFeedback(str);
    }

}
