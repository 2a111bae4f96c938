/*
 * Receives the page events that JsSleepPlanResult forwards, with one method per script call, each
 * given the raw string.
 */
package com.ralrilor.app.noxocean.ui.js;

public interface SleepPlanResultListener {

    void statistics(String str);

    void exitPage(String str);

    void settingBattery(String str);

    void receiveAward(String str);

    void shareCode(String str);

    void exitGame(String str);

    void vibrationFeedback(String str);

}
