/*
 * Binds two views that merge_dialog_content_net_failed adds to a caller's container, which becomes
 * the binding's root. Inflate attaches the views to the parent and then runs bind on it, and bind
 * throws if either child is absent.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.DrawableTextView;

public final class MergeDialogContentNetFailedBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * This field is typed as a plain TextView and is found by ID htv_view.
   */
  @NonNull
  public final TextView htvView;

  @NonNull
  public final DrawableTextView tvDesc;

  public MergeDialogContentNetFailedBinding(@NonNull View rootView, @NonNull TextView htvView,
      @NonNull DrawableTextView tvDesc) {
    this.rootView = rootView;
    this.htvView = htvView;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeDialogContentNetFailedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added to parent and not to a separate root, so all lookups in bind run on
    // parent.
    inflater.inflate(R.layout.merge_dialog_content_net_failed, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeDialogContentNetFailedBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup records its view's name first; with tv_desc absent, the exception reads "Missing
    // required view with ID: tvDesc".
    missingId: {
      missingId = "htvView";
      TextView htvView = rootView.findViewById(R.id.htv_view);
      if (htvView == null) {
        break missingId;
      }

      missingId = "tvDesc";
      // The view under tv_desc must be a DrawableTextView or a subclass for this assignment to
      // succeed.
      DrawableTextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      // Reached only when both views were found; the searched view itself is stored as the root.
      return new MergeDialogContentNetFailedBinding(rootView, htvView, tvDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
