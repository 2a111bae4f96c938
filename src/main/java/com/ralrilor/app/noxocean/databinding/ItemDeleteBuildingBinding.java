/*
 * Binds the item_delete_building layout, exposing two image views, five text views and a
 * CircleImageView as final fields on a ConstraintLayout root. Callers either inflate the layout
 * through one of the two inflate methods or hand an existing row view to bind. Both routes end in
 * bind, which looks up the eight children in field order and either returns a complete binding or
 * throws naming the first absent one.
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
import com.ralrilor.app.noxocean.ui.views.CircleImageView;

public final class ItemDeleteBuildingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCity;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvFocusTime;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvPeriodTime;

  @NonNull
  public final CircleImageView viewColor;

  public ItemDeleteBuildingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCity,
      @NonNull ImageView ivDelete, @NonNull TextView tvDay, @NonNull TextView tvFocusTime,
      @NonNull TextView tvLabel, @NonNull TextView tvMonth, @NonNull TextView tvPeriodTime,
      @NonNull CircleImageView viewColor) {
    this.rootView = rootView;
    this.ivCity = ivCity;
    this.ivDelete = ivDelete;
    this.tvDay = tvDay;
    this.tvFocusTime = tvFocusTime;
    this.tvLabel = tvLabel;
    this.tvMonth = tvMonth;
    this.tvPeriodTime = tvPeriodTime;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeleteBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root gets no layout parameters from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeleteBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the next step, so with attachToParent true the parent must be
    // non-null. The inflater still uses parent to build the root's layout parameters.
    View root = inflater.inflate(R.layout.item_delete_building, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeleteBuildingBinding bind(@NonNull View rootView) {
    // The name of the first missing child view ends up in the exception message.
    String missingId;
    missingId: {
      // Each step records the field name before its lookup, so a break carries that name to the
      // throw. With tvDay and tvMonth both missing, the message ends in tvDay because tvDay is
      // checked first.
      missingId = "ivCity";
      ImageView ivCity = (ImageView) rootView.findViewById(R.id.iv_city);
      if (ivCity == null) {
        break missingId;
      }

      missingId = "ivDelete";
      ImageView ivDelete = (ImageView) rootView.findViewById(R.id.iv_delete);
      if (ivDelete == null) {
        break missingId;
      }

      missingId = "tvDay";
      TextView tvDay = (TextView) rootView.findViewById(R.id.tv_day);
      if (tvDay == null) {
        break missingId;
      }

      missingId = "tvFocusTime";
      TextView tvFocusTime = (TextView) rootView.findViewById(R.id.tv_focus_time);
      if (tvFocusTime == null) {
        break missingId;
      }

      missingId = "tvLabel";
      TextView tvLabel = (TextView) rootView.findViewById(R.id.tv_label);
      if (tvLabel == null) {
        break missingId;
      }

      missingId = "tvMonth";
      TextView tvMonth = (TextView) rootView.findViewById(R.id.tv_month);
      if (tvMonth == null) {
        break missingId;
      }

      missingId = "tvPeriodTime";
      TextView tvPeriodTime = (TextView) rootView.findViewById(R.id.tv_period_time);
      if (tvPeriodTime == null) {
        break missingId;
      }

      missingId = "viewColor";
      // The cast assumes view_color is a CircleImageView. A view of another type under that ID
      // raises ClassCastException rather than the missing-view error.
      CircleImageView viewColor = (CircleImageView) rootView.findViewById(R.id.view_color);
      if (viewColor == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed, so no field of the binding is ever null.
      return new ItemDeleteBuildingBinding((ConstraintLayout) rootView, ivCity, ivDelete, tvDay,
          tvFocusTime, tvLabel, tvMonth, tvPeriodTime, viewColor);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
