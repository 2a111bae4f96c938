/*
 * Binds the wrap_study_rank_top layout, a LinearLayout holding a photo ImageView and TextViews for
 * focus time, name and success size. inflate builds the tree and hands the root to bind. bind
 * resolves the four children in order and returns a holder with final references to them. Unlike
 * WrapStudyRankBinding there is no tvNum lookup, so this layout does not need a tv_num view.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class WrapStudyRankTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvFocusTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSuccSize;

  public WrapStudyRankTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull TextView tvFocusTime, @NonNull TextView tvName, @NonNull TextView tvSuccSize) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvFocusTime = tvFocusTime;
    this.tvName = tvName;
    this.tvSuccSize = tvSuccSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrapStudyRankTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrapStudyRankTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params and leaves the root detached. The root is added
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.wrap_study_rank_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrapStudyRankTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "ivPhoto";
      // Lookups stop at the first null, so later children are not searched once one is missing.
      ImageView ivPhoto = rootView.findViewById(R.id.iv_photo);
      if (ivPhoto == null) {
        break missingId;
      }

      missingId = "tvFocusTime";
      TextView tvFocusTime = rootView.findViewById(R.id.tv_focus_time);
      if (tvFocusTime == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvSuccSize";
      TextView tvSuccSize = rootView.findViewById(R.id.tv_succ_size);
      if (tvSuccSize == null) {
        break missingId;
      }

      // Reaching here requires all four children. The cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new WrapStudyRankTopBinding((LinearLayout) rootView, ivPhoto, tvFocusTime, tvName,
          tvSuccSize);
    }
    // When both tv_name and tv_succ_size are absent, the message reads "Missing required view with
    // ID: tvName", because tvName is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
