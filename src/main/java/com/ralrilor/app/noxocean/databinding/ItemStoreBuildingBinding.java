/*
 * Gives typed access to the item_store_building layout: a thumbnail ImageView, an inner
 * ConstraintLayout and a MarqueeTextView under a ConstraintLayout root. inflate builds the layout
 * and passes it to bind. bind finds the three children by ID in order and either returns a
 * complete binding or throws on the first one that is absent.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.MarqueeTextView;

public final class ItemStoreBuildingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Distinct from rootView: this is the view with ID ll_root found inside the root. It is the root
   * itself only if the layout gives the root that ID.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final MarqueeTextView tvName;

  public ItemStoreBuildingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivThumb,
      @NonNull ConstraintLayout llRoot, @NonNull MarqueeTextView tvName) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.llRoot = llRoot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done here rather than by the inflater, so true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_store_building, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreBuildingBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      ImageView ivThumb = rootView.findViewById(R.id.iv_thumb);
      if (ivThumb == null) {
        missingId = "ivThumb";
        break missingId;
      }

      ConstraintLayout llRoot = rootView.findViewById(R.id.ll_root);
      if (llRoot == null) {
        missingId = "llRoot";
        break missingId;
      }

      MarqueeTextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        missingId = "tvName";
        break missingId;
      }

      return new ItemStoreBuildingBinding((ConstraintLayout) rootView, ivThumb, llRoot, tvName);
    }
    // For example, a layout lacking tv_name yields the message "Missing required view with ID:
    // tvName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
