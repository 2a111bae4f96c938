/*
 * Keeps the app's active Locale in a process-wide singleton and pushes it into Resources
 * configurations. The choice is a numeric id stored through ConfigM under KEY_CUR_LANGUAGE;
 * getLocale turns it into a Locale, with id 0 meaning the device locale held in systemLocale.
 * switchLanguage sets currentLocale and rewrites the application and top-activity resources, while
 * the configuration and lifecycle callbacks registered by attach reapply it to each created
 * activity and after system configuration changes. getDatas supplies the ids and labels the
 * language screen lists.
 */
package com.ralrilor.app.noxocean.ui.setting;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.MApp;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 国际化管理类
 *
 * 0:跟随系统
 * 1:简体中文
 * 2:繁体中文
 * 3:英语
 */
public class LanguageM implements ComponentCallbacks, Application.ActivityLifecycleCallbacks {
    /**
     * Locales built here for languages without a Locale constant; SPANISH and PORTUGUESE carry no
     * country, so resources resolve by language alone.
     */
    public static final Locale THAI = new Locale("th",	"TH");
    public static final Locale VIETNAMESE = new Locale("vi","vn");//越南语
    public static final Locale TURKISH = new Locale("tr","TR");//土耳其
    public static final Locale SPANISH = new Locale("es","");//西班牙
    public static final Locale PORTUGUESE = new Locale("pt","");//葡萄牙




    public static final String KEY_CUR_LANGUAGE = "cur_language";
    /**
     * Locale that setLocale writes into every configuration this class updates.
     */
    public Locale currentLocale;
    /**
     * Device locale, returned for id 0; refreshed only in onConfigurationChanged while the saved
     * id is 0.
     */
    public Locale systemLocale;


    /**
     * The instance is created when this holder class is first initialised, which happens on the
     * first get() call.
     */
    public static class SingletonHolder {
        public static LanguageM instance = new LanguageM();

        public static LanguageM getInstance() {
            return instance;
        }
    }

    public static LanguageM get() {
        return SingletonHolder.getInstance();
    }

    /**
     * Order matters: systemLocale must be set before getLocale runs, because id 0 and any unknown
     * id return systemLocale; reversed, a follow-system preference would leave currentLocale null.
     */
    public LanguageM() {
        systemLocale = getFromConfig(Resources.getSystem().getConfiguration());
        currentLocale = getLocale(getCurLanId());
    }

    /**
     * 绑定至Application
     */
    public void attach(Application app) {
        app.registerComponentCallbacks(this);
        app.registerActivityLifecycleCallbacks(this);
        // Called once with the app's current configuration so state is reconciled at attach time
        // instead of waiting for the first change.
        this.onConfigurationChanged(app.getResources().getConfiguration());
    }

    /**
     * 获取当前语言Id
     */
    public int getCurLanId() {
        return ConfigM.getInt(KEY_CUR_LANGUAGE, 0);
    }

    /**
     * 获取当前语言
     */
    public Locale getCurLocale() {
        return currentLocale;
    }

    public Locale getSystemLocale() {
        return systemLocale;
    }

    /**
     * currentLocale is set first because both changeLocale calls read it through setLocale; a null
     * context, such as no top activity, is ignored by changeLocale(Context).
     */
    public void switchLanguage(Locale selectMode) {
        currentLocale = selectMode;
        changeLocale(MApp.getContext());//更改全局语言
        changeLocale(ActivityUtils.getTopActivity());//更改当前使用language的宿主组件
    }

