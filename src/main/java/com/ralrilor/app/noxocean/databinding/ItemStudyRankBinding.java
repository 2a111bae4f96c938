/*
 * Gives typed access to the item_study_rank layout: a photo ImageView and four TextViews under a
 * ConstraintLayout root. inflate creates the layout and delegates to bind. bind resolves iv_photo,
 * tv_focus_time, tv_name, tv_num and tv_succ_size in that order, then returns a complete binding
 * or throws naming the first missing one.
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

public final class ItemStudyRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvFocusTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSuccSize;

  public ItemStudyRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull TextView tvFocusTime, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvSuccSize) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvFocusTime = tvFocusTime;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvSuccSize = tvSuccSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the addView below controls attachment. A null parent is fine only
    // while attachToParent is false.
    View root = inflater.inflate(R.layout.item_study_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyRankBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The labelled block lets each failed lookup jump straight to the throw with missingId set,
      // so the exception is raised once at the end instead of at every check.
      ImageView ivPhoto = rootView.findViewById(R.id.iv_photo);
      if (ivPhoto == null) {
        missingId = "ivPhoto";
        break missingId;
      }

      TextView tvFocusTime = rootView.findViewById(R.id.tv_focus_time);
      if (tvFocusTime == null) {
        missingId = "tvFocusTime";
        break missingId;
      }

      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        missingId = "tvName";
        break missingId;
      }

      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        missingId = "tvNum";
        break missingId;
      }

      TextView tvSuccSize = rootView.findViewById(R.id.tv_succ_size);
      if (tvSuccSize == null) {
        missingId = "tvSuccSize";
        break missingId;
      }

      return new ItemStudyRankBinding((ConstraintLayout) rootView, ivPhoto, tvFocusTime, tvName,
          tvNum, tvSuccSize);
    }
    // When only tv_num is missing, ivPhoto, tvFocusTime and tvName are found first and the message
    // ends with "tvNum".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
