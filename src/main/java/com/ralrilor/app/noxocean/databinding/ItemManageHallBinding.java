/*
 * Wraps the item_manage_hall layout, rooted in a ConstraintLayout, and holds nine child views
 * found by id: a nested ConstraintLayout, two ImageViews and six TextViews. Callers inflate
 * through either overload or hand an already inflated tree to bind, and in each case bind does
 * every lookup in declaration order before calling the constructor. The constructor only stores
 * references, so a binding built directly from it skips those checks.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class ItemManageHallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * clRoot is looked up separately from root; it is a different object unless the root view itself
   * carries R.id.cl_root.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDeleteHall;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLeftNum;

  @NonNull
  public final TextView tvTitle;

  public ItemManageHallBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivBg, @NonNull ImageView ivThumb, @NonNull TextView tvCopy,
      @NonNull TextView tvDeleteHall, @NonNull TextView tvDesc, @NonNull TextView tvEdit,
      @NonNull TextView tvLeftNum, @NonNull TextView tvTitle) {
    this.root = root;
    this.clRoot = clRoot;
    this.ivBg = ivBg;
    this.ivThumb = ivThumb;
    this.tvCopy = tvCopy;
    this.tvDeleteHall = tvDeleteHall;
    this.tvDesc = tvDesc;
    this.tvEdit = tvEdit;
    this.tvLeftNum = tvLeftNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemManageHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root parent-aware layout params
    // without attaching; addView below does the attaching, so attachToParent true requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_manage_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageHallBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw, and missingId always
    // holds the name of the lookup being attempted, so the first absent view wins: clRoot found
    // but iv_bg absent gives 'Missing required view with ID: ivBg', and the seven later ids are
    // never checked.
    missingId: {
      missingId = "clRoot";
      ConstraintLayout clRoot = rootView.findViewById(R.id.cl_root);
      if (clRoot == null) {
        break missingId;
      }

      missingId = "ivBg";
      ImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      missingId = "ivThumb";
      ImageView ivThumb = rootView.findViewById(R.id.iv_thumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "tvCopy";
      TextView tvCopy = rootView.findViewById(R.id.tv_copy);
      if (tvCopy == null) {
        break missingId;
      }

      missingId = "tvDeleteHall";
      TextView tvDeleteHall = rootView.findViewById(R.id.tv_delete_hall);
      if (tvDeleteHall == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvEdit";
      TextView tvEdit = rootView.findViewById(R.id.tv_edit);
      if (tvEdit == null) {
        break missingId;
      }

      missingId = "tvLeftNum";
      TextView tvLeftNum = rootView.findViewById(R.id.tv_left_num);
      if (tvLeftNum == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast is unchecked and throws
      // ClassCastException if the top view is not a ConstraintLayout.
      return new ItemManageHallBinding((ConstraintLayout) rootView, clRoot, ivBg, ivThumb, tvCopy,
          tvDeleteHall, tvDesc, tvEdit, tvLeftNum, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
