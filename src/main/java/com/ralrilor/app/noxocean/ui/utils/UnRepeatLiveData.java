package com.ralrilor.app.noxocean.ui.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * MutableLiveData whose observers are never registered twice: observing again with an observer
 * that is already registered (for example from a recreated view, or with another owner) replaces
 * the earlier registration instead of adding a second one, so each value reaches it once.
 */
public class UnRepeatLiveData<T> extends MutableLiveData<T> {

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        removeObserver(observer);
        super.observe(owner, observer);
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        removeObserver(observer);
        super.observeForever(observer);
    }
}
