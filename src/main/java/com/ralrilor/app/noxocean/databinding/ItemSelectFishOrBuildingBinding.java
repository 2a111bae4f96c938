/*
 * Wraps the item_select_fish_or_building layout, a ConstraintLayout root holding an ImageView, a
 * second ConstraintLayout and a MarqueeTextView. Both inflate overloads end in bind, which
 * resolves the three ids in field order and only then calls the constructor.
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

public final class ItemSelectFishOrBuildingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivThumb;

  /**
   * llRoot is a separate lookup under R.id.ll_root and is the same object as root only if the root
   * view carries that id, since findViewById checks the view it is called on too.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final MarqueeTextView tvName;

  public ItemSelectFishOrBuildingBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivThumb, @NonNull ConstraintLayout llRoot,
      @NonNull MarqueeTextView tvName) {
    this.root = root;
    this.ivThumb = ivThumb;
    this.llRoot = llRoot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelectFishOrBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectFishOrBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; addView below attaches, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_select_fish_or_building, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectFishOrBuildingBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId names the lookup in progress, so iv_thumb found and ll_root absent yields 'Missing
    // required view with ID: llRoot'.
    missingId: {
      missingId = "ivThumb";
      ImageView ivThumb = rootView.findViewById(R.id.iv_thumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "llRoot";
      ConstraintLayout llRoot = rootView.findViewById(R.id.ll_root);
      if (llRoot == null) {
        break missingId;
      }

      missingId = "tvName";
      MarqueeTextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSelectFishOrBuildingBinding((ConstraintLayout) rootView, ivThumb, llRoot,
          tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
