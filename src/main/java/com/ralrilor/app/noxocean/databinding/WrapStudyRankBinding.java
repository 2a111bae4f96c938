/*
 * Binds the wrap_study_rank layout, a LinearLayout row holding a photo ImageView and four
 * TextViews for focus time, name, number and success size. inflate builds the row and passes its
 * root to bind. bind resolves the children in the order ivPhoto, tvFocusTime, tvName, tvNum,
 * tvSuccSize and returns a holder with final references to each. The class differs from
 * WrapStudyRankTopBinding by the extra tvNum field.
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

/**
 * All five child fields are required, so a layout lacking any of them cannot produce an instance
 * through bind.
 */
public final class WrapStudyRankBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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

  public WrapStudyRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhoto,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrapStudyRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrapStudyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout params for that
    // parent. It is then added only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.wrap_study_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrapStudyRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "ivPhoto";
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

      missingId = "tvNum";
      // tv_num is checked between tvName and tvSuccSize, so when only tv_num and tv_succ_size are
      // missing, the message names tvNum.
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvSuccSize";
      TextView tvSuccSize = rootView.findViewById(R.id.tv_succ_size);
      if (tvSuccSize == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise a ClassCastException is thrown.
      return new WrapStudyRankBinding((LinearLayout) rootView, ivPhoto, tvFocusTime, tvName, tvNum,
          tvSuccSize);
    }
    // The message uses the field name of the first failed lookup. For example, a missing
    // tv_focus_time yields "Missing required view with ID: tvFocusTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
