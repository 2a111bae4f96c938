/*
 * Binds the dialog_large_image layout, a FrameLayout root holding a ProgressBar and a
 * SubsamplingScaleImageView, to typed final fields. The inflate overloads inflate the layout and
 * then call bind. bind looks up the two children in order and either returns a full instance or
 * throws naming the first one missing.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ralrilor.app.noxocean.R;

public final class DialogLargeImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbBar;

  @NonNull
  public final SubsamplingScaleImageView scaleView;

  public DialogLargeImageBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pbBar,
      @NonNull SubsamplingScaleImageView scaleView) {
    this.rootView = rootView;
    this.pbBar = pbBar;
    this.scaleView = scaleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLargeImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLargeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own FrameLayout. A parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.dialog_large_image, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLargeImageBinding bind(@NonNull View rootView) {
    String missingId;
    // If pb_bar is absent the scale view is never searched, and the message ends with pbBar.
    missingId: {
      missingId = "pbBar";
      ProgressBar pbBar = rootView.findViewById(R.id.pb_bar);
      if (pbBar == null) {
        break missingId;
      }

      missingId = "scaleView";
      // This resource ID is written in camelCase in the layout, unlike the other IDs, so it
      // appears here as R.id.scaleView.
      SubsamplingScaleImageView scaleView = rootView.findViewById(R.id.scaleView);
      if (scaleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new DialogLargeImageBinding((FrameLayout) rootView, pbBar, scaleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
