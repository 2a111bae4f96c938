/*
 * Binds the item_achievement layout, a FrameLayout root wrapping a ConstraintLayout, to six child
 * views. inflate creates the tree and forwards its root to bind. bind looks up each child by ID in
 * declaration order and stops at the first ID it cannot find, throwing a NullPointerException that
 * names that field. The resulting object holds the root and the six children in final fields, so
 * callers read them without searching again.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

@SuppressWarnings("CanBeFinal")
public final class ItemAchievementBinding implements ViewBinding {
  /**
   * The outer FrameLayout returned by getRoot; clRoot is a separate child inside it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivIcon;

  /**
   * topBar and topBg are plain Views, so their lookups impose no widget type.
   */
  @NonNull
  public final View topBar;

  @NonNull
  public final View topBg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvProgressName;

  public ItemAchievementBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivIcon, @NonNull View topBar, @NonNull View topBg, @NonNull TextView tvDesc,
      @NonNull TextView tvProgressName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivIcon = ivIcon;
    this.topBar = topBar;
    this.topBg = topBg;
    this.tvDesc = tvDesc;
    this.tvProgressName = tvProgressName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container-derived layout params and no attaching; the caller adds
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only by the addView below, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAchievementBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      // The assignment casts to ConstraintLayout, so a different widget type with ID cl_root
      // throws ClassCastException instead of the missing-view error.
      ConstraintLayout clRoot = rootView.findViewById(R.id.cl_root);
      if (clRoot == null) {
        missingId = "clRoot";
        break missingId;
      }
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        missingId = "ivIcon";
        break missingId;
      }
      View topBar = rootView.findViewById(R.id.top_bar);
      if (topBar == null) {
        missingId = "topBar";
        break missingId;
      }
      View topBg = rootView.findViewById(R.id.top_bg);
      if (topBg == null) {
        missingId = "topBg";
        break missingId;
      }
      // These two IDs are written as tvDesc and tvProgressName, unlike the snake-case IDs above,
      // and a layout must use exactly these names.
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        missingId = "tvDesc";
        break missingId;
      }
      TextView tvProgressName = rootView.findViewById(R.id.tvProgressName);
      if (tvProgressName == null) {
        missingId = "tvProgressName";
        break missingId;
      }
      // Requires a FrameLayout root; a ConstraintLayout root would fail this cast even though
      // clRoot is a ConstraintLayout.
      return new ItemAchievementBinding((FrameLayout) rootView, clRoot, ivIcon, topBar, topBg,
          tvDesc, tvProgressName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
