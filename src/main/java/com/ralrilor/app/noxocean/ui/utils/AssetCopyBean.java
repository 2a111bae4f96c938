/*
 * Seeds stored data from a JSON list in an asset file, once for each version number kept in the
 * config store. A subclass fixes the element type through its type argument and writes the parsed
 * list in save.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.ui.MApp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class AssetCopyBean<T> {

    public String assetName;
    public Type elementType;

    public AssetCopyBean(String assetName) {
        this.assetName = assetName;
        // The element type is read from the subclass's generic superclass, so this must be created
        // as a subclass with a concrete type argument, such as an anonymous class. A raw subclass
        // fails the ParameterizedType cast.
        elementType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public void check(String key, int version) {

        int oldVersion = ConfigM.getInt(key);
        // The import runs only when the stored version is lower than the one passed in. The new
        // version is stored after save, so an empty asset leaves the old version and the import is
        // tried again next time.
        if (oldVersion < version) {
            String assetJson = ComnUtil.getStrFromAsset(assetName, MApp.getContext());
            if (!TextUtils.isEmpty(assetJson)) {
                List<T> list = GsonUtils.fromJson(assetJson, GsonUtils.getListType(elementType));
                save(list);
                ConfigM.put(key, version);
            }
        }
    }

    public abstract void save(List<T> list);

}
