/*
 * Wraps the item_focusing_study_photo_size layout, whose root is a single TextView, and exposes
 * that view both as rootView and as tvSize.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class ItemFocusingStudyPhotoSizeBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvSize;

  public ItemFocusingStudyPhotoSizeBinding(@NonNull TextView rootView, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusingStudyPhotoSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusingStudyPhotoSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation; attachToParent set to true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_focusing_study_photo_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusingStudyPhotoSizeBinding bind(@NonNull View rootView) {
    // A TextView has no children, so findViewById can only match the root itself; it succeeds only
    // if the root's ID is tv_size, making tvSize and rootView the same view, and otherwise the
    // exception names "tvSize".
    TextView tvSize = (TextView) rootView.findViewById(R.id.tv_size);
    if (tvSize == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvSize"));
    }

    return new ItemFocusingStudyPhotoSizeBinding((TextView) rootView, tvSize);
  }
}
