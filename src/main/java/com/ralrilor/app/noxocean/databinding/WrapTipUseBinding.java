/*
 * Declares the view holder for the wrap_tip_use layout, whose ConstraintLayout root holds two hint
 * texts, a hand image and an inner tip container. Callers either inflate the layout, optionally
 * attaching it to a parent, or pass an already inflated view to bind. In both cases bind resolves
 * the four child views by ID. It returns a holder only when all four are present.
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

public final class WrapTipUseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView guideHint;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ConstraintLayout llTip;

  @NonNull
  public final TextView tvHint;

  public WrapTipUseBinding(@NonNull ConstraintLayout root, @NonNull TextView guideHint,
      @NonNull ImageView ivHand, @NonNull ConstraintLayout llTip, @NonNull TextView tvHint) {
    // The root is kept separately from llTip; both are ConstraintLayouts, but llTip is a child
    // looked up by ID, not the root itself.
    this.root = root;
    this.guideHint = guideHint;
    this.ivHand = ivHand;
    this.llTip = llTip;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WrapTipUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrapTipUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and applied manually after inflation, so inflate
    // always returns the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.wrap_tip_use, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException at this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrapTipUseBinding bind(@NonNull View rootView) {
    String missingId;
    // The lookups run in the order guideHint, ivHand, llTip, tvHint, and the first one that
    // returns null decides which name goes into the exception message.
    missing: {
      TextView guideHint = (TextView) rootView.findViewById(R.id.guide_hint);
      if (guideHint == null) {
        missingId = "guideHint";
        break missing;
      }

      ImageView ivHand = (ImageView) rootView.findViewById(R.id.iv_hand);
      if (ivHand == null) {
        missingId = "ivHand";
        break missing;
      }

      ConstraintLayout llTip = (ConstraintLayout) rootView.findViewById(R.id.ll_tip);
      if (llTip == null) {
        missingId = "llTip";
        break missing;
      }

      TextView tvHint = (TextView) rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        missingId = "tvHint";
        break missing;
      }

      // rootView must itself be a ConstraintLayout; this cast fails for any other root type.
      return new WrapTipUseBinding((ConstraintLayout) rootView, guideHint, ivHand, llTip, tvHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
