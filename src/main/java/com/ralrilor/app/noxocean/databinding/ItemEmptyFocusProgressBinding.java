/*
 * Binds the item_empty_focus_progress layout: a FrameLayout root holding a DrawableTextView found
 * by the dtv_view ID. Either inflate method passes its new root to bind, which checks that single
 * child and returns a binding or throws.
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
import com.ralrilor.app.noxocean.ui.views.DrawableTextView;

public final class ItemEmptyFocusProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DrawableTextView dtvView;

  public ItemEmptyFocusProgressBinding(@NonNull FrameLayout rootView,
      @NonNull DrawableTextView dtvView) {
    this.rootView = rootView;
    this.dtvView = dtvView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyFocusProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyFocusProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_empty_focus_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyFocusProgressBinding bind(@NonNull View rootView) {
    // With only one child to check there is no labeled block, and the field name is written
    // straight into the message. A view of another type under dtv_view fails the cast instead.
    DrawableTextView dtvView = (DrawableTextView) rootView.findViewById(R.id.dtv_view);
    if (dtvView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("dtvView"));
    }

    // Requires the root to be a FrameLayout, or the cast throws ClassCastException.
    return new ItemEmptyFocusProgressBinding((FrameLayout) rootView, dtvView);
  }
}
