/*
 * Binds the fragment_my_reward layout, whose root is a FrameLayout, to a
 * SubsamplingScaleImageView, a TextView and a DrawableTextView. Either inflate method loads the
 * layout and passes the root to bind. bind finds the three children in order and builds the
 * binding only if all exist. Otherwise it throws with the field name of the first one that is
 * absent.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.DrawableTextView;

public final class FragmentMyRewardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView scaleView;

  @NonNull
  public final TextView tvAdjustBuilding;

  @NonNull
  public final DrawableTextView tvTime;

  /**
   * Stores the views as given without checks; bind supplies only non-null ones.
   */
  public FragmentMyRewardBinding(@NonNull FrameLayout rootView,
      @NonNull SubsamplingScaleImageView scaleView, @NonNull TextView tvAdjustBuilding,
      @NonNull DrawableTextView tvTime) {
    this.rootView = rootView;
    this.scaleView = scaleView;
    this.tvAdjustBuilding = tvAdjustBuilding;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true. Inflating with attachToRoot false
   * keeps the returned view equal to the layout's root.
   */
  @NonNull
  public static FragmentMyRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRewardBinding bind(@NonNull View rootView) {
    // Holds the field name of the view that is looked up; reported if it is missing.
    String missingId;
    missingId: {
      missingId = "scaleView";
      // The id here is scaleView, spelled as in the layout, unlike the underscore ids of the other
      // views, so the layout and R.id names must match exactly.
      SubsamplingScaleImageView scaleView = rootView.findViewById(R.id.scaleView);
      if (scaleView == null) {
        break missingId;
      }

      missingId = "tvAdjustBuilding";
      TextView tvAdjustBuilding = rootView.findViewById(R.id.tv_adjust_building);
      if (tvAdjustBuilding == null) {
        break missingId;
      }

      missingId = "tvTime";
      // The view at tv_time must be a DrawableTextView or a subclass; a plain TextView with this
      // id throws ClassCastException at this assignment.
      DrawableTextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three lookups succeed, so a root of a different
      // type fails here and not earlier.
      return new FragmentMyRewardBinding((FrameLayout) rootView, scaleView, tvAdjustBuilding,
          tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
