/*
 * Gives typed access to the item_study_rank_top layout, a CardView root with three included
 * sections. bind finds the left, middle and right views by ID and wraps each in its own nested
 * binding: WrapStudyRankBinding for the two sides and WrapStudyRankTopBinding for the middle.
 * Callers reach the inner views through the left, middle and right fields.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class ItemStudyRankTopBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Built by the same WrapStudyRankBinding.bind as right, so the two side sections are handled
   * alike.
   */
  @NonNull
  public final WrapStudyRankBinding left;

  @NonNull
  public final WrapStudyRankTopBinding middle;

  @NonNull
  public final WrapStudyRankBinding right;

  public ItemStudyRankTopBinding(@NonNull CardView rootView, @NonNull WrapStudyRankBinding left,
      @NonNull WrapStudyRankTopBinding middle, @NonNull WrapStudyRankBinding right) {
    this.rootView = rootView;
    this.left = left;
    this.middle = middle;
    this.right = right;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyRankTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyRankTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView here, so attachToParent true with a null parent
    // throws.
    View root = inflater.inflate(R.layout.item_study_rank_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyRankTopBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      View left = rootView.findViewById(R.id.left);
      if (left == null) {
        missingId = "left";
        break missingId;
      }
      // Each nested bind runs before the next lookup. Anything it throws for the left section
      // stops the method before middle or right are searched.
      WrapStudyRankBinding binding_left = WrapStudyRankBinding.bind(left);

      View middle = rootView.findViewById(R.id.middle);
      if (middle == null) {
        missingId = "middle";
        break missingId;
      }
      WrapStudyRankTopBinding binding_middle = WrapStudyRankTopBinding.bind(middle);

      View right = rootView.findViewById(R.id.right);
      if (right == null) {
        missingId = "right";
        break missingId;
      }
      WrapStudyRankBinding binding_right = WrapStudyRankBinding.bind(right);

      return new ItemStudyRankTopBinding((CardView) rootView, binding_left, binding_middle,
          binding_right);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
