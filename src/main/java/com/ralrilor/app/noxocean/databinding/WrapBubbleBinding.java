/*
 * Wraps the wrap_bubble layout, whose FrameLayout root is the only view exposed. Both inflate
 * overloads end in bind, which null-checks the root and casts it.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class WrapBubbleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public WrapBubbleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrapBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrapBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the layout root itself instead of the
    // parent.
    View root = inflater.inflate(R.layout.wrap_bubble, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrapBubbleBinding bind(@NonNull View rootView) {
    // With no child lookups, the null check is the only guard before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed to bind is not a FrameLayout.
    return new WrapBubbleBinding((FrameLayout) rootView);
  }
}
