/*
 * Binds the wrap_study_float_button layout, whose root is an ImageView, and exposes the button
 * image found under iv_button. inflate creates the view and calls bind, which fails with a
 * NullPointerException naming ivButton if the lookup returns null. Otherwise it returns a holder
 * whose getRoot is the ImageView root.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class WrapStudyFloatButtonBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView ivButton;

  public WrapStudyFloatButtonBinding(@NonNull ImageView rootView, @NonNull ImageView ivButton) {
    this.rootView = rootView;
    this.ivButton = ivButton;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static WrapStudyFloatButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrapStudyFloatButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params at inflation. The root is attached later when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.wrap_study_float_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrapStudyFloatButtonBinding bind(@NonNull View rootView) {
    // findViewById also checks the view it is called on, so when the root has the iv_button ID,
    // ivButton and rootView refer to the same ImageView.
    ImageView ivButton = rootView.findViewById(R.id.iv_button);
    if (ivButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivButton"));
    }

    // The cast throws ClassCastException if the layout root is not an ImageView.
    return new WrapStudyFloatButtonBinding((ImageView) rootView, ivButton);
  }
}