    /**
     * 更改首选语言
     */
    public void saveLanId(int lanId) {
        ConfigM.put(KEY_CUR_LANGUAGE, lanId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Locale locale = getFromConfig(newConfig);
        // Skips the update only when the new configuration's first locale is the same object as
        // currentLocale.
        if (currentLocale == locale) {
            return;
        }
        // Id 0 adopts the new device locale; any other id reapplies the chosen locale so the
        // selected language stays in force after the system change.
        if (getCurLanId() == 0) {//更改为跟随系统语言
            systemLocale = locale;
            switchLanguage(systemLocale);
        } else {//更改为有针对指定的语言
            switchLanguage(currentLocale);
        }
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Applies currentLocale to each activity's resources as it is created, so activities
        // started after a switch use the chosen language.
        changeLocale(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        try {
            if (activity == null) {
                return;
            }
            // Only for the two listed channels and for activities whose class name starts with the
            // given package prefix: looks up the view by resource name and, via post so it runs
            // after the pending layout pass, forces it and its ancestors visible; a missing view
            // is skipped and any exception is printed.
            if (TextUtils.equals(ComnUtil.getChannel(activity), "huawei")
                    || TextUtils.equals(ComnUtil.getChannel(activity), "vivo")) {
                if (activity.getClass().getName().startsWith("com.bytedance.sdk.openadsdk.activity")) {
                    final View adView = activity.findViewById(ResourceUtil.getId("tt_video_ad_close"));
                    if (adView != null) {
                        adView.post(new Runnable() {
                            @Override
                            public void run() {
                                makeVisibleFrom(LanguageM.this,adView);
                            }
                        });
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void makeVisibleFrom(LanguageM languageM, View adView) {
        languageM.makeAncestorsVisible(adView);
    }

    public final void makeAncestorsVisible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // Climbs parents while they are Views and stops at the first non-View parent, the
            // window root, so the view and every View ancestor become VISIBLE; a null view does
            // nothing.
            while (view.getParent() != null && view.getParent() instanceof View) {
                view = (View) view.getParent();
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    /**
     * @param resources 更改为指定语言
     */
    public void changeLocale(Resources resources) {
        // Mutates the configuration object from getConfiguration in place, then passes it with the
        // current metrics to updateConfiguration so these resources resolve strings for
        // currentLocale.
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        setLocale(config);
        resources.updateConfiguration(config, dm);
    }

    public Configuration setLocale(Configuration config) {
        // From API 24 setLocale replaces the locale list with currentLocale; older versions only
        // have the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(currentLocale);
        } else {
            config.locale = currentLocale;
        }
        return config;
    }

    /**
     * @param context 更改指定Context语言
     */
    public void changeLocale(Context context) {
        if (context == null) {
            return;
        }
        changeLocale(context.getResources());
    }


    public void checkLanguage(Resources resources) {
        try {
            // Compares language codes only, so zh_CN against zh_TW counts as equal and nothing
            // changes; on a mismatch both the given resources and the application's are rewritten.
            // Exceptions, such as a null currentLocale, are printed and ignored.
            if (!TextUtils.equals(currentLocale.getLanguage(), resources.getConfiguration().locale.getLanguage())) {
                changeLocale(resources);
                changeLocale(MApp.getContext().getResources());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Locale getFromConfig(Configuration config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // First entry of the locale list, the user's top preference, on API 24 and up.
            return config.getLocales().get(0);
        } else {
            return config.locale;
        }
    }

    public Locale getLocale(int id) {
        // Ids outside 0 to 10 fall back to systemLocale, e.g. getLocale(11) returns the device
        // locale; ids 1 to 10 must stay in step with getDatas.
        Locale resultLocale = systemLocale;
        switch (id) {
            case 0:
                resultLocale = systemLocale;
                break;
            case 1:
                resultLocale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 2:
                resultLocale = Locale.TRADITIONAL_CHINESE;
                break;
            case 3:
                resultLocale = Locale.ENGLISH;
                break;
            case 4:
                resultLocale = THAI;
                break;
            case 5:
                resultLocale = VIETNAMESE;
                break;
            case 6:
                resultLocale = TURKISH;
                break;
            case 7:
                resultLocale = Locale.JAPANESE;
                break;
            case 8:
                resultLocale = Locale.KOREAN;
                break;
            case 9:
                resultLocale = PORTUGUESE;
                break;
            case 10:
                resultLocale = SPANISH;
                break;

        }
        return resultLocale;
    }


    public List<LanguageBean> getDatas() {
        // Row order equals id order, 0 to 10, so a row's position equals its id; row 0's label
        // comes from string resources and follows the current language, the others are each
        // language's own name.
        List<LanguageBean> list = new ArrayList<>();
        list.add(new LanguageBean(ResourceUtil.getString(R.string.follow_system_language), 0));
        list.add(new LanguageBean("简体中文", 1));
        list.add(new LanguageBean("繁體中文", 2));
        list.add(new LanguageBean("English", 3));
        list.add(new LanguageBean("ภาษาไทย", 4));
        list.add(new LanguageBean("Tiếng việt", 5));
        list.add(new LanguageBean("Türkçe", 6));
        list.add(new LanguageBean("日本語", 7));
        list.add(new LanguageBean("한국어", 8));
        list.add(new LanguageBean("Português", 9));
        list.add(new LanguageBean("Español", 10));
        return list;
    }

}
