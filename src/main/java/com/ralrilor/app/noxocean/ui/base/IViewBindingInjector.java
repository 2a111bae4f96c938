/*
 * Receives the binding that the base classes create and inflate.
 */
package com.ralrilor.app.noxocean.ui.base;

import androidx.viewbinding.ViewBinding;

public interface IViewBindingInjector<T extends ViewBinding> {
    void setBinding(T binding);
}
