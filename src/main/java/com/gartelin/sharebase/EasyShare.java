/*
 * Static entry point that holds the application context and the registry of platforms. init must
 * run first: it registers activity lifecycle tracking, parses the services declared in the
 * manifest metadata, and caches the IPlatform implementations by name. getPlatform reads that
 * cached map, while action asks ManifestParser again on every call. The context, top-activity,
 * debug and cache-cleanup helpers depend on the same state.
 */
package com.gartelin.sharebase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.gartelin.sharebase.api.IAction;
import com.gartelin.sharebase.api.IPlatform;
import com.gartelin.sharebase.api.ITypeName;
import com.gartelin.sharebase.util.ActivityLifecycleImpl;
import com.gartelin.sharebase.util.Const;
import com.gartelin.sharebase.util.ManifestParser;

import java.io.File;
import java.util.Map;

/**
 * 类说明：用于初始化SDK，和 分享。 登录等
 */
public class EasyShare {
    public static final String TAG = "EasyShare";

    public static Context context;

    // 用Map存储实现了IPlatform的对象
    public static Map<String, IPlatform> platforms;

    /**
     * 初始化：注册 Activity 生命周期监听，解析 Manifest 中注册的服务
     */
    public static void init(Context context) {
        if (context == null) return;

        // The application context is stored first so that ManifestParser and later getContext
        // calls see it. The cast requires getApplicationContext to return an Application.
        ActivityLifecycleImpl.attach((Application) (EasyShare.context = context.getApplicationContext()));

        // 解析 Manifest 的 meta 注册的类
        ManifestParser.parse(EasyShare.context);

        platforms = services(IPlatform.class);
    }

    /**
     * 根据名字获取已注册的平台
     */
    public static <T extends IPlatform> T getPlatform(String name) {
        // Unchecked cast: the caller's expected type, such as QQPlatform for "QQ", must match the
        // registered object.
        return (T) platforms.get(name);
    }

    /**
     * 获取栈顶Activity
     */
    public static Activity getTopAct() {
        return ActivityLifecycleImpl.get().getTopActivity();
    }


    /**
     * 获取Application
     */
    public static Context getContext() {
        return context;
    }

    public static <T extends IAction> T action(Class<T> service, String name) {
        Map<String, T> tMap = services(service);
        if(tMap != null){
            return tMap.get(name);
        }
        return null;
    }

    public static <T extends ITypeName> Map<String, T> services(Class<T> serviceClass) {
        return ManifestParser.services(serviceClass);
    }

    public static boolean isDebug() {
        // True only when the app is built with the debuggable flag, and false before init.
        return context != null && context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 清理分享内部使用的临时文件夹
     */
    public static void clearCache() {
        File tmpRoot = new File(Const.TMP_FILE_ROOT);
        if (tmpRoot.exists() && tmpRoot.isDirectory()) {
            File[] children = tmpRoot.listFiles();
            // Removes only the direct children; File.delete does not remove a subfolder that still
            // has contents.
            for (File file : children) {
                file.delete();
            }
        }
    }

}
