/*
 * Wraps the item_home_left_top layout, whose root is a single ImageView, and exposes that view
 * both as rootView and as ivAssistant.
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

public final class ItemHomeLeftTopBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView ivAssistant;

  public ItemHomeLeftTopBinding(@NonNull ImageView rootView, @NonNull ImageView ivAssistant) {
    this.rootView = rootView;
    this.ivAssistant = ivAssistant;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLeftTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLeftTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation; attachToParent set to true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_home_left_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLeftTopBinding bind(@NonNull View rootView) {
    // An ImageView has no children, so findViewById can only return the root itself; it succeeds
    // only when the root's ID is iv_assistant, so ivAssistant and rootView are then the same view.
    ImageView ivAssistant = (ImageView) rootView.findViewById(R.id.iv_assistant);
    if (ivAssistant == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivAssistant"));
    }

    return new ItemHomeLeftTopBinding((ImageView) rootView, ivAssistant);
  }
}
