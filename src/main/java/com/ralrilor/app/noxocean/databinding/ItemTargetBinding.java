/*
 * Gives typed access to the item_target layout: an ImageView, a LinearLayout and five TextViews
 * under a ConstraintLayout root. inflate builds the layout and passes it to bind. bind checks the
 * seven child IDs in field order, throws on the first that is absent and otherwise fills every
 * final field in one constructor call.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class ItemTargetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final LinearLayout llMarkDays;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvMarkDays;

  @NonNull
  public final TextView tvRemindTime;

  @NonNull
  public final TextView tvTitle;

  public ItemTargetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMark,
      @NonNull LinearLayout llMarkDays, @NonNull TextView tvEndTime, @NonNull TextView tvFlag,
      @NonNull TextView tvMarkDays, @NonNull TextView tvRemindTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMark = ivMark;
    this.llMarkDays = llMarkDays;
    this.tvEndTime = tvEndTime;
    this.tvFlag = tvFlag;
    this.tvMarkDays = tvMarkDays;
    this.tvRemindTime = tvRemindTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for its layout parameters but attached only by the
    // addView below. That call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTargetBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Lookups search the root and all its descendants. The order here only decides which name is
      // reported when several IDs are absent: with iv_mark and tv_flag both missing, the message
      // names ivMark.
      ImageView ivMark = rootView.findViewById(R.id.iv_mark);
      if (ivMark == null) {
        missingId = "ivMark";
        break missingId;
      }

      LinearLayout llMarkDays = rootView.findViewById(R.id.ll_mark_days);
      if (llMarkDays == null) {
        missingId = "llMarkDays";
        break missingId;
      }

      TextView tvEndTime = rootView.findViewById(R.id.tv_end_time);
      if (tvEndTime == null) {
        missingId = "tvEndTime";
        break missingId;
      }

      TextView tvFlag = rootView.findViewById(R.id.tv_flag);
      if (tvFlag == null) {
        missingId = "tvFlag";
        break missingId;
      }

      TextView tvMarkDays = rootView.findViewById(R.id.tv_mark_days);
      if (tvMarkDays == null) {
        missingId = "tvMarkDays";
        break missingId;
      }

      TextView tvRemindTime = rootView.findViewById(R.id.tv_remind_time);
      if (tvRemindTime == null) {
        missingId = "tvRemindTime";
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // The cast means the layout's top element must be a ConstraintLayout. A different root type
      // fails here with ClassCastException after all seven lookups have succeeded.
      return new ItemTargetBinding((ConstraintLayout) rootView, ivMark, llMarkDays, tvEndTime,
          tvFlag, tvMarkDays, tvRemindTime, tvTitle);
    }
    // Reached only by a break from the block, so missingId is always assigned here. The message
    // ends with the field name, such as "tvRemindTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
