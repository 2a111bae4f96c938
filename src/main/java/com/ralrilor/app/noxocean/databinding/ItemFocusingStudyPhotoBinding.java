/*
 * Wraps the item_focusing_study_photo layout, whose root is a single ImageView, and exposes that
 * view both as rootView and as ivThumb.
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

public final class ItemFocusingStudyPhotoBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView ivThumb;

  public ItemFocusingStudyPhotoBinding(@NonNull ImageView rootView, @NonNull ImageView ivThumb) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusingStudyPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusingStudyPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation; attachToParent set to true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_focusing_study_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusingStudyPhotoBinding bind(@NonNull View rootView) {
    // An ImageView is not a ViewGroup, so findViewById can only match the root itself; the lookup
    // succeeds only when the root carries the iv_thumb ID, making ivThumb the same object as
    // rootView.
    ImageView ivThumb = (ImageView) rootView.findViewById(R.id.iv_thumb);
    if (ivThumb == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivThumb"));
    }

    return new ItemFocusingStudyPhotoBinding((ImageView) rootView, ivThumb);
  }
}
