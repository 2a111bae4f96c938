/*
 * Runtime, inherited class annotation carrying a layout resource; subclasses of BaseNavActivity
 * inherit its nav_host value.
 */
package com.ralrilor.app.noxocean.ui.base;

import androidx.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LayoutId {
    @LayoutRes
    int value();
}
