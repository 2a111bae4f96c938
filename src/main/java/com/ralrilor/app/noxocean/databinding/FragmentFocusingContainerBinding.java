/*
 * Wraps the fragment_focusing_container layout, whose root is a FrameLayout holding one required
 * child FrameLayout found by fl_container. Both inflate overloads route through bind, which looks
 * that child up and throws NullPointerException if it is absent. Otherwise bind hands the root and
 * the child to the constructor.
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

public final class FragmentFocusingContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  public FragmentFocusingContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFocusingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards keeps the returned root as the
    // inflated FrameLayout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_focusing_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusingContainerBinding bind(@NonNull View rootView) {
    FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
    if (flContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("flContainer"));
    }

    // The cast requires the view passed to bind to be a FrameLayout; any other view type throws
    // ClassCastException.
    return new FragmentFocusingContainerBinding((FrameLayout) rootView, flContainer);
  }
}
