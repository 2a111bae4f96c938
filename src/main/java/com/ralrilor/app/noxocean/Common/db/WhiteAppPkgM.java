/*
 * Stores a list of app package names as one "|"-joined string under "white_apps" in ConfigM, and
 * splits that string back into a list.
 */
package com.ralrilor.app.noxocean.Common.db;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WhiteAppPkgM {

    public static void save(List<AppUtils.AppInfo> appList) {
        StringBuilder builder = new StringBuilder();
        if (appList != null && appList.size() > 0) {
            for (int i = 0; i < appList.size(); i++) {
                builder.append(appList.get(i).getPackageName());
                // The separator goes only between entries, so apps "a.b" and "c.d" are stored as
                // "a.b|c.d". A null or empty list stores "".
                if (i != appList.size() - 1) {
                    builder.append("|");
                }
            }
        }
        ConfigM.put("white_apps", builder.toString());
    }


    public static List<String> getPkgs() {
        String whiteApps = ConfigM.getString("white_apps");
        List<String> whitePkgList = new ArrayList<>();
        if (!TextUtils.isEmpty(whiteApps)) {
            // The pipe is escaped because split takes a regex. An empty stored value gives an
            // empty list, and the result is a new ArrayList that callers may change.
            List<String> list = Arrays.asList(whiteApps.split("\\|"));
            whitePkgList.addAll(list);
        }
        return whitePkgList;
    }


}
