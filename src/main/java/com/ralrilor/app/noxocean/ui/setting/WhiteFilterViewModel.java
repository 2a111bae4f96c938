/*
 * Collects the installed apps shown on the white-list screen and publishes them together with the
 * ones already saved. getAppsInfo walks every installed package and skips the app itself and
 * system apps, except for two named packages. buildAppInfo turns each remaining package into an
 * AppInfo. loadPkgs runs this on a pooled background thread, picks out the apps whose package
 * names WhiteAppPkgM has stored, and posts both lists as one pair.
 */
package com.ralrilor.app.noxocean.ui.setting;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.AppUtils.AppInfo;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.ralrilor.app.noxocean.Common.db.WhiteAppPkgM;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;

import java.util.ArrayList;
import java.util.List;

public class WhiteFilterViewModel extends ViewModel {

    /**
     * first is every listed app; second is the subset whose package names are stored in the white
     * list.
     */
    public UnRepeatLiveData<Pair<List<AppInfo>, List<AppInfo>>> pkgData = new UnRepeatLiveData<>();

    public static List<AppInfo> getAppsInfo() {
        List<AppUtils.AppInfo> list = new ArrayList<>();
        PackageManager pm = Utils.getApp().getPackageManager();
        // With no package manager the result is an empty list, and loadPkgs then posts two empty
        // lists.
        if (pm == null) {
            return list;
        }
        //获得系统里安装的所有程序
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (PackageInfo packageInfo : packages) {
            if (TextUtils.equals(packageInfo.packageName, Utils.getApp().getPackageName())) {
                continue;
            }
            // A system app is skipped unless it is one of the two packages named here, which stay
            // selectable.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && !TextUtils.equals(packageInfo.packageName,"com.google.android.youtube") && !TextUtils.equals(packageInfo.packageName,"com.facebook.katana"))//过系统app
                continue;
            AppInfo appInfo = buildAppInfo(pm, packageInfo);
            if(appInfo==null)
                continue;
            list.add(appInfo);
        }
        return list;
    }

    /**
     * Returns null for a null package or when loading any label, icon or field throws; getAppsInfo
     * drops such packages.
     */
    public static AppInfo buildAppInfo(PackageManager pm, PackageInfo packageInfo) {
        if (packageInfo == null) {
            return null;
        }
        try {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            String packageName = packageInfo.packageName;
            String name = applicationInfo.loadLabel(pm).toString();
            Drawable icon = applicationInfo.loadIcon(pm);
            String packagePath = applicationInfo.sourceDir;
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            boolean isSystem = (ApplicationInfo.FLAG_SYSTEM & applicationInfo.flags) != 0;
            return new AppInfo(packageName, name, icon, packagePath, versionName, versionCode, -1, applicationInfo.targetSdkVersion, isSystem);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void loadPkgs() {
        ThreadUtils.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> pkgs = WhiteAppPkgM.getPkgs();
                    List<AppInfo> pkgInfos = new ArrayList<>();
                    List<AppInfo> infos = WhiteFilterViewModel.getAppsInfo();
                    if (infos.size() > 0) {
                        for (AppInfo appInfo : infos) {
                            // Matching is by package name: with stored names "a" and "b" and
                            // installed apps "a" and "c", second holds only the AppInfo for "a". A
                            // null stored list leaves second empty.
                            if (pkgs != null && pkgs.contains(appInfo.getPackageName())) {
                                pkgInfos.add(appInfo);
                            }
                        }
                    }
                    // postValue is used because this runs off the main thread; the observer
                    // receives the pair on the main thread.
                    pkgData.postValue(new Pair<>(infos, pkgInfos));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
