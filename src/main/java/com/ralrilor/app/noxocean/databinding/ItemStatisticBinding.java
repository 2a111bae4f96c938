/*
 * Gives typed access to the four views of the item_statistic layout: a DrawableTextView, an
 * ImageView and two TextViews under a ConstraintLayout root. inflate creates the layout and
 * delegates to bind. bind finds each child by ID and either returns a fully populated binding or
 * throws, so no field of a binding returned by bind is null.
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
import com.ralrilor.app.noxocean.ui.views.DrawableTextView;

public final class ItemStatisticBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView dtvTime;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSuccessAndFailed;

  public ItemStatisticBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView dtvTime, @NonNull ImageView ivIcon, @NonNull TextView tvName,
      @NonNull TextView tvSuccessAndFailed) {
    this.rootView = rootView;
    this.dtvTime = dtvTime;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvSuccessAndFailed = tvSuccessAndFailed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so it sits in parent only when
    // attachToParent is true. A null parent with true fails on addView.
    View root = inflater.inflate(R.layout.item_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Lookups run in field order and stop at the first absent view. With dtv_time present but
      // iv_icon missing, the exception names ivIcon and no later IDs are searched.
      DrawableTextView dtvTime = rootView.findViewById(R.id.dtv_time);
      if (dtvTime == null) {
        missingId = "dtvTime";
        break missingId;
      }

      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        missingId = "ivIcon";
        break missingId;
      }

      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        missingId = "tvName";
        break missingId;
      }

      TextView tvSuccessAndFailed = rootView.findViewById(R.id.tv_success_and_failed);
      if (tvSuccessAndFailed == null) {
        missingId = "tvSuccessAndFailed";
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type makes
      // this throw ClassCastException instead of the missing-view exception.
      return new ItemStatisticBinding((ConstraintLayout) rootView, dtvTime, ivIcon, tvName,
          tvSuccessAndFailed);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
