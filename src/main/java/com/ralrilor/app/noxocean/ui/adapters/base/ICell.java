/*
 * Contract for one row type: isCurType claims positions and bindViewHolder fills the holder.
 */
package com.ralrilor.app.noxocean.ui.adapters.base;

import androidx.viewbinding.ViewBinding;

public interface ICell<T, V extends ViewBinding> {
    void bindViewHolder(int position, ComnHolder<V> holder, ComnAdapter<T> adapter);

    //返回当前是哪个item类型的布局
    boolean isCurType(int position, ComnAdapter<T> adapter);
}
