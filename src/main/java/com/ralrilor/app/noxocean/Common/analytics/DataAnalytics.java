/*
 * Keeps one static list of analytics backends and fans each init, login and event call out to all
 * of them in attach order. Firebase is always attached; Sensors is added only outside the Google
 * channel. Callers must run init before logging, because backends set up their clients in onInit.
 * The key and event-name constants below are the shared vocabulary callers pass to sendEventLog.
 */
package com.ralrilor.app.noxocean.Common.analytics;

import android.content.Context;

import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;

import java.util.ArrayList;
import java.util.List;

public class DataAnalytics {

    /**
     * Static, so every DataAnalytics instance reads and appends to this same list.
     */
    public static List<AnalyticsObserver> observers;

    static {
        observers = new ArrayList<>();
    }

    /**
     * Runs once, when InstanceHolder is first loaded, so the singleton's backends are fixed at
     * first access.
     */
    public DataAnalytics() {
        attach(new Firebase());

        if (!ComnUtil.isGoogleChannel()) {
            attach(new Sensors());
        }
    }

    public static DataAnalytics get() {
        return InstanceHolder.getInstance();
    }

    /**
     * Holder idiom: the JVM builds the instance on first use of get(), lazily and with class-init
     * thread safety.
     */
    public static class InstanceHolder {
        public static final DataAnalytics instance = new DataAnalytics();

        public static DataAnalytics getInstance() {
            return instance;
        }
    }


    public void attach(AnalyticsObserver observer) {
        observers.add(observer);
    }

    public void bindLogin(String unionId) {
        for (AnalyticsObserver observer : observers) {
            observer.onLogin(unionId);
        }
    }

    /**
     * Initialises every backend before binding the stored user, since onLogin needs clients that
     * onInit creates; a null union id skips binding.
     */
    public void init(Context context, boolean isDebug) {
        for (AnalyticsObserver observer : observers) {
            observer.onInit(context, isDebug);
        }

        String unionId = TokenUtil.getUnionId();
        if (unionId != null) {
            DataAnalytics.get().bindLogin(unionId);
        }
    }

    /********************** 下面是记录日志的时候设置的key和value ***********************/
    // 事件属性
    public static final String PROPERTY_FOCUSSTATUS = "focusStatus";//成功/失败
    public static final String PROPERTY_FOCUSTYPE = "focusType";//专注模式
    public static final String PROPERTY_FOCUSTIME = "focusTime";//专注时长
    public static final String PROPERTY_STARTTIME = "startTime";
    public static final String PROPERTY_ENDTIME = "endTime";
    public static final String PROPERTY_REMARKCONTENT = "remarkContent";//文本内容
    public static final String PROPERTY_REMARKLABEL = "remarkLabel";//标签
    public static final String PROPERTY_ACHIEVEMENTCODE = "achievementCode";//成就代号

    // 事件类型
    public static final String EVENT_CLICK = "Click";
    public static final String EVENT_GIVEUP = "Give_Up";
    public static final String EVENT_LAUNCH = "Launch";
    public static final String EVENT_FINISH = "Finish";
    public static final String EVENT_SHOW = "Show";
    public static final String EVENT_SKIP = "Skip";
    public static final String EVENT_OPEN = "Open";
    public static final String EVENT_ERROR = "Error";
    public static final String EVENT_UPDATE = "Update";
    public static final String EVENT_LOGIN = "Login";     // 登录
    public static final String EVENT_LOGOUT = "Logout";     // 注销

    /**
     * 记录log，分发给所有已注册的统计平台
     *
     * @param eventName 事件名
     * @param bundle    事件属性，可为 null
     */
    public void sendEventLog(String eventName, BundleWrapper bundle) {
        // A null bundle is allowed: Firebase swaps in an empty Bundle and Sensors builds an empty
        // JSON object.
        for (AnalyticsObserver observer : observers) {
            observer.onEvent(eventName, bundle);
        }
    }
}
