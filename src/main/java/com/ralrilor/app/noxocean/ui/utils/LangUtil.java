/*
 * Picks the value in a list of localized Lang entries that matches the app language.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.text.TextUtils;

import com.ralrilor.app.noxocean.Common.network.beans.Lang;

import java.util.List;
import java.util.ListIterator;

public class LangUtil {


    /**
     * Walks the list for a code equal to the app language and falls back to the first entry. A
     * null or empty list returns null.
     */
    public static String getLang(List<Lang> langs) {
        if(langs != null && langs.size() > 0) {
            String lang = ComnUtil.getAppLanguage();
            ListIterator<Lang> it = langs.listIterator();
            Lang one;
            while(it.hasNext()) {
                one = it.next();
                if(TextUtils.equals(one.getLangCode(), lang)) {
                    return one.getLangValue();
                }
            }
            return langs.get(0).getLangValue();
        }
        return null;
    }
}
