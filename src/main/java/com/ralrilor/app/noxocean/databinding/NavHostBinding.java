/*
 * Wraps the nav_host layout, whose root is the only view exposed. Either inflate overload funnels
 * into bind, which checks only that the root is non-null.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class NavHostBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public NavHostBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without attaching, and
    // addView below attaches only when asked.
    View root = inflater.inflate(R.layout.nav_host, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true would throw here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHostBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NavHostBinding(rootView);
  }
}
