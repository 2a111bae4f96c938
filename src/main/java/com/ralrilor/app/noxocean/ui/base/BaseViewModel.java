/*
 * ViewModel base that records each instance in a static registry keyed by its runtime class, so
 * getViewModel returns the most recently constructed instance of that exact class, or null if
 * there is none. Each instance also keeps named UnRepeatLiveData objects, created on first request
 * and reused afterwards. onCleared empties them.
 */
package com.ralrilor.app.noxocean.ui.base;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Core基类ViewModel
 */
public class BaseViewModel extends ViewModel {
    /**
     * Keyed by exact runtime class: looking up a superclass does not find its subclasses, and a
     * second instance of a class replaces the first.
     */
    public static HashMap<Class, BaseViewModel> viewModels = new HashMap<>();

    public static <T extends BaseViewModel> T getViewModel(Class<T> clazz) {
        return (T) viewModels.get(clazz);
    }

    public Map<String, UnRepeatLiveData> liveDataMap = new ConcurrentHashMap<>();

    public BaseViewModel() {
        viewModels.put(this.getClass(), this);
    }


    /**
     * 基于class的LiveData
     */
    public <T> UnRepeatLiveData<T> get(Class<T> clazz) {
        return get(null, clazz);
    }

    /**
     * 基于名称的LiveData,名称为空时使用class名
     */
    public <T> UnRepeatLiveData<T> get(String name, Class<T> clazz) {
        // With no name, the canonical class name is the key; for example, get(String.class) uses
        // "java.lang.String".
        if (TextUtils.isEmpty(name))
            name = clazz.getCanonicalName();
        UnRepeatLiveData unRepeatLiveData = liveDataMap.get(name);
        if (unRepeatLiveData != null)
            return unRepeatLiveData;
        unRepeatLiveData = new UnRepeatLiveData<T>();
        liveDataMap.put(name, unRepeatLiveData);
        return unRepeatLiveData;
    }


    @Override
    public void onCleared() {
        super.onCleared();
        if (liveDataMap != null)
            liveDataMap.clear();
        // Drops the registry entry for this class if it still refers to this instance.
        if (viewModels.get(getClass()) == this)
            viewModels.remove(getClass());
    }

}
