/*
 * Gives typed access to the item_study_hall layout, a CardView root holding a ConstraintLayout,
 * two ImageViews and four TextViews. Both inflate overloads end in bind. bind resolves the seven
 * child IDs one after another and stops at the first that is absent; otherwise it hands them all,
 * with the root, to the constructor. The fields are final, so one binding stays tied to the views
 * it was built from.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class ItemStudyHallBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Looked up by ID inside the card and kept apart from rootView, which is the CardView itself.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLeftNum;

  @NonNull
  public final TextView tvOfficial;

  @NonNull
  public final TextView tvTitle;

  public ItemStudyHallBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivBg, @NonNull ImageView ivThumb, @NonNull TextView tvDesc,
      @NonNull TextView tvLeftNum, @NonNull TextView tvOfficial, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBg = ivBg;
    this.ivThumb = ivThumb;
    this.tvDesc = tvDesc;
    this.tvLeftNum = tvLeftNum;
    this.tvOfficial = tvOfficial;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters during inflation, but the view is added only when
    // attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_study_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyHallBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Each lookup below follows the same rule: a null result records the field name and breaks
      // out of the labelled block. So with clRoot and ivBg found but iv_thumb absent, the error
      // names ivThumb and the four text views are not searched.
      ConstraintLayout clRoot = rootView.findViewById(R.id.cl_root);
      if (clRoot == null) {
        missingId = "clRoot";
        break missingId;
      }

      ImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        missingId = "ivBg";
        break missingId;
      }

      ImageView ivThumb = rootView.findViewById(R.id.iv_thumb);
      if (ivThumb == null) {
        missingId = "ivThumb";
        break missingId;
      }

      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        missingId = "tvDesc";
        break missingId;
      }

      TextView tvLeftNum = rootView.findViewById(R.id.tv_left_num);
      if (tvLeftNum == null) {
        missingId = "tvLeftNum";
        break missingId;
      }

      TextView tvOfficial = rootView.findViewById(R.id.tv_official);
      if (tvOfficial == null) {
        missingId = "tvOfficial";
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      return new ItemStudyHallBinding((CardView) rootView, clRoot, ivBg, ivThumb, tvDesc, tvLeftNum,
          tvOfficial, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
